/*
 * Shows a grid of song albums for the category passed in the launching intent. The grid always
 * starts with ten built-in albums and then appends online albums; the 精选 category also gets a
 * header holding a rotating banner. On first run, or once the saved day count reaches the remote
 * "days" value (default 5), banners and albums are fetched with BmobQuery and written to the
 * adsave and albumsave tables; otherwise they are read back from those tables. The first-run flag
 * and the saved day are updated only after both the banner and the album callbacks have finished.
 * A static field exposes the current grid adapter to other classes.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.FindListener;

import com.cyvabex.R;
import com.cyvabex.adapter.ImagePagerAdapter;
import com.cyvabex.adapter.MyAdapter;
import com.cyvabex.data.AdShow;
import com.cyvabex.data.Albums;
import com.cyvabex.data.Const;
import com.cyvabex.data.LocalAlbum;
import com.cyvabex.data.OnlineAlbum;
import com.cyvabex.model.GetSong;
import com.cyvabex.tools.BackgroundHandler;
import com.cyvabex.tools.CommonUtils;
import com.cyvabex.tools.FileOperate;
import com.cyvabex.tools.MyDatebaseHelp;
import com.cyvabex.widget.CircleFlowIndicator;
import com.cyvabex.widget.EmptyLayout;
import com.cyvabex.widget.GridViewWithHeaderAndFooter;
import com.cyvabex.widget.ViewFlow;
import com.bmob.BmobProFile;
import com.bmob.btp.callback.DownloadListener;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AlbumActivity extends Activity {
	private static final String ALBUMKEY = "album";
	private int screenWidth;
	private GridViewWithHeaderAndFooter mGridView = null;
	private MyAdapter adapter = null;
	private String category;
	/**
	 * Static holder for the grid adapter, set after the local albums are built and cleared in
	 * onDestroy, so other classes can reach it through getAdapter.
	 */
	public static  MyAdapter  myAdapter = null;	
	public  static GridViewWithHeaderAndFooter gridView=null;
	private ArrayList<LocalAlbum> mLocalAlbums;
	private LocalAlbum mLocalAlbum = null;
	private String url;
	private String url2;
	public String mDefaultAlbumName = "default";
	private String[][] mSonginfos = Const.SONG_INFO_DEFAULT1;
	private OnlineAlbum mOnlineAlbum = null;
	private EmptyLayout emptyLayout;
	private ViewGroup headerView;
	private ViewFlow mViewFlow;
	private List<String> ad_show_list;
	private List<String> ad_show_web;
	private CircleFlowIndicator mFlowIndicator;
	private static final int TIME_INTERVAL = 5;
	private static boolean isAutoPlay = true;
	private ScheduledExecutorService scheduledExecutorService;
	private FrameLayout framelayout;
	private SQLiteDatabase db = null;
	private MyDatebaseHelp databasehelp = null;
	private Cursor cursor = null;
	private SQLiteDatabase dbAlbum = null;
	private MyDatebaseHelp databasehelpAlbum = null;
	private Cursor cursorAlbum = null;
	private ImageView default_banner;
	/**
	 * Set by the album and the banner callbacks. Whichever finishes second saves the first-run
	 * flag and today's date, so the refresh timer restarts only after both downloads.
	 */
	private boolean isbannerDone = false, isalbumDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		
		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width in pixels, used to size the banner and passed to the adapter for sizing
		// grid cells.
		screenWidth = dm.widthPixels;
		Intent intent = getIntent();
		// The launching intent must carry a "category" string extra; it selects which albums the
		// adapter shows and whether the banner header is added.
		category = intent.getExtras().getString("category");
		mLocalAlbums = new ArrayList<LocalAlbum>();
		mGridView = (GridViewWithHeaderAndFooter) this
				.findViewById(R.id.album_grid);
		emptyLayout = new EmptyLayout(this, mGridView);
		emptyLayout.showLoading();
		// 获取GridView的头部视图
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		headerView = (ViewGroup) layoutInflater.inflate(
				R.layout.album_header_view, null);
		framelayout = (FrameLayout) headerView.findViewById(R.id.framelayout);
		mViewFlow = (ViewFlow) headerView.findViewById(R.id.viewflow);
		mFlowIndicator = (CircleFlowIndicator) headerView
				.findViewById(R.id.viewflowindic);
		default_banner = (ImageView) headerView
				.findViewById(R.id.album_default_banner);
		// The banner frame and its placeholder are the screen width minus 20 px, with an 8:3
		// ratio. On a 1080 px screen that is 1060 wide and 1060*3/8 = 397 high, after integer
		// truncation.
		framelayout.getLayoutParams().width = screenWidth - 20;
		framelayout.getLayoutParams().height = (screenWidth - 20) * 3 / 8;
		default_banner.getLayoutParams().width = screenWidth - 20;
		default_banner.getLayoutParams().height = (screenWidth - 20) * 3 / 8;

		// Only the 精选 category gets the banner header, and initHeaderView must run before
		// addHeaderView so the header's views are configured.
		if (category.equals("精选")) {
			initHeaderView();
			mGridView.addHeaderView(headerView);
		}

		// Local albums are added first so they stay at the front of mLocalAlbums; both paths below
		// append the online albums after them.
		createLocalAlbumContent();
		long days = 0;
		try {
			// Days since the last saved refresh day. If parsing fails, days stays 0 and only the
			// first-run flag can trigger a download.
			days = FileOperate.getDayCounts(FileOperate.getPreDay(getApplicationContext()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		long getdays = Long.parseLong(FileOperate
				.getBmobParam(getApplicationContext(), "days", "5"));
		// 首次启动或已超过刷新间隔时从网络获取，否则读取本地数据库
		if (FileOperate.getFirst(getApplicationContext())
				|| days >= getdays) 
		{
			BmobQuery<Albums> query = new BmobQuery<Albums>();
			// 设置缓存超时时间30天
			query.setMaxCacheAge(TimeUnit.DAYS.toMillis(30));
			// With a cached result the cache is read first; without one the network is tried first
			// and the cache is the fallback.
			if (query.hasCachedResult(getApplicationContext())) {
				// 先判断是否有缓存，再决定缓存策略
				query.setCachePolicy(BmobQuery.CachePolicy.CACHE_ELSE_NETWORK);
			} else {
				query.setCachePolicy(BmobQuery.CachePolicy.NETWORK_ELSE_CACHE);
			}
			query.findObjects(getApplicationContext(), new FindListener<Albums>() {

				@Override
				public void onSuccess(List<Albums> albums) {
					// getOnlineAlbumInfo rewrites the albumsave table and appends to mLocalAlbums;
					// the second runnable then rebuilds the grid adapter from the enlarged list.
					BackgroundHandler.post(new Runnable() {

						@Override
						public void run() {
							getOnlineAlbumInfo(albums);
						}
					}, new Runnable() {

						@Override
						public void run() {
							createOnlineAlbumContent();
							isalbumDone = true;
							if(isbannerDone)
							{
								FileOperate.firstSave(getApplicationContext(), false);
								FileOperate.preDaySave(getApplicationContext(), FileOperate.getToDay());
							}
						}
					});

				}

				@Override
				public void onError(int errorCode, String errorMessage) {

				}

			});
		}else 
		{
			// Offline path. Columns are read by position in the order initDataBaseAlbum requests
			// them, so column 3 (url) becomes the cover and column 2 (coverurl) the author,
			// matching how getOnlineAlbumInfo stores them.
			initDataBaseAlbum();
			while (cursorAlbum.moveToNext()) {
				LocalAlbum onlineAlbum = new LocalAlbum();
				onlineAlbum.setConfigeFileName(cursorAlbum.getString(0));
				onlineAlbum.setName(cursorAlbum.getString(1));
				onlineAlbum.setAuthor(cursorAlbum.getString(2));
				onlineAlbum.setOnline(true);
				onlineAlbum.setCoverLogoUrl(cursorAlbum.getString(3));
				onlineAlbum.setCategory(cursorAlbum.getString(4));
				onlineAlbum.setPackageName(cursorAlbum.getString(5));
				onlineAlbum.setNewFileName(cursorAlbum.getString(6));
				onlineAlbum.setPayForDownLoad(cursorAlbum.getString(7));
				onlineAlbum.setFileUrl(cursorAlbum.getString(8));
				
				// Songs come from the album's config file on disk. Each song gets a five-field
				// row, is marked online and is tagged with the album's package name from column 5.
				List<GetSong> songs = FileOperate.getFile(getApplicationContext(), onlineAlbum.getConfigeFileName());
				String[][] songinfos = new String[songs.size()][5];
				for (int j = 0; j < songs.size(); j++) {

					songinfos[j][Const.INDEX_FILE_NAME] = songs.get(j).getSongFileName();
					songinfos[j][Const.INDEX_SONG_NAME] = songs.get(j).getSongName();
					songinfos[j][Const.INDEX_SONG_TYPE] = songs.get(j).getSongType();
					songinfos[j][Const.INDEX_SONG_ONLINE_STATUS] = Const.ONLINE;
					songinfos[j][Const.INDEX_SONG_PKGNAME] = cursorAlbum.getString(5);
				}
				onlineAlbum.setSonginfos(songinfos);
				mLocalAlbums.add(onlineAlbum);
			}
			closedatabaseAlbum();
			// 布局前GridView还没有列数，带头部时再次setAdapter会越界，所以布局后再换适配器
			mGridView.post(new Runnable() {

				@Override
				public void run() {
					createOnlineAlbumContent();
				}
			});
		}
	}

	// 初始化HeaderView的内容
	private void initHeaderView() {

		// The two lists stay index-aligned: entry i of ad_show_web is the link for image i of
		// ad_show_list.
		ad_show_list = new ArrayList<String>();
		ad_show_web = new ArrayList<String>();
		long days = 0;
		try {
			days = FileOperate.getDayCounts(FileOperate.getPreDay(getApplicationContext()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		long getdays = Long.parseLong(FileOperate
				.getBmobParam(getApplicationContext(), "days", "5"));
		// Same refresh rule as onCreate: on first run or when the interval is due, banners come
		// from the AdShow query; otherwise they come from the adsave table.
		if (FileOperate.getFirst(getApplicationContext())
				|| days >= getdays) 
		{
			BmobQuery<AdShow> query = new BmobQuery<AdShow>();

			query.findObjects(getApplicationContext(), new FindListener<AdShow>() {

				@Override
				public void onSuccess(List<AdShow> adShows) {
					// getAdShowUrl refills adsave and both lists. The follow-up runnable builds
					// the banner, hides the placeholder image and, if the album callback has
					// already finished, saves the refresh state.
					BackgroundHandler.post(new Runnable() {

						@Override
						public void run() {
							getAdShowUrl(adShows);
						}
					}, new Runnable() {

						@Override
						public void run() {
							creatBannerUi();
							default_banner.setVisibility(View.GONE);
							isbannerDone =true;
							if(isalbumDone)
							{
								FileOperate.firstSave(getApplicationContext(), false);
								FileOperate.preDaySave(getApplicationContext(), FileOperate.getToDay());
							}
						}

					});

				}

				@Override
				public void onError(int errorCode, String errorMessage) {

				}

			});
		}else 
		{
			// Offline path: the stored URL and link pairs are loaded in table order, and the
			// banner is built at once without touching the refresh state.
			initDataBase();
			while (cursor.moveToNext()) {
				ad_show_list.add(cursor.getString(0));
				ad_show_web.add(cursor.getString(1));
			}
			closedatabase();
			creatBannerUi();
			default_banner.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds ten built-in albums with covers album0.jpg to album9.jpg from assets, pairing
	 * name[i], albumType[i] and the i-th song table.
	 */
	public void createLocalAlbumContent() {
		String[] name = { "无所畏惧，回忆有你", "钢琴伴奏，美的让人窒息", "他静悄悄的来过，潸然泪下",
				"你我的合唱，点缀了夜晚", "情窦初开，唱首情歌，向她表白", "KTV必备曲目-开场篇", "你我的情歌，因粤语而美",
				"I am on my way to future, where you are there", "长大以后，越奔跑，越渺小",
				"综艺里面的曲目，你我的最爱" };

		String[] albumType = { "精选", "精选", "精选", "精选", "精选", "精选", "粤语", "英语",
				"华语", "其他" }; 
		List<String[][]> list = new ArrayList<String[][]>();
		list.add(Const.SONG_INFO_DEFAULT1);
		list.add(Const.SONG_INFO_DEFAULT2);
		list.add(Const.SONG_INFO_DEFAULT3);
		list.add(Const.SONG_INFO_DEFAULT4);
		list.add(Const.SONG_INFO_DEFAULT5);
		list.add(Const.SONG_INFO_DEFAULT6);
		// Index 6 takes SONG_INFO_DEFAULT10, so the song tables do not follow the loop index one
		// to one.
		list.add(Const.SONG_INFO_DEFAULT10);
		list.add(Const.SONG_INFO_DEFAULT11);
		list.add(Const.SONG_INFO_DEFAULT12);
		list.add(Const.SONG_INFO_DEFAULT13);

		// The loop runs exactly ten times, so name, albumType and list must each hold at least ten
		// entries.
		for (int i = 0; i < 10; i++) {
			mLocalAlbum = new LocalAlbum();
			mLocalAlbum.setCoverLogoUrl(ImageDownloader.Scheme.ASSETS.wrap("album" + i + ".jpg"));
			mLocalAlbum.setName(name[i]);
			mLocalAlbum.setPackageName("周杰伦");
			mLocalAlbum.setAuthor("官方小美");
			mLocalAlbum.setSonginfos(list.get(i));
			mLocalAlbum.setCategory(albumType[i]);
			mLocalAlbums.add(mLocalAlbum);
		}
		adapter = new MyAdapter(this, mLocalAlbums, category,
				screenWidth, mGridView);
		mGridView.setAdapter(adapter);
		// Publishes this adapter through the static field so getAdapter returns it.
		setAdapter(adapter);
	}
	

	/**
	 * Replaces the cached album table with the fetched albums. Each stored row is deleted by its
	 * config file name; each fetched album is then inserted, appended to mLocalAlbums and given
	 * its songs from disk.
	 */
	public void getOnlineAlbumInfo(List<Albums> albums) {

		initDataBaseAlbum();
		while (cursorAlbum.moveToNext()) {
			String savedFileName = cursorAlbum.getString(cursorAlbum
					.getColumnIndex("configfilename"));
			// Removing every existing row before inserting means albums dropped on the server also
			// disappear from the cache.
			dbAlbum.delete("albumsave", "configfilename=?", new String[] { savedFileName });

		}
		closedatabaseAlbum();

		// The database is reopened for the insert pass; the matching close comes after the loop.
		initDataBaseAlbum();
		for (int i = 0; i < albums.size(); i++) {
			LocalAlbum onlineAlbum = new LocalAlbum();
			String name = albums.get(i).getName();
			String albumCategory = albums.get(i).getCategory();
			String payForDownLoad = albums.get(i).getPayForDownLoad();
			String coverUrl = albums.get(i).getCoverUrl();
			BmobFile picFile = albums.get(i).getPicFile();
			url = picFile.getFileUrl(getApplicationContext());
			url2 = albums.get(i).getAlbumUrl();

			String pakeageFileName = albums.get(i).getAlbumFileName();
			// The album file name must contain ".zip", since both substrings cut at its last
			// occurrence. Example: "pop.zip" in package com.example gives newFilename
			// /data/data/com.example/pop.zip, newName /data/data/com.example/pop and packageName
			// pop.
			String newFilename = "/data/data/"
					+ getApplicationContext().getPackageName() + File.separator
					+ pakeageFileName;
			String newName = newFilename.substring(0,
					newFilename.lastIndexOf(".zip"));
			String packageName = pakeageFileName.substring(0,
					pakeageFileName.lastIndexOf(".zip"));
			onlineAlbum.setConfigeFileName(newName + "/65ae4cf87d02c8b6.dat");
			onlineAlbum.setName(name);
			onlineAlbum.setAuthor(coverUrl);
			onlineAlbum.setOnline(true);
			onlineAlbum.setCoverLogoUrl(url);
			onlineAlbum.setCategory(albumCategory);
			onlineAlbum.setPackageName(packageName);
			onlineAlbum.setNewFileName(newFilename);
			onlineAlbum.setPayForDownLoad(payForDownLoad);
			onlineAlbum.setFileUrl(url2);

			// Keys match the column names that initDataBaseAlbum queries, and the offline path in
			// onCreate reads those columns back by position.
			ContentValues values = new ContentValues();
			values.put("configfilename", newName + "/65ae4cf87d02c8b6.dat");
			values.put("name", name);
			values.put("coverurl", coverUrl);
			values.put("url", url);
			values.put("category", albumCategory);
			values.put("packagename", packageName);
			values.put("newfilename", newFilename);
			values.put("payfordownload", payForDownLoad);
			values.put("url2", url2);

			dbAlbum.insert("albumsave", null, values);

			List<GetSong> songs = FileOperate.getFile(
					getApplicationContext(), onlineAlbum.getConfigeFileName());

			// songinfos has one row per returned song, so an empty song list gives an album with
			// no songs.
			String[][] songinfos = new String[songs.size()][5];
			for (int j = 0; j < songs.size(); j++) {

				songinfos[j][Const.INDEX_FILE_NAME] = songs.get(j).getSongFileName();
				songinfos[j][Const.INDEX_SONG_NAME] = songs.get(j).getSongName();
				songinfos[j][Const.INDEX_SONG_TYPE] = songs.get(j).getSongType();
				songinfos[j][Const.INDEX_SONG_ONLINE_STATUS] = Const.ONLINE;
				songinfos[j][Const.INDEX_SONG_PKGNAME] = packageName;
			}
			onlineAlbum.setSonginfos(songinfos);
			mLocalAlbums.add(onlineAlbum);
		}
		closedatabaseAlbum();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// 静态字段不再持有本界面的适配器
		setAdapter(null);
	}



	/**
	 * Downloads a file by name through BmobProFile and shows a toast with the local path on
	 * success, or with the error message on failure.
	 */
	public void download(String downloadName) {
		BmobProFile.getInstance(getApplicationContext()).download(downloadName,
				new DownloadListener() {

					@Override
					public void onSuccess(String fullPath) {

						CommonUtils.showToast(getApplicationContext(), fullPath);
					}

					@Override
					public void onProgress(String localPath, int percent) {

					}

					@Override
					public void onError(int statuscode, String errormsg) {
						CommonUtils
								.showToast(getApplicationContext(), errormsg);
					}

				});

	}


	/**
	 * Rebuilds the adapter from the full mLocalAlbums list, local albums first and then online
	 * ones. This method does not call setAdapter, so the static field keeps the adapter made in
	 * createLocalAlbumContent.
	 */
	public void createOnlineAlbumContent() {


		adapter = new MyAdapter(this, mLocalAlbums, category, screenWidth,mGridView);
		mGridView.setAdapter(adapter);

	}

	// 获取图片 URL
	private void getAdShowUrl(List<AdShow> adShows) {

		// Clears adsave, then inserts each fetched banner and appends its image URL and link to
		// the two lists.
		initDataBase();
		while (cursor.moveToNext()) {

			String url = cursor.getString(cursor.getColumnIndex("adurl"));
			db.delete("adsave", "adurl=?", new String[] { url });
		}
		closedatabase();
		// 数据库需要更新
		initDataBase();
		for (int i = 0; i < adShows.size(); i++) {
			BmobFile adFile = adShows.get(i).getAdFile();
			String url = adFile.getFileUrl(getApplicationContext());
			String web = adShows.get(i).getWebsite();
			// A missing website is stored as an empty string, so the two lists and the table still
			// hold one entry per image.
			if (web == null) {
				web = "";
			}
			ad_show_list.add(url);
			ad_show_web.add(web);
			ContentValues values = new ContentValues();
			values.put("adurl", url);
			values.put("adweb", web);
			db.insert("adsave", null, values);
		}
		closedatabase();
	}

	// 创建轮转广告图
	public void creatBannerUi() {
		mViewFlow.setAdapter(new ImagePagerAdapter(this, // 将 Activity 上下文（Context） 添加到 ImagePagerAdapter 中
				ad_show_list, ad_show_web) // 将包含图片 URL 的列表数据填充到 ImagePagerAdapter 中
				.setInfiniteLoop(true)); // 为 ImagePagerAdapter 配置是否支持轮播
		// The side buffer equals the number of banner images.
		mViewFlow.setmSideBuffer(ad_show_list.size());
		mViewFlow.setFlowIndicator(mFlowIndicator); // 轮播图的指示器
		mViewFlow.setTimeSpan(6500); // 轮播图间隔
		// Starting at a large multiple of the image count leaves room to scroll backward in the
		// looping adapter; with 4 images the start is position 4000.
		mViewFlow.setSelection(ad_show_list.size() * 1000); // 将初始位置设置为图片数量的 1000 倍
		mViewFlow.startAutoFlowTimer();
	}

	@Override
	protected void onRestart() {
		// Redraws the grid from the current adapter when the activity comes back from being
		// stopped.
		adapter.notifyDataSetChanged();
		super.onRestart();
	}
	public void setAdapter( MyAdapter adapter){
		AlbumActivity.myAdapter = adapter;
	}
	public static MyAdapter getAdapter(){
		return AlbumActivity.myAdapter;
	}
	public void setGridView( GridViewWithHeaderAndFooter mGridView){
		AlbumActivity.gridView = mGridView;
	}
	public static GridViewWithHeaderAndFooter getGridView(){
		return AlbumActivity.gridView;
	}

	/**
	 * Opens a new helper, a writable database and a cursor over every adsave row. Each call must
	 * be paired with closedatabase, which closes all three.
	 */
	public void initDataBase() {
		databasehelp = new MyDatebaseHelp(this);
		db = databasehelp.getWritableDatabase();
		cursor = db.query("adsave", new String[] { "adurl", "adweb" }, null,
				null, null, null, null);
	}

	public void closedatabase() {

		cursor.close();
		db.close();
		databasehelp.close();
	}

	/**
	 * Like initDataBase but for albumsave. The column order here sets the indices that onCreate
	 * uses when it rebuilds albums offline.
	 */
	public void initDataBaseAlbum() {
		databasehelpAlbum = new MyDatebaseHelp(this);
		dbAlbum = databasehelpAlbum.getWritableDatabase();
		cursorAlbum = dbAlbum.query("albumsave", new String[] {
				"configfilename", "name", "coverurl", "url", "category",
				"packagename", "newfilename", "payfordownload", "url2" }, null, null,
				null, null, null);
	}

	public void closedatabaseAlbum() {
		cursorAlbum.close();
		dbAlbum.close();
		databasehelpAlbum.close();
	}
}
