/*
 * Saves a Params row, opens SampleActivity, and drains main, background and main loopers so the
 * menu's parameter fetch completes and its results are applied. It then checks the values cached
 * through FileOperate and the screens that the list entries open.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import cn.bmob.v3.BmobTables;
import cn.bmob.v3.listener.SaveListener;

import com.cyvabex.R;
import com.cyvabex.data.Params;
import com.cyvabex.tools.BackgroundHandler;
import com.cyvabex.tools.FileOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Main menu: caches the Bmob parameters and opens the screen of each entry. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuCachesParamsAndOpensEntries() {
		BmobTables.clear();
		Params row = new Params();
		row.setAwardCoins("7");
		row.setTotalCoins("120");
		// save adds the row to its table at once and only posts onSuccess, so the menu's fetch can
		// already find it.
		row.save(RuntimeEnvironment.getApplication(), new SaveListener() {
			public void onSuccess() {}
			public void onFailure(int code, String msg) {}
		});
		SampleActivity menu = Robolectric.setupActivity(SampleActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(BackgroundHandler.getBackgroundLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7", FileOperate.getBmobParam(menu, "awardCoins", "0"));
		// The totalCoins value of 120 becomes the stored coin count.
		assertEquals(120, FileOperate.getGameCoins(menu));

		ListView list = menu.findViewById(R.id.listView);
		// List item 2 opens AlbumActivity for the English category.
		shadowOf(list).performItemClick(2);
		Intent album = shadowOf(menu).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals("英语", album.getStringExtra("category"));
		Class<?>[] screens = { CoinStore.class, ContactUs.class, Statement.class };
		for (int i = 0; i < 3; i++) {
			// Items 5, 6 and 7 open CoinStore, ContactUs and Statement, in that order.
			shadowOf(list).performItemClick(5 + i);
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
