/*
 * Shows a QR code image whose file is stored in Bmob Qrcode records. onCreate sets up the
 * full-screen layout, action bar and image loader options, then setQRcode queries the records. On
 * success the first runnable given to BackgroundHandler resolves the file URL and loads the image
 * synchronously at 250 by 250, and the second runnable puts the result into the ImageView.
 */
package com.cyvabex.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.FindListener;

import com.cyvabex.R;
import com.cyvabex.data.Qrcode;
import com.cyvabex.tools.BackgroundHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

/*
 * 联系我们
 */
public class ContactUs extends Activity {

	private ImageView qrCode = null;
	/**
	 * Built in onCreate: the erweima drawable is used while loading, for an empty URI and on
	 * failure, with memory and disk caching and RGB_565 bitmaps.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private String qrCodeurl;
	private Bitmap qrCodeBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.contact);
		
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		ab.setTitle("联系我们");
		Drawable drawable=getResources().getDrawable(R.drawable.ationbar_bg);
		ab.setBackgroundDrawable(drawable);
		
		qrCode=(ImageView) findViewById(R.id.qrcode);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.erweima)
				.showImageForEmptyUri(R.drawable.erweima)
				.showImageOnFail(R.drawable.erweima)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		setQRcode(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			// The home (up) button just closes this screen.
			finish();
			bRet = true;
			break;
		default:
			bRet = super.onOptionsItemSelected(item);
			break;
		}

		return bRet;
	}

	
	public void setQRcode(final Context context) {

		BmobQuery<Qrcode> query = new BmobQuery<Qrcode>();

		query.findObjects(context, new FindListener<Qrcode>() {
			@Override
			public void onSuccess(final List<Qrcode> qrcodes) {
				
				BackgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						// When several records come back the last one's URL wins; with none,
						// qrCodeurl keeps its earlier value, null on first load.
						for (int i = 0; i < qrcodes.size(); i++) {
							BmobFile qrCodeUrlFile = qrcodes.get(i).getBmobFile();
							qrCodeurl = qrCodeUrlFile.getFileUrl(context);
						}
						// 同步加载放在后台线程，主线程只显示结果
						ImageSize imageSize = new ImageSize(250, 250);
						qrCodeBitmap = imageLoader.loadImageSync(qrCodeurl, imageSize, options);
					}
				}, new Runnable() {
					@Override
					public void run() {
						// Sets the synchronously loaded bitmap, then also hands the URL to
						// displayImage with the same options so the erweima fallbacks apply to
						// this view.
						qrCode.setImageBitmap(qrCodeBitmap);
						imageLoader.displayImage(qrCodeurl, qrCode,options);
					}
				});
			}

			// Query errors are ignored and no image is loaded.
			@Override
			public void onError(int arg0, String arg1) {
			}

		});

	}

}
