/*
 * Plays MainActivity through its views. The start helper builds an Album from song rows and
 * launches the game with it as the "album" extra. The other helpers click word-grid buttons by
 * their text, read answer slots from layout_word_sel, and answer the newest AlertDialog. Every
 * click is followed by draining the main looper, so posted UI work is done before any assertion.
 * The tall-screen qualifier lets all 20 grid cells be laid out as children, and setUp fixes the
 * MediaPlayer duration and initialises ImageLoader, which supplies the disc cover.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobTables;

import com.cyvabex.R;
import com.cyvabex.data.Album;
import com.cyvabex.data.Statistic;
import com.cyvabex.tools.FileOperate;
import com.cyvabex.tools.MyDatebaseHelp;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The game screen: fill the answer slots from the word grid, spend and earn coins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class MainActivityTest {

	private static final String COVER = "assets://album0.jpg";
	/**
	 * In each song row the second field is the answer, split into one slot per space-separated
	 * part: two slots for the Chinese title and three for the English one.
	 */
	private static final String[] TEN_YEARS = { "003.mp3", "十 年", "ZH", "0", "default" };
	private static final String[] SEE_YOU = { "002.mp3", "see you again", "EN", "0", "default" };

	private ActivityController<MainActivity> controller;
	private MainActivity game;
	private Album album;

	@Before
	public void setUp() {
		BmobTables.clear();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	private void start(String[]... songs) {
		album = new Album();
		album.setName("test");
		album.setCoverLogoUrl(COVER);
		album.setSonginfos(songs);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("album", album);
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		game = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		game.findViewById(id).performClick();
		idle();
	}

	/** Grid cells in adapter order (all 20 bind on the tall screen). */
	private List<View> cells() {
		// cells() reads laid-out children rather than the adapter, so only cells that were
		// actually bound count; the tall screen is what makes all 20 appear.
		ViewGroup grid = game.findViewById(R.id.gridview);
		List<View> out = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			out.add(grid.getChildAt(i));
		}
		return out;
	}

	private View cell(String text) {
		for (View v : cells()) {
			// When two cells share a text, the first one in layout order wins.
			if (text.equals(((Button) v).getText().toString())) {
				return v;
			}
		}
		throw new AssertionError("no cell " + text);
	}

	private void tap(String... words) {
		for (String w : words) {
			cell(w).performClick();
			idle();
		}
	}

	private Button slot(int i) {
		return (Button) ((ViewGroup) game.findViewById(R.id.layout_word_sel)).getChildAt(i);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private boolean passShown() {
		return game.findViewById(R.id.layout_pass_event).getVisibility() == View.VISIBLE;
	}

	private void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is checked before clicking, so an unexpected dialog fails the test instead
		// of being accepted.
		assertEquals(message, ((TextView) dialog.findViewById(R.id.text_dialog_message)).getText().toString());
		dialog.findViewById(R.id.btn_dialog_confirm).performClick();
		idle();
	}

	@Test
	public void guessingBothSongsPassesTheAlbum() throws InterruptedException {
		start(TEN_YEARS, SEE_YOU);
		assertEquals("1", text(R.id.text_level));
		assertEquals(20, cells().size());
		assertEquals(2, ((ViewGroup) game.findViewById(R.id.layout_word_sel)).getChildCount());

		// tapping an empty slot gives back no word
		cells().get(0).performClick();
		idle();
		slot(1).performClick();
		idle();
		assertEquals(View.INVISIBLE, cells().get(0).getVisibility());
		slot(0).performClick();
		idle();

		// wrong order: no pass, the slots flash and the flash timer then stops;
		// tapping a filled slot gives its word back
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		tap("年", "十");
		assertFalse(passShown());
		int timers = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Timer-")) {
				timers++;
				// The loop waits up to 50 × 100 ms = 5 s and idles the main looper each time, so
				// the posted flash steps run and the timer can end itself.
				for (int i = 0; i < 50 && t.isAlive(); i++) {
					Thread.sleep(100);
					idle();
				}
				assertFalse(t.isAlive());
			}
		}
		// One wrong answer starts exactly one flash timer.
		assertEquals(1, timers);
		assertEquals(View.INVISIBLE, cell("年").getVisibility());
		// The word from the wrong attempt is still hidden in the grid; tapping slot 0 empties it
		// and shows that cell again, and slot 1 then returns the other word.
		slot(0).performClick();
		idle();
		assertEquals("", slot(0).getText().toString());
		assertEquals(View.VISIBLE, cell("年").getVisibility());
		slot(1).performClick();
		idle();

		tap("十", "年");
		assertTrue(passShown());
		assertEquals("十 年", text(R.id.text_pass_song_name));
		// Coins go from 55 after the first pass to 60 after the second, so each passed song adds 5
		// in this run.
		assertEquals("55", text(R.id.text_bar_coins));
		assertEquals(1, FileOperate.getLevel(game));
		// Level and coins are read back after a pause and resume, which shows the progress was
		// stored and not only displayed.
		controller.pause().resume();
		assertEquals(1, FileOperate.getGameLevel(game, album));
		assertEquals(55, FileOperate.getGameCoins(game));

		// collecting twice stores the name once
		click(R.id.btn_pass_share);
		click(R.id.btn_pass_share);
		SQLiteDatabase db = new MyDatebaseHelp(game).getReadableDatabase();
		Cursor c = db.rawQuery("select song from songname", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("十 年", c.getString(0));
		c.close();

		click(R.id.btn_pass_next);
		assertFalse(passShown());
		assertEquals("2", text(R.id.text_level));
		// The second song's three-word answer gives three slots.
		assertEquals(3, ((ViewGroup) game.findViewById(R.id.layout_word_sel)).getChildCount());

		tap("see", "you", "again");
		assertTrue(passShown());
		assertEquals("60", text(R.id.text_bar_coins));
		assertEquals(2, FileOperate.getLevel(game));

		click(R.id.btn_pass_next);
		// After the last song, Next starts AllPassView with the album cover as logUrl and finishes
		// the game.
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(AllPassView.class.getName(), next.getComponent().getClassName());
		assertEquals(COVER, next.getStringExtra("logUrl"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void deleteAndTipCostCoinsOrOfferTheStore() {
		// Starting with 60 coins: the tip costs 50 and leaves 10, the delete costs 10 and leaves
		// 0, and the next tip can no longer be paid for.
		FileOperate.gameCoinsSave(RuntimeEnvironment.getApplication(), 60);
		start(TEN_YEARS);

		click(R.id.btn_tip_word);
		confirm("确认花掉50个金币获得一个文字提示");
		// A tip fills the first slot with the right word and hides that word's grid cell.
		assertEquals("十", slot(0).getText().toString());
		assertEquals(View.INVISIBLE, cell("十").getVisibility());
		assertEquals("10", text(R.id.text_bar_coins));

		click(R.id.btn_delet_word);
		confirm("确认花掉10个金币去掉一个错误答案");
		assertEquals("0", text(R.id.text_bar_coins));
		int hidden = 0;
		for (View v : cells()) {
			if (v.getVisibility() != View.VISIBLE) {
				hidden++;
			}
		}
		// Two cells are hidden, the tipped word and the removed wrong answer. The other answer
		// word stays visible because deletion only removes words that are not in the answer.
		assertEquals(2, hidden);
		assertEquals(View.VISIBLE, cell("年").getVisibility());

		click(R.id.btn_tip_word);
		confirm("确认花掉50个金币获得一个文字提示");
		// The first dialog accepts spending 50. With 0 coins a second dialog offers the store, and
		// confirming it opens CoinStore while the coins stay at 0.
		confirm("金币不足，去商店补充？");
		assertEquals(CoinStore.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", text(R.id.text_bar_coins));
	}

	/** The disc's cover once ImageLoader shows the copy kept in its memory cache. */
	private Bitmap cachedCover() throws InterruptedException {
		// ImageLoader decodes on its own threads, so this polls up to 200 times, 20 ms apart
		// (about 4 s). It returns only when the bitmap on the disc is the very instance held in
		// the memory cache.
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		for (int i = 0; i < 200; i++) {
			idle();
			Drawable d = ((ImageView) game.findViewById(R.id.view_disc)).getDrawable();
			Bitmap cover = ((BitmapDrawable) d).getBitmap();
			if (MemoryCacheUtils.findCachedBitmapsForImageUri(COVER, cache).contains(cover)) {
				return cover;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("cover not loaded");
	}

	@Test
	public void leavingSendsTheStatisticAndComingBackKeepsTheCover() throws Exception {
		// Setting statisticOn to "true" in the PARAM preferences makes the game save a Statistic
		// row each time it is left.
		RuntimeEnvironment.getApplication().getSharedPreferences("PARAM", 0).edit()
				.putString("statisticOn", "true").commit();
		start(TEN_YEARS);
		assertFalse(cachedCover().isRecycled());
		// The first exit uses the back key; the second, below, uses the bar's back button.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(game.isFinishing());

		// coming back shows the cached cover at once; the background blur must not recycle it
		start(TEN_YEARS);
		assertFalse(cachedCover().isRecycled());
		click(R.id.btn_bar_back);
		assertTrue(game.isFinishing());
		// There are two rows, one for each exit path, and the first one carries the album name
		// given in start.
		assertEquals(2, BmobTables.rows(Statistic.class).size());
		assertEquals("test", ((Statistic) BmobTables.rows(Statistic.class).get(0)).albumName);
	}
}
