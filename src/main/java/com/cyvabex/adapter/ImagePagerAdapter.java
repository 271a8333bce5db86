/*
 * Feeds a carousel with one stretched image per position and opens the matching link when that
 * image is tapped. Positions are folded onto the real images by modulo, so in infinite-loop mode
 * the adapter can report a huge count while getItem and getView keep cycling through the same
 * URLs. imageUrls and links are read with the same index, so links needs an entry for every image.
 * Images load through the shared ImageLoader with one placeholder for both loading and failure,
 * and are cached in memory and on disk.
 */
package com.cyvabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvabex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播图适配器：每一项显示一张图片，点击打开它的链接
 */
public class ImagePagerAdapter extends BaseAdapter {

	private Context context;
	private List<String> imageUrls;
	private List<String> links;
	private boolean isInfiniteLoop = false;
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.banner_defalut)
			.showImageOnFail(R.drawable.banner_defalut).cacheInMemory(true)
			.cacheOnDisk(true).build();

	public ImagePagerAdapter(Context context, List<String> imageUrls, List<String> links) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.links = links;
	}

	/**
	 * Returns this so the call can be chained onto the constructor; getCount reads the flag on
	 * every call.
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		// 无限循环时位置对图片张数取余；ViewFlow(AdapterViewFlipper)内部会算getCount()加位置，所以只用MAX_VALUE的一半，不会溢出
		return isInfiniteLoop && imageUrls.size() > 0 ? Integer.MAX_VALUE / 2 : imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 images, position 7 maps to 7 % 3 = 1, the second URL.
		return imageUrls.get(position % imageUrls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are cast straight to ImageView because this adapter only ever creates
		// ImageViews.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The folded index is captured by the click listener, so a tap opens the link of the image
		// actually shown, not the raw carousel position.
		final int index = position % imageUrls.size();
		ImageLoader.getInstance().displayImage(imageUrls.get(index), imageView, options);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String link = links.get(index);
				// An empty string marks an image that has no link, and a tap on it does nothing.
				if (!"".equals(link)) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				}
			}
		});
		return imageView;
	}
}
