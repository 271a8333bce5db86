/*
 * Runs the album list end to end against a local HTTP server that serves a small zip, covering a
 * free album over Wi-Fi, a paid album over mobile data with a coin check, and several failures.
 * AsyncTask background work is sent to a single-thread executor, so a test can wait on its Future
 * and then drain the main looper for progress messages and onPostExecute. Each test starts with
 * empty Bmob tables and an empty app directory. The checks cover the unpacked files, the removed
 * zip, the cell's new badge, the grid's download flag, the coins and the number of server hits.
 */
package com.cyvabex.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobTables;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.SaveListener;

import com.cyvabex.R;
import com.cyvabex.data.Album;
import com.cyvabex.data.Albums;
import com.cyvabex.tools.BackgroundHandler;
import com.cyvabex.tools.FileOperate;
import com.cyvabex.ui.AlbumActivity;
import com.cyvabex.ui.CoinStore;
import com.cyvabex.ui.MainActivity;
import com.cyvabex.widget.GridViewWithHeaderAndFooter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.time.Duration;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Downloading an online album from the album list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * The album folder takes the zip file name without ".zip", as the "myalbum" column in
	 * assertDownloaded shows.
	 */
	private static final File APP_DIR = new File("/data/data/com.cyvabex");
	private static final File ALBUM_DIR = new File(APP_DIR, "myalbum");

	private HttpServer server;
	private final AtomicInteger hits = new AtomicInteger();
	/**
	 * Written by the test thread and read by the server thread for each request.
	 */
	private volatile int status = 200;
	private byte[] zip;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Set when a task is submitted and cleared in awaitTask, so null means no download was
	 * started.
	 */
	private volatile Future<?> task;
	private Context ctx;
	private AlbumActivity activity;
	private GridViewWithHeaderAndFooter grid;
	private View cell;

	@Before
	public void setUp() throws Exception {
		BmobTables.clear();
		// Deletes leftovers from an earlier run before the directory is created again.
		MyAdapter.delete(APP_DIR);
		APP_DIR.mkdirs(); // exists on a device
		// Gives every data source a 1000 ms duration so that prepare succeeds in the player
		// shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Background work goes to the executor and its Future is kept for awaitTask.
		ShadowPausedAsyncTask.overrideExecutor(r -> task = executor.submit(r));
		ctx = RuntimeEnvironment.getApplication();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bytes)) {
			// a song list without byte order mark is GB2312; a folder may come without its own entry
			put(z, "65ae4cf87d02c8b6.dat", "[SONG]a.mp3|晴天|流行]\r\n[SONG]b.mp3|稻香|民谣]\r\n".getBytes("GB2312"));
			put(z, "a.mp3", "aaaa".getBytes());
			put(z, "b.mp3", "bbbb".getBytes());
			// Only a nested path, with no entry for its folder, so unpacking must create the
			// folder itself.
			put(z, "封面/大图.jpg", "cccc".getBytes());
		}
		zip = bytes.toByteArray();
		// Port 0 lets the system pick a free port, which saveAlbum reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/myalbum.zip", ex -> {
			hits.incrementAndGet();
			ex.getRequestBody().close();
			// A non-200 reply has no body (-1); a 200 reply announces the exact zip length.
			ex.sendResponseHeaders(status, status == 200 ? zip.length : -1);
			try (OutputStream os = ex.getResponseBody()) {
				if (status == 200)
					os.write(zip);
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
		executor.shutdownNow();
		MyAdapter.delete(APP_DIR);
	}

	private static void put(ZipOutputStream z, String name, byte[] data) throws Exception {
		z.putNextEntry(new ZipEntry(name));
		z.write(data);
		z.closeEntry();
	}

	private static void idle() {
		// Runs everything queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves the online album, opens its category and finds its cell. */
	private void openAlbumList(String pay) {
		saveAlbum(pay);
		openAlbumList();
	}

	private void saveAlbum(String pay) {
		Albums row = new Albums();
		row.name = "我的专辑";
		row.category = "其他";
		row.payForDownLoad = pay;
		row.coverUrl = "小美";
		// The cover points at port 1 and never reaches this server, so hits counts only archive
		// requests.
		row.picFile = new BmobFile("http://127.0.0.1:1/cover.jpg");
		row.albumUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/myalbum.zip";
		row.albumFileName = "myalbum.zip";
		row.save(ctx, new SaveListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(int code, String msg) {
			}
		});
		// Lets the save callback run before the list is opened.
		idle();
	}

	private void openAlbumList() {
		Intent intent = new Intent(ctx, AlbumActivity.class).putExtra("category", "其他");
		activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		idle();
		// Runs the work queued on the background looper, then the main-looper work it posted back.
		shadowOf(BackgroundHandler.getBackgroundLooper()).idle();
		idle();
		grid = activity.findViewById(R.id.album_grid);
		// Measuring and laying out the grid creates its children, which getChildAt needs.
		grid.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 960, 1600);
		// built-in album at 0, the online one at 1, the add cell at 2
		cell = grid.getChildAt(1);
		assertEquals("我的专辑", ((TextView) cell.findViewById(R.id.a_name)).getText().toString());
		// A visible badge means the album is not downloaded yet.
		assertEquals(View.VISIBLE, cell.findViewById(R.id.bookstack_new).getVisibility());
	}

	private void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Registers a connected network of the given type.
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private void confirm(String expectedText) {
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Checks the dialog's message, presses confirm and runs whatever the press posts.
		assertEquals(expectedText, ((TextView) d.findViewById(R.id.text_dialog_message)).getText().toString());
		d.findViewById(R.id.btn_dialog_confirm).performClick();
		idle();
	}

	/** Waits for MyTask's background, then runs its messages and onPostExecute. */
	private void awaitTask() throws Exception {
		// Waits up to 20 seconds and rethrows any exception thrown in the background.
		task.get(20, TimeUnit.SECONDS);
		task = null;
		// the progress messages, onPostExecute and the ring's success animation
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String[][] songsOfClickedAlbum() {
		cell.findViewById(R.id.album_logo).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Each song row reads file, name, genre, "1" and the album folder.
		return ((Album) next.getSerializableExtra("album")).getSonginfos();
	}

	private void assertDownloaded() {
		assertTrue(new File(ALBUM_DIR, "a.mp3").isFile());
		assertTrue(new File(ALBUM_DIR, "封面/大图.jpg").isFile());
		// The zip is removed after it has been unpacked.
		assertFalse(new File(APP_DIR, "myalbum.zip").exists());
		assertEquals(View.GONE, cell.findViewById(R.id.bookstack_new).getVisibility());
		assertFalse(grid.getDownLoadStatus());
		assertArrayEquals(new String[][] { { "a.mp3", "晴天", "流行", "1", "myalbum" },
				{ "b.mp3", "稻香", "民谣", "1", "myalbum" } }, songsOfClickedAlbum());
	}

	@Test
	public void freeAlbumDownloadsOverWifi() throws Exception {
		setNetwork(ConnectivityManager.TYPE_WIFI);
		// a Wi-Fi-only device has no mobile network info
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		openAlbumList("false");
		int coins = FileOperate.getGameCoins(ctx);

		cell.findViewById(R.id.download).performClick();
		// The flag is already set as soon as the click is handled, before the task runs.
		assertTrue(grid.getDownLoadStatus());
		awaitTask();

		assertDownloaded();
		// A free album costs no coins and needs exactly one request.
		assertEquals(coins, FileOperate.getGameCoins(ctx));
		assertEquals(1, hits.get());
	}

	@Test
	public void paidAlbumChargesCoinsOrOffersTheStore() throws Exception {
		// mobile network only: its dialog is confirmed first
		openAlbumList("true");
		cell.findViewById(R.id.download).performClick();
		idle();
		confirm("当前是手机网络，还要继续下载吗？");
		// The default coins are below 200, which brings up the store offer.
		confirm("确认花掉200个金币下载一个专辑");
		confirm("金币不足，去商店补充？");
		assertEquals(CoinStore.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Declining to pay starts no task, makes no request and creates no folder.
		assertNull(task);
		assertEquals(0, hits.get());
		assertFalse(ALBUM_DIR.exists());

		// 250 coins minus the price of 200 leaves the 50 checked below.
		FileOperate.gameCoinsSave(ctx, 250);
		// Reopening the list reads the new coin balance and builds fresh cells.
		activity.finish();
		openAlbumList();
		cell.findViewById(R.id.download).performClick();
		idle();
		confirm("当前是手机网络，还要继续下载吗？");
		confirm("确认花掉200个金币下载一个专辑");
		awaitTask();

		assertDownloaded();
		assertEquals(50, FileOperate.getGameCoins(ctx));
	}

	@Test
	public void failedDownloadReleasesTheLock() throws Exception {
		setNetwork(ConnectivityManager.TYPE_WIFI);
		openAlbumList("false");
		// A 404 reply has no body, so the download fails.
		status = 404;
		cell.findViewById(R.id.download).performClick();
		awaitTask();

		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ALBUM_DIR.exists());
		assertFalse(grid.getDownLoadStatus());
		// After the failure the badge stays visible and the download flag is cleared.
		assertEquals(View.VISIBLE, cell.findViewById(R.id.bookstack_new).getVisibility());

		// an archive that cannot be unpacked fails the same way and leaves no album folder
		status = 200;
		byte[] good = zip;
		// A 200 reply whose body is not a zip fails at unpacking.
		zip = "not a zip".getBytes();
		ShadowToast.reset();
		cell.findViewById(R.id.download).performClick();
		awaitTask();
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ALBUM_DIR.exists());
		assertEquals(View.VISIBLE, cell.findViewById(R.id.bookstack_new).getVisibility());

		// the next click downloads again
		zip = good;
		cell.findViewById(R.id.download).performClick();
		awaitTask();
		assertDownloaded();
		// Three requests: the 404, the broken archive and the good one.
		assertEquals(3, hits.get());
	}
}
