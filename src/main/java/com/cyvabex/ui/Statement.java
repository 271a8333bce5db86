/*
 * Static disclaimer screen: a full-screen layout with a titled action bar whose home button closes
 * it.
 */
package com.cyvabex.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.cyvabex.R;

/*
 * 免责声明
 */
public class Statement extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.statement);
		
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		ab.setTitle("免责声明");
		Drawable drawable=getResources().getDrawable(R.drawable.ationbar_bg);
		ab.setBackgroundDrawable(drawable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bRet = false;

		switch (item.getItemId()) {
		// Home (up) closes the screen; other items get the default handling.
		case android.R.id.home:
			finish();
			bRet = true;
			break;
		default:
			bRet = super.onOptionsItemSelected(item);
			break;
		}

		return bRet;
	}

}
