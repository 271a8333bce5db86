/*
 * Blurs a bitmap by averaging each channel over a window of up to 2*radius+1 pixels, first along
 * each row and then along each column. doBlur works on a mutable ARGB_8888 copy unless the caller
 * allows reuse and the input is already mutable; in that case the input itself is changed.
 */
package com.cyvabex.tools;

import android.graphics.Bitmap;

/**
 * 快速模糊：横向和纵向各做一次盒式模糊
 */
public class FastBlur {

	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// A radius below 1 returns the bitmap unblurred, which may still be the fresh copy.
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// The inner pass walks rows (len w, step 1, next row +w). The outer pass walks columns
		// (len h, step w, next column +1).
		pix = boxBlur(boxBlur(pix, w, h, radius, 1, w), h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	// 沿一个方向求每个像素前后radius范围内的平均色，step是该方向上相邻像素的下标差，lineStep是换行的下标差
	private static int[] boxBlur(int[] pix, int len, int lines, int radius, int step, int lineStep) {
		int[] out = new int[pix.length];
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges and n counts only the pixels actually read;
				// at i = 0 with radius 2, three pixels are averaged.
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int c = pix[base + k * step];
					// The unsigned shift keeps alpha in 0..255 even when the top bit of the pixel
					// is set.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}
}
