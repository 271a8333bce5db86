/*
 * Shows the all-levels-passed screen. The album cover, whose URL arrives in the "logUrl" extra, is
 * loaded with Universal Image Loader, and the decorative images are sized from the screen width.
 * One image shrinks from 3.4 times its size to normal over two seconds. The on-screen back button
 * only closes this screen, while the hardware back key opens SampleActivity and then finishes.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvabex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AllPassView extends Activity implements OnClickListener {

	private ImageView star;
	private int screenWidth;
	private Button pass_back;
	private ImageView passview;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private String coverLogUrl;
	private ImageView pass_album_image;
	private ImageView pass_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.all_pass_view);
		coverLogUrl = getIntent().getStringExtra("logUrl");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		init();
		imageLoader(coverLogUrl, pass_album_image);
	}

	private void init() {
		pass_back = (Button) findViewById(R.id.pass_back);
		pass_back.setOnClickListener(this);
		pass_album_image = (ImageView) findViewById(R.id.pass_album_image);
		// Sizes follow the screen width. On a 1080 px screen the cover and passview are 540x540,
		// pass_text is 810x180 and star is 810x360.
		pass_album_image.getLayoutParams().width = screenWidth / 2;
		pass_album_image.getLayoutParams().height = screenWidth / 2;

		pass_text = (ImageView) findViewById(R.id.pass_text);
		pass_text.getLayoutParams().width = screenWidth * 3 / 4;
		pass_text.getLayoutParams().height = screenWidth / 6;

		passview = (ImageView) findViewById(R.id.passview);
		passview.getLayoutParams().width = screenWidth / 2;
		passview.getLayoutParams().height = screenWidth / 2;

		star = (ImageView) findViewById(R.id.star);
		star.getLayoutParams().width = screenWidth * 3 / 4;
		star.getLayoutParams().height = screenWidth / 3;

		// Scales from 3.4x to 1x around the view's centre; setFillAfter keeps the final size once
		// the animation ends.
		ScaleAnimation animation = new ScaleAnimation(3.4f, 1.0f, 3.4f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(2000);
		animation.setFillAfter(true);
		passview.setAnimation(animation);
		animation.startNow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens SampleActivity instead of returning to the previous screen, and then
		// finishes this one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(AllPassView.this, SampleActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

		private void imageLoader(String url,ImageView image) {

			// The default album image shows while loading and on failure. RGB_565 uses 2 bytes per
			// pixel instead of ARGB_8888's 4.
			options = new DisplayImageOptions.Builder()
					// 设置图片在下载期间显示的图片
					.showImageOnLoading(R.drawable.default_album)
					// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.default_album)
					// 设置下载的图片是否缓存在内存中
					.cacheInMemory(true)
					// 设置下载的图片是否缓存在SD卡中
					.cacheOnDisk(true)
					// 创建配置过得DisplayImageOption对象
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(url, image,options);
		}

	
	@Override
	public void onClick(View v) {
		// Only the back button is handled; other ids fall through with no effect.
		switch (v.getId()) {
		case R.id.pass_back:
			AllPassView.this.finish();
			break;

		default:
			break;
		}

	}

}
