/*
 * Draws the image as a circle whose diameter is the view's smaller side. The bitmap is scaled so
 * that its shorter side fills that diameter and is then centred, which crops the longer side.
 * Non-bitmap drawables, and a view not yet laid out, fall back to normal ImageView drawing.
 */
package com.cyvabex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片，把图片画成一个圆
 */
public class RoundImageView extends ImageView {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (!(drawable instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Example: a 100x100 view and a 200x400 bitmap give radius 50 and scale 100/200 = 0.5, so
		// the bitmap is drawn at 100x200.
		float scale = radius * 2 / Math.min(bitmap.getWidth(), bitmap.getHeight());
		matrix.setScale(scale, scale);
		// For that example the shift is (50 - 50, 50 - 100) = (0, -50), so the middle of the
		// bitmap falls on the circle.
		matrix.postTranslate(getWidth() / 2f - bitmap.getWidth() * scale / 2,
				getHeight() / 2f - bitmap.getHeight() * scale / 2);
		shader.setLocalMatrix(matrix);
		mPaint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
	}
}
