/*
 * Checks the smaller screens: the all-passed view, the upload form, the contact page and the
 * statement. setUp clears BmobTables and initialises ImageLoader, which these screens use for
 * pictures. idleAll drains main, background and main loopers so that background queries and the
 * image updates they post back have finished. The text helper resolves view ids by name, so the
 * form's numbered fields can be filled in a loop.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobTables;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.SaveListener;

import com.cyvabex.R;
import com.cyvabex.data.AddAlbum;
import com.cyvabex.data.Qrcode;
import com.cyvabex.tools.BackgroundHandler;
import com.cyvabex.tools.FileOperate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The screens reached from the menu or the game: all passed, upload, contact, statement. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		BmobTables.clear();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ctx));
	}

	private static void idleAll() {
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(BackgroundHandler.getBackgroundLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertOpened(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void allPassBackKeyOpensMenu() {
		AllPassView pass = Robolectric.buildActivity(AllPassView.class,
				new Intent(ctx, AllPassView.class).putExtra("logUrl", "assets://album0.jpg")).setup().get();
		assertTrue(pass.findViewById(R.id.pass_album_image).isShown());
		// onKeyDown returns true, which means the back key is consumed; the screen opens the menu
		// and finishes itself.
		assertTrue(pass.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertOpened(pass, SampleActivity.class);
		assertTrue(pass.isFinishing());
	}

	@Test
	public void uploadSavesFormAndTakesCoins() throws Exception {
		// The cached summitCoins value sets the upload cost, so 100 coins become 100 - 30 = 70.
		ctx.getSharedPreferences("PARAM", Context.MODE_PRIVATE).edit().putString("summitCoins", "30").commit();
		FileOperate.gameCoinsSave(ctx, 100);
		AddSong form = Robolectric.setupActivity(AddSong.class);
		String[] ids = { "add_album_title", "add_youself_name", "add_email" };
		for (String id : ids)
			text(form, id).setText(id + "!");
		// The form has twelve song and singer field pairs; each gets a distinct value, so a
		// swapped mapping would show up.
		for (int i = 1; i <= 12; i++) {
			text(form, "add_song_name" + i).setText("歌" + i);
			text(form, "add_album_athuo" + i).setText("手" + i);
		}
		form.findViewById(R.id.add_upload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<BmobObject> rows = BmobTables.rows(AddAlbum.class);
		assertEquals(1, rows.size());
		AddAlbum row = (AddAlbum) rows.get(0);
		assertEquals("add_album_title!", row.album_title);
		assertEquals("add_youself_name!", row.yourself_name);
		assertEquals("add_email!", row.email);
		for (int i = 1; i <= 12; i++) {
			// Reflection reads the public fields song_name1 to song_name12 and song_single1 to
			// song_single12, which shows that form field add_album_athuo i is stored as
			// song_single i.
			assertEquals("歌" + i, AddAlbum.class.getField("song_name" + i).get(row));
			assertEquals("手" + i, AddAlbum.class.getField("song_single" + i).get(row));
		}
		assertEquals("上传成功", ((TextView) form.findViewById(R.id.loading_text)).getText().toString());
		assertEquals(70, FileOperate.getGameCoins(ctx));
		// One second after the upload succeeds, the form opens the menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertOpened(form, SampleActivity.class);

		// empty form: still uploaded, as typed
		AddSong empty = Robolectric.setupActivity(AddSong.class);
		empty.findViewById(R.id.add_upload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The rows list from before now holds 2 entries, so an empty form is saved as well, with
		// blank strings in its fields.
		assertEquals(2, rows.size());
		assertEquals("", ((AddAlbum) rows.get(1)).song_name12);
	}

	private static TextView text(Activity a, String id) {
		// getIdentifier turns an id name into a resource id at run time, and returns 0 for an
		// unknown name.
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	@Test
	public void contactShowsSavedQrCodeElsePlaceholder() {
		// With no Qrcode row saved, the contact page keeps the erweima placeholder.
		ImageView code = Robolectric.setupActivity(ContactUs.class).findViewById(R.id.qrcode);
		idleAll();
		assertTrue(isPlaceholder(code));

		Qrcode row = new Qrcode();
		// Once a Qrcode row points at an asset image, the page shows that image at 96 by 96 pixels
		// instead of the placeholder.
		row.setBmobFile(new BmobFile("assets://album3.jpg"));
		row.save(ctx, new SaveListener() {
			public void onSuccess() {}
			public void onFailure(int code, String msg) {}
		});
		code = Robolectric.setupActivity(ContactUs.class).findViewById(R.id.qrcode);
		idleAll();
		assertFalse(isPlaceholder(code));
		BitmapDrawable shown = (BitmapDrawable) code.getDrawable();
		assertEquals(96, shown.getBitmap().getWidth());
		assertEquals(96, shown.getBitmap().getHeight());
	}

	private boolean isPlaceholder(ImageView view) {
		// The bitmaps are compared by pixel content with sameAs, because the view holds a
		// different drawable instance than the freshly loaded placeholder.
		BitmapDrawable placeholder = (BitmapDrawable) ctx.getDrawable(R.drawable.erweima);
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(placeholder.getBitmap());
	}

	@Test
	public void statementHomeButtonFinishes() {
		Statement statement = Robolectric.setupActivity(Statement.class);
		assertEquals("免责声明", statement.getActionBar().getTitle().toString());
		// The action bar's home item finishes the statement screen.
		shadowOf(statement).clickMenuItem(android.R.id.home);
		assertTrue(statement.isFinishing());
	}
}
