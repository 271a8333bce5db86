/*
 * Exercises AlbumActivity through its grid adapter, the banner ViewFlow, the local albumsave table
 * and the FileOperate preferences. The start helper launches the activity with a category extra,
 * then drains the main looper, the BackgroundHandler looper and the main looper again, so
 * background fetches and the UI updates they post back are finished. The cell helpers build
 * adapter views on demand and click inside them. The dialog helpers act on the newest AlertDialog,
 * so they must be called after the tap that opened it. BmobTables is cleared before each test, so
 * rows saved in one test never show up in the next.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import cn.bmob.v3.BmobTables;
import cn.bmob.v3.datatype.BmobFile;

import com.cyvabex.R;
import com.cyvabex.data.AdShow;
import com.cyvabex.data.Album;
import com.cyvabex.data.Albums;
import com.cyvabex.data.Const;
import com.cyvabex.tools.BackgroundHandler;
import com.cyvabex.tools.FileOperate;
import com.cyvabex.tools.MyDatebaseHelp;
import com.cyvabex.widget.GridViewWithHeaderAndFooter;
import com.cyvabex.widget.ViewFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The album grid: built-in albums by category, online albums and their cache, the banner, taps. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
	private static final String ENGLISH = "I am on my way to future, where you are there";
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		BmobTables.clear();
		// Every MediaPlayer data source reports a 1000 ms duration with no preparation delay, so
		// any sound the activity plays prepares without a real file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private AlbumActivity start(String category) {
		Intent intent = new Intent(ctx, AlbumActivity.class).putExtra("category", category);
		AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		// The three loopers are drained in this order on purpose. The first main pass runs work
		// posted during setup, the background pass performs the fetches that work queued, and the
		// last main pass applies what the background thread posted back.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(BackgroundHandler.getBackgroundLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static GridViewWithHeaderAndFooter grid(AlbumActivity a) {
		return (GridViewWithHeaderAndFooter) a.findViewById(R.id.album_grid);
	}

	private static View cell(AlbumActivity a, int position) {
		// The original adapter is used rather than the header-wrapped one, so positions count only
		// album cells and the banner header does not shift them; a null convertView makes each
		// call inflate a fresh cell.
		return grid(a).getOriginalAdapter().getView(position, null, grid(a));
	}

	private static String name(AlbumActivity a, int position) {
		return ((TextView) cell(a, position).findViewById(R.id.a_name)).getText().toString();
	}

	private static Intent tap(AlbumActivity a, int position) {
		// The click goes to the cover image inside the cell, so the listener under test is the one
		// on album_logo rather than a grid item listener.
		cell(a, position).findViewById(R.id.album_logo).performClick();
		// getNextStartedActivity removes the intent it returns, so each tap yields only what that
		// tap started, or null when it opened a dialog instead.
		return shadowOf(a).getNextStartedActivity();
	}

	private static void confirm() {
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.btn_dialog_confirm).performClick();
	}

	private static String dialogText() {
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) dialog.findViewById(R.id.text_dialog_message)).getText().toString();
	}

	@Test
	public void listsCategoryWithAddCellAndBannerOnFeatured() {
		AlbumActivity english = start("英语");
		// The English category holds one built-in album plus the trailing add-your-own cell, hence
		// 2.
		assertEquals(2, grid(english).getOriginalAdapter().getCount());
		assertEquals(ENGLISH, name(english, 0));
		assertEquals("添加自己喜欢的歌单", name(english, 1));

		AdShow linked = new AdShow();
		linked.setAdFile(new BmobFile("http://127.0.0.1/ad.jpg"));
		linked.setWebsite("http://127.0.0.1/shop");
		AdShow plain = new AdShow();
		plain.setAdFile(new BmobFile("http://127.0.0.1/ad2.jpg"));
		BmobTables.rows(AdShow.class).add(linked);
		BmobTables.rows(AdShow.class).add(plain);
		AlbumActivity featured = start("精选");
		// Featured shows six built-in albums followed by the add cell, giving 7. The banner is
		// added as the single grid header.
		assertEquals(7, grid(featured).getOriginalAdapter().getCount());
		assertEquals(1, grid(featured).getHeaderViewCount());
		// When ad rows exist, the banner header takes over and the default banner image is hidden.
		assertEquals(View.GONE, featured.findViewById(R.id.album_default_banner).getVisibility());

		// the banner flips every 6.5 s and keeps cycling through both pictures
		ViewFlow flow = (ViewFlow) featured.findViewById(R.id.viewflow);
		// Robolectric never tells the window it is visible, so the flipper would not start
		featured.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		String[] shown = new String[3];
		for (int i = 0; i < 3; i++) {
			// The adapter item at the displayed child is the picture URL, which the asserts below
			// use to check the flip order.
			shown[i] = (String) flow.getAdapter().getItem(flow.getDisplayedChild());
			// the flipper wraps each picture in a frame of its own
			((ViewGroup) flow.getCurrentView()).getChildAt(0).performClick();
			Intent opened = shadowOf(featured).getNextStartedActivity();
			// Even steps show the ad that has a website, and clicking its picture starts a view of
			// that URL. Odd steps show the ad without one, where the click starts nothing and the
			// result is null.
			assertEquals(i % 2 == 0 ? "http://127.0.0.1/shop" : null,
					opened == null ? null : opened.getDataString());
			// Advancing the clock 6.5 s gives exactly one flip, so three iterations show ad, ad2
			// and then ad again, which proves the wrap-around.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
		}
		assertEquals("http://127.0.0.1/ad.jpg", shown[0]);
		assertEquals("http://127.0.0.1/ad2.jpg", shown[1]);
		assertEquals("http://127.0.0.1/ad.jpg", shown[2]);
	}

	@Test
	public void onlineAlbumIsCachedAndReadBackWithinDays() {
		Albums row = new Albums();
		row.name = "网络专辑";
		row.category = "精选";
		row.payForDownLoad = "false";
		row.coverUrl = "cover";
		row.picFile = new BmobFile("http://127.0.0.1/pic.jpg");
		row.albumUrl = "http://127.0.0.1/a.zip";
		row.albumFileName = "a.zip";
		BmobTables.rows(Albums.class).add(row);
		AdShow ad = new AdShow();
		ad.setAdFile(new BmobFile("http://127.0.0.1/ad.jpg"));
		BmobTables.rows(AdShow.class).add(ad);

		AlbumActivity first = start("精选");
		// The online row is placed after the six built-in featured albums and before the add cell:
		// 6 + 1 + 1 = 8, with the online album at position 6.
		assertEquals(8, grid(first).getOriginalAdapter().getCount());
		assertEquals("网络专辑", name(first, 6));
		assertEquals(View.VISIBLE, cell(first, 6).findViewById(R.id.bookstack_new).getVisibility());
		SQLiteDatabase db = new MyDatebaseHelp(ctx).getReadableDatabase();
		// The online album's name and picture URL are stored in albumsave; a count of 1 means one
		// fetch writes one row.
		Cursor c = db.query("albumsave", new String[] { "name", "url" }, null, null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("网络专辑", c.getString(0));
		assertEquals("http://127.0.0.1/pic.jpg", c.getString(1));
		assertEquals(1, c.getCount());
		c.close();
		db.close();
		// both fetches done: the activity recorded the refresh
		assertFalse(FileOperate.getFirst(ctx));
		// FileOperate records that the first run is over and that the last refresh day is today.
		assertEquals(FileOperate.getToDay(), FileOperate.getPreDay(ctx));

		// With the remote tables empty, the second start can only show the online album and the ad
		// if it reads them back from the local cache saved the same day.
		BmobTables.clear();
		AlbumActivity second = start("精选");
		assertEquals(8, grid(second).getOriginalAdapter().getCount());
		assertEquals("网络专辑", name(second, 6));
		ViewFlow flow = (ViewFlow) second.findViewById(R.id.viewflow);
		assertEquals("http://127.0.0.1/ad.jpg", flow.getAdapter().getItem(0));
	}

	@Test
	public void tapsOpenGamePassedViewOrUpload() {
		AlbumActivity a = start("英语");
		// Position 0 is the built-in English album; tapping it starts MainActivity with the Album
		// as a serializable extra.
		Intent game = tap(a, 0);
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(ENGLISH, ((Album) game.getSerializableExtra("album")).getName());

		// Storing a level equal to the length of Const.SONG_INFO_DEFAULT11 counts as every song
		// guessed, so the same tap now opens AllPassView instead of the game.
		FileOperate.gameLevelSave(ctx, ENGLISH, Const.SONG_INFO_DEFAULT11.length);
		assertEquals(AllPassView.class.getName(), tap(a, 0).getComponent().getClassName());

		// too few coins (199 < 200): confirm leads to the coin store offer
		FileOperate.gameCoinsSave(ctx, 199);
		// Tapping the add cell first asks for confirmation. With 199 coins, confirming opens a
		// second dialog that offers the store, and confirming that one starts CoinStore.
		tap(a, 1);
		confirm();
		assertEquals("金币不足，去商店补充？", dialogText());
		confirm();
		assertEquals(CoinStore.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Exactly 200 coins is enough, so the coin check is inclusive, and confirming goes
		// straight to AddSong.
		FileOperate.gameCoinsSave(ctx, 200);
		tap(a, 1);
		confirm();
		assertEquals(AddSong.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
