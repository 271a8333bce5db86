/*
 * Launch screen that makes sure a user UUID and a stored start day exist, then opens
 * SampleActivity after one second. The UUID is created only while the stored one is empty, and the
 * day is written inside the delayed runnable only when none is stored. onDestroy drops the pending
 * runnable.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.cyvabex.R;
import com.cyvabex.tools.FileOperate;

import java.util.UUID;

/**
 * Splash，进入本app的起始activity，
 * 
 */
public class Splash extends Activity {
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		if("".equals(FileOperate.getUserUUID(this))){
			FileOperate.userUUidSave(this, (UUID.randomUUID())+"");
		}
		 
		handler = new Handler() {
		};
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if("".equals(FileOperate.getPreDay(getApplicationContext()))){
					FileOperate.preDaySave(getApplicationContext(), FileOperate.getToDay());
				}
				Intent i = new Intent(Splash.this, SampleActivity.class);
				startActivity(i);
				// Finishing removes the splash from the back stack, so Back from SampleActivity
				// does not return here.
				finish();
			}
		}, 1000);
	}

	@Override
	protected void onDestroy() {
		// 提前离开时不再跳转
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
