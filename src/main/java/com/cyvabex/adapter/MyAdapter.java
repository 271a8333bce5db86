/*
 * Fills a grid with the albums of one category plus one extra trailing tile that leads to
 * song-list submission. Each tile shows its cover through Universal Image Loader and badges for
 * "not downloaded", free versus paid, and "fully passed". Tapping a cover opens the album, or the
 * all-passed screen when every level is done. Tapping the download control goes through network
 * and coin dialogs before a background task downloads the zip, unpacks it and builds the album's
 * song table. The copy_* fields carry the tapped tile across dialogs, and len plus the grid's
 * download flag stop a second download while one runs.
 */
package com.cyvabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvabex.R;
import com.cyvabex.data.Album;
import com.cyvabex.data.Const;
import com.cyvabex.data.LocalAlbum;
import com.cyvabex.model.GetSong;
import com.cyvabex.model.iDialogButtonListener;
import com.cyvabex.tools.CommonUtils;
import com.cyvabex.tools.FileOperate;
import com.cyvabex.tools.Tools;
import com.cyvabex.ui.AddSong;
import com.cyvabex.ui.AllPassView;
import com.cyvabex.ui.CoinStore;
import com.cyvabex.ui.MainActivity;
import com.cyvabex.widget.DownloadProgressBar;
import com.cyvabex.widget.GridViewWithHeaderAndFooter;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own Handler.Callback, so progress messages that the downloader posts to handler
 * arrive in handleMessage on the thread that built the adapter.
 */
public class MyAdapter extends BaseAdapter implements Handler.Callback {
	/**
	 * Tile captured when its download control is tapped; the argument-less dialog listeners below
	 * use these to act on that same tile.
	 */
	private ImageView copy_album_logo;
	private int copy_position;
	private DownloadProgressBar copy_download;
	// 下载状态
	public static final int DOWNLOAD = 1001;
	/**
	 * handleMessage reacts only to DOWNLOAD; any other message code, this one included, falls
	 * through unhandled.
	 */
	public static final int TIME_OUT = 1002;
	// 常量
	private static final String ALBUMKEY = "album";
	// 屏幕宽度
	private int screenWidth;
	// 专辑网格
	GridViewWithHeaderAndFooter gridView;
	// 下载相关
	DownloadProgressBar view;
	/**
	 * Album being downloaded; MyTask reads its package name and writes its new song table into it.
	 */
	LocalAlbum album;
	private Handler handler;
	// 网络加载相关
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Only the albums whose category matches; the grid shows one more tile after them, so 2
	 * matching albums give a count of 3.
	 */
	ArrayList<LocalAlbum> list;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Progress received so far, summed from arg2 of each DOWNLOAD message; a nonzero value blocks
	 * new downloads until it is reset to 0 on animation end or success.
	 */
	private int len = 0;
	/**
	 * Result of the last download, read by onAnimationEnded to decide whether the "not downloaded"
	 * badge goes away.
	 */
	boolean isDownLoad = false;
	// 金币相关的
	private int downLoadCoins;
	private int summitCoins;
	private int startCoastCoinsPosition;
	/**
	 * Coin balance snapshot, reread from storage on every getView and lowered after a paid
	 * download succeeds; the confirm listeners compare against it.
	 */
	private int mCurrentCoins;
	
	/**
	 * Category must match exactly by equals; a null category on any album throws
	 * NullPointerException here.
	 */
	public MyAdapter(Context context, ArrayList<LocalAlbum> allAlbums,
			String category, int screenWidth,
			GridViewWithHeaderAndFooter gridView) {
		this.context = context;
		this.screenWidth = screenWidth;
		this.gridView = gridView;
		list = new ArrayList<LocalAlbum>();
		for (int i = 0; i < allAlbums.size(); i++) {
			if (allAlbums.get(i).getCategory().equals(category))
				list.add(allAlbums.get(i));
		}
		this.inflater = LayoutInflater.from(context);
		handler = new Handler(this);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_album)
				.showImageForEmptyUri(R.drawable.default_album)
				.showImageOnFail(R.drawable.default_album).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(initImageLoaderConfig(context));
	}

	/**
	 * Shared image loader setup: 3 threads below normal priority, 2 MB memory cache, disk cache
	 * under imageloader/Cache with MD5-named files, 5 s connect and 30 s read timeouts. LIFO order
	 * loads the most recently requested covers first, which favours the tiles just scrolled into
	 * view.
	 */
	public static ImageLoaderConfiguration initImageLoaderConfig(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"imageloader/Cache");
		return new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.writeDebugLogs().build();
	}

	/********************** override方法 *********************/
	@Override
	public int getCount() {
		// 最后多出一项用于添加歌单
		return list.size() != 0 ? list.size() + 1 : 0;
	}

	/**
	 * Returns the position itself rather than an album; callers index list directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder tag; a recycled view without a tag is treated like
	 * no view and inflated afresh.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.album_item, null);
			holder = new ViewHolder();
			holder.album = (LinearLayout) convertView.findViewById(R.id.album);
			holder.album_logo = (ImageView) convertView
					.findViewById(R.id.album_logo);
			// Square-ish tile sizing: with a 1080 px wide screen each cover is 1080 / 3 - 40 = 320
			// px tall, and the badge and pass overlays match it.
			holder.album_logo.getLayoutParams().height = (screenWidth / 3 - 40);
			holder.bookstack_new = (RelativeLayout) convertView
					.findViewById(R.id.bookstack_new);
			holder.bookstack_new.getLayoutParams().height = (screenWidth / 3 - 40);
			holder.free_or_charge = (ImageView) convertView
					.findViewById(R.id.free_or_charge);
			holder.download = (DownloadProgressBar) convertView
					.findViewById(R.id.download);
			// 百分比显示控件
			holder.text_percent = (TextView) convertView
					.findViewById(R.id.present);
			holder.pass_pic = (ImageView) convertView
					.findViewById(R.id.pass_level_icon);
			holder.pass_pic.getLayoutParams().height = (screenWidth / 3 - 40);
			holder.a_name = (TextView) convertView.findViewById(R.id.a_name);
			holder.a_autho = (TextView) convertView.findViewById(R.id.a_athuo);
			// 设置固定高度
			int text_row = 2;
			// Reserves exactly two lines for the album name: pixel height of size-12 text, scaled
			// by scaledDensity, times 2 rows, so names of any length keep tiles aligned.
			holder.a_name.getLayoutParams().height = (int) (getFontHeight(12) * context
					.getResources().getDisplayMetrics().scaledDensity * text_row);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Remote parameter with default "5"; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException during binding.
		String startPosition = FileOperate.getBmobParam(context,
				"startPosition", "5");
		startCoastCoinsPosition = Integer.valueOf(startPosition);
		// Refreshed on each bind so the purchase dialogs compare against the latest saved balance.
		mCurrentCoins = FileOperate.getGameCoins(context);
		// A recycled cover may still be disabled from a download started by startToDownLoad, so it
		// is enabled again here.
		holder.album_logo.setEnabled(true);
		/*********** 设置封面图片 **********/
		String url = "";
		// The index just past the last album is the "add a song list" tile, whose icon comes from
		// assets through the loader's assets scheme.
		if (position == list.size()) {
			url = ImageDownloader.Scheme.ASSETS
					.wrap("icon_addpic_unfocused.png");
			holder.a_name.setText("添加自己喜欢的歌单");
			holder.a_autho.setText("昵称");
		} else {
			url = list.get(position).getCoverLogoUrl();
			holder.a_name.setText(list.get(position).getName().toString());
			holder.a_autho.setText(list.get(position).getAuthor().toString());
		}
		imageLoader.displayImage(url, holder.album_logo, options);
		/********** 判断该专辑是否已经下载 ***********/
		if (position != list.size() && list.get(position).isOnline) {
			String zipFileName = list.get(position).getNewFileName();
			String picDir = zipFileName.substring(0,
					zipFileName.lastIndexOf(".zip"));
			File upZipdirectoryPicFile = new File(picDir);
			if (upZipdirectoryPicFile.exists()) {
				holder.bookstack_new.setVisibility(View.GONE);
			} else {
				holder.bookstack_new.setVisibility(View.VISIBLE);
				// The free_or_charge icon appears only when the pay flag is anything other than
				// the exact string "true".
				if (!("true".equals(list.get(position).getPayForDownLoad()))) {
					holder.free_or_charge.setVisibility(View.VISIBLE);
				} else {
					holder.free_or_charge.setVisibility(View.GONE);
				}
			}
		} else {
			holder.bookstack_new.setVisibility(View.GONE);
		}
		// The name stored as tag is read back in the cover click handler and passed to enterAlbum.
		if (position != list.size())
			holder.album_logo.setTag(list.get(position).getName());

		// 在这里判断一下，这个专辑是不是已经通关
		if (position != list.size()
				&& list.get(position).getSonginfos().length != 0
				&& FileOperate.getGameLevel(context, list.get(position)) == list
						.get(position).getSonginfos().length) {
			// Passed means the saved level equals the song count, so an album with no songs is
			// never passed; the passed badge also hides the download badge set above.
			holder.pass_pic.setVisibility(View.VISIBLE);
			holder.bookstack_new.setVisibility(View.GONE);
		} else {
			holder.pass_pic.setVisibility(View.GONE);
		}
		// Final copy so the anonymous listeners can reach this row's views.
		final ViewHolder holder1 = holder;
		// 设置图像的点击监听事件
		holder.album_logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 此处插入自己或者别人的作品
				if (position == list.size()) {
					// Submission cost comes from a remote parameter, default 200;
					// mBtnConfirmSummitListener checks the balance against it.
					String summitStr = FileOperate.getBmobParam(context,
							"summitCoins", "200");
					summitCoins = Integer.valueOf(summitStr);
					Tools.showDialog(context,
							"上传自己或者心爱的人喜爱的歌单，小美会把它弄成专辑，分享给其他人竞猜,"
									+ "成功上传后才会花掉" + summitCoins + "个金币哦，确认前往吗？",
							mBtnConfirmSummitListener);
				}
				// 下面要判断他是不是已经完全通关:如果通关,跳到其他地方去
				else {
					// 标识:只有他的有包括的歌曲数量不为0的时候才进行通关判断
					if (list.get(position).getSonginfos().length != 0
							&& FileOperate.getGameLevel(context,
									list.get(position)) == list.get(position)
									.getSonginfos().length) {
						// A fully passed album opens AllPassView with only its cover URL instead
						// of the game.
						Intent intent = new Intent(context, AllPassView.class);
						intent.putExtra("logUrl", list.get(position)
								.getCoverLogoUrl());
						context.startActivity(intent);
					}
					else {
						// 保存当前获取的下标到本地
						FileOperate.positionSave(context, position);
						// The position is saved before starting the game; the album name comes
						// from the cover tag set during binding.
						enterAlbum((String) holder1.album_logo.getTag(),
								list.get(position).getSonginfos(),
								list.get(position).getCoverLogoUrl());
					}
				}
			}
		});
		/*************** 设置下载监听和进度监听 ************/
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A download starts only when no progress has been counted and the grid is not
				// flagged as downloading; otherwise a toast asks the user to wait.
				if (len == 0 && !gridView.getDownLoadStatus()) {
					// Captured before any dialog, because the dialog listeners read these fields
					// instead of taking arguments.
					copy_download = holder1.download;
					copy_album_logo = holder1.album_logo;
					copy_position = position;
					// 0 (no network) offers the settings screen, 1 (mobile only) asks for
					// confirmation, and 2 (Wi-Fi) proceeds directly.
					if (onLineMode() == 0) {
						Tools.showDialog(context, "当前没有网络，要设置网络吗？",
								mBtnConfirmSetingNetwork);
					} else if (onLineMode() == 1) {
						Tools.showDialog(context, "当前是手机网络，还要继续下载吗？",
								mBtnConfirmDownLoad);

					} else {
						preStartToDownLoad(holder1.download, position,
								holder1.album_logo);
					}
				} else {
					Toast.makeText(context, "目前还有下载任务未完成，请稍后再试...",
							500).show();
				}
			}
		});

		// 给下载进度条设置监听
		holder.download
				.setOnProgressUpdateListener(new DownloadProgressBar.OnProgressUpdateListener() {
					@Override
					public void onAnimationSuccess() {

					}

					@Override
					public void onAnimationStarted() {
						// Blocks repeated taps while the animation runs.
						holder1.download.setEnabled(false);
					}

					@Override
					public void onAnimationError() {
					}

					@Override
					public void onAnimationEnded() {
						// Resets the shared state so the check in the download click handler
						// passes again for the next tap.
						len = 0;
						holder1.text_percent.setText("");
						holder1.download.setEnabled(true);
						// The badge is hidden only when the last download succeeded.
						if (isDownLoad)
							holder1.bookstack_new.setVisibility(View.GONE);
						holder1.album_logo.setEnabled(true);
						// 这里动画结束，要使用户可以下载
						gridView.setDownLoadStatus(false);
						gridView.setEnabled(true);
						System.out.println("动画完成------------");
					}

					@Override
					public void onManualProgressStarted() {
					}

					@Override
					public void onManualProgressEnded() {
					}

					@Override
					public void onProgressUpdate(float currentPlayTime) {
						// The animation value is divided by 3.6 for the label, so 360 shows "100
						// %" and 180 shows "50 %".
						holder1.text_percent.setText(Math
								.round(currentPlayTime / 3.6)
								+ " "
								+ "%");
					}

				});

		return convertView;

	}

	/********************** 方法定义 *********************/
	public void enterAlbum(String name, String[][] songinfos, String logo_url) {
		// 这里要用一个专辑去作为数据保存块去传递数据
		Log.i("albumlog", "the album name=" + name);
		// The album travels to MainActivity as a Serializable Album under ALBUMKEY, carrying name,
		// cover URL and song table.
		Album album = new Album();
		album.setName(name);
		album.setCoverLogoUrl(logo_url);
		album.setSonginfos(songinfos);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(ALBUMKEY, album);
		intent.putExtras(bundle);
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// For DOWNLOAD, arg1 is the total size and arg2 the size of the new chunk; e.g. total 2000
		// with len reaching 500 sets progress 25. view must already be set by startToDownLoad.
		switch (msg.what) {
		case DOWNLOAD:
			int lenth = msg.arg1;
			len += msg.arg2;
			float value = (float) len / lenth;
			view.setProgress((int) (value * 100));
			break;
		}
		// Returning false lets Handler also run its own handleMessage after this one.
		return false;
	}

	/**
	 * Caches one tile's views so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		// 专辑布局
		LinearLayout album = null;
		// 封面
		ImageView album_logo = null;
		// 是否通关
		ImageView pass_pic = null;
		// 是否新加
		RelativeLayout bookstack_new = null;
		// 下载
		DownloadProgressBar download = null;
		// 进度百分比
		TextView text_percent = null;
		TextView a_name = null;
		TextView a_autho = null;
		ImageView free_or_charge = null;
	}

	/********************** //获取字体高度 *********************/
	public int getFontHeight(float fontSize) {
		// Height from font top to descent, rounded up, plus 2 px. Paint sizes are in pixels, which
		// is why the caller multiplies by scaledDensity.
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	/********************** //删除文件 *********************/
	public static void delete(File file) {
		// Recursive delete: a file is removed directly, a directory only after all its children; a
		// path that does not exist is left alone and failed deletes are ignored.
		if (file.isFile()) {
			file.delete();
			return;
		}
		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			// listFiles gives null on an I/O error, so such a directory is just attempted
			// directly.
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}
			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
			file.delete();
		}
	}

	/*************************** 网络状态 ***********************/
	/**
	 * 网络状态标识: 0--没有网络 1--手机网络 2--wifi网络
	 * */
	private int onLineMode() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null on devices without that network type, such as a Wi-Fi-only
		// tablet; a missing type counts as not connected.
		NetworkInfo g = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo w = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi = w != null && w.isConnected();
		boolean mobile = g != null && g.isConnected();
		int status = 0;
		// Wi-Fi wins when both are connected: mobile only gives 1, Wi-Fi alone or both give 2.
		if (wifi || mobile) {
			if (!wifi && mobile) {
				status = 1;
			} else {
				status = 2;
			}
		} else {
			status = 0;
		}
		return status;
	}

	/**
	 * Confirmation for mobile data; continues on the same path as Wi-Fi, using the tile captured
	 * at tap time.
	 */
	private iDialogButtonListener mBtnConfirmDownLoad = new iDialogButtonListener() {
		@Override
		public void onClick() {
			preStartToDownLoad(copy_download, copy_position, copy_album_logo);
		}
	};
	private iDialogButtonListener mBtnConfirmSetingNetwork = new iDialogButtonListener() {
		@Override
		public void onClick() {
			// 设置网络
			Intent intent;
			// Above API 10 the public wireless-settings action is used; older systems open the
			// settings component by class name.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				intent = new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			} else {
				intent = new Intent();
				intent.setClassName("com.android.settings",
						"com.android.settings.WirelessSettings");
			}
			context.startActivity(intent);
		}
	};
	/**
	 * Confirmation for a paid download; a balance equal to the price is enough, and the coins are
	 * deducted only after the download succeeds in MyTask.
	 */
	private iDialogButtonListener mBtnConfirmDownLoadListener = new iDialogButtonListener() {
		@Override
		public void onClick() {
			// 比较当前金币和下载所需金币
			if ((mCurrentCoins - downLoadCoins) >= 0) {
				startToDownLoad(copy_download, copy_position, copy_album_logo);
			} else {
				Tools.showDialog(context, "金币不足，去商店补充？",
						mBtnConfirmLackCoinsListener);
				
			}

		}
	};
	/**
	 * Offered whenever the balance falls short; opens the coin store.
	 */
	private iDialogButtonListener mBtnConfirmLackCoinsListener = new iDialogButtonListener() {
		@Override
		public void onClick() {
			Tools.startIntent(context, CoinStore.class);
		}
	};
	private iDialogButtonListener mBtnConfirmSummitListener = new iDialogButtonListener() {
		@Override
		public void onClick() {
			// Only checks the balance before opening AddSong; no coins are deducted here.
			if ((mCurrentCoins - summitCoins) >= 0) {
				Intent intent = new Intent(context, AddSong.class);
				context.startActivity(intent);	
			} else {
				Tools.showDialog(context, "金币不足，去商店补充？",
						mBtnConfirmLackCoinsListener);		
			}
		
		}
	};

	/**
	 * A pay flag of exactly "true" makes the album paid. The price, from a remote parameter with
	 * default 200, is stored in downLoadCoins before the dialog so the confirm listener and MyTask
	 * use the same number.
	 */
	private void preStartToDownLoad(DownloadProgressBar download, int position,
			ImageView album_logo) {
		// 在这里检测是否收费下载
		if ("true".equals(list.get(position).getPayForDownLoad())) {
			// 收费
			String downLoadCoinsStr = FileOperate.getBmobParam(context,
					"downloadCoins", "200");
			downLoadCoins = Integer.valueOf(downLoadCoinsStr);
			Tools.showDialog(context, "确认花掉" + downLoadCoins + "个金币下载一个专辑",
					mBtnConfirmDownLoadListener);
		} else {
			startToDownLoad(download, position, album_logo);
		}

	}

	/**
	 * The grid is flagged busy first, so no other tile can start while this one sets up. The bar
	 * and album are then stored for handleMessage and MyTask, and the task runs only when the
	 * unpacked folder is missing.
	 */
	private void startToDownLoad(DownloadProgressBar download, int position,
			ImageView album_logo) {
		// 这里需要保证调用者是唯一的
		gridView.setDownLoadStatus(true);
		// 开始下载动画
		download.playManualProgressAnimation();
		view = download;
		album = list.get(position);
		// 停止滚动这个GridView
		gridView.setEnabled(false);
		// Saves the name of the album now downloading.
		FileOperate.DownLoadItemNameSave(context, album.getName());
		album_logo.setEnabled(false);
		MyTask mTask = new MyTask();
		// 这里判断本地是否已有这个文件解压后的文件，有的话不进行下载
		String zipFileName = list.get(position).getNewFileName();
		String picDir = zipFileName.substring(0,
				zipFileName.lastIndexOf(".zip"));
		File upZipdirectoryPicFile = new File(picDir);
		// 如果不存在先准备下载
		if (!upZipdirectoryPicFile.exists()) {
			String configFileName = list.get(position).getConfigeFileName();
			mTask.execute(list.get(position).getFileUrl(), list.get(position)
					.getNewFileName(), picDir, configFileName);
		}
	}

	/**
	 * Arguments in order: file URL, local zip path, unpack folder, config file name.
	 */
	private class MyTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// downloadFile posts DOWNLOAD messages through handler, which feed the progress bar.
			isDownLoad = CommonUtils.downloadFile(arg0[0], arg0[1], handler);
			if (isDownLoad) {
				// 解压文件
				File zipFile1 = new File(arg0[1]);
				try {
					FileOperate.upZipFile(zipFile1, arg0[2]);
				} catch (IOException e) {
					// An unzip failure (a ZipException is an IOException) counts as a failed
					// download: nothing is charged and the partly unpacked folder, whose presence
					// marks an album as downloaded, goes.
					isDownLoad = false;
					MyAdapter.delete(new File(arg0[2]));
					e.printStackTrace();
				}
				System.out.println("解压完成开始设置------------");
				// 在这里设置每个专辑包含的song
				String configFileName = arg0[3];
				// The config file lists the album's songs; each becomes one 5-column row, laid out
				// by the Const indexes and marked ONLINE with the album's package name.
				List<GetSong> getsonglist = FileOperate.getFile(context,
						configFileName);
				String[][] songinfos = new String[getsonglist.size()][5];
				String packageName = album.getPackageName();
				for (int i = 0; i < getsonglist.size(); i++) {
					songinfos[i][Const.INDEX_FILE_NAME] = getsonglist.get(i).getSongFileName();
					songinfos[i][Const.INDEX_SONG_NAME] = getsonglist.get(i).getSongName();
					songinfos[i][Const.INDEX_SONG_TYPE] = getsonglist.get(i).getSongType();
					// 标识这个包下载成功
					songinfos[i][Const.INDEX_SONG_ONLINE_STATUS] = Const.ONLINE;
					// 额外，添加 下载包名
					songinfos[i][Const.INDEX_SONG_PKGNAME] = packageName;
					System.out.println("songinfos-------" + songinfos[i][Const.INDEX_FILE_NAME]
							+ "---" + songinfos[i][Const.INDEX_SONG_NAME] + "===" + songinfos[i][Const.INDEX_SONG_TYPE]);
				}
				album.setSonginfos(songinfos);
			}
			// 解压完文件，删除压缩包
			File file = new File(arg0[1]);
			MyAdapter.delete(file);
			/***************** ///// 进行一次成功下载后保存金币//// ******************/
			// 收费专辑下载成功后扣除下载金币
			if (isDownLoad
					&& "true".equals(list.get(copy_position).getPayForDownLoad())) {
				mCurrentCoins = mCurrentCoins - downLoadCoins;
				FileOperate.gameCoinsSave(context, mCurrentCoins);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// On success only len is reset; on failure the end callback is called directly to
			// re-enable the grid and controls, then the error animation plays.
			if (isDownLoad) {
				len = 0;
			} else {
				Toast.makeText(context, "下载失败", 500).show();
				if (view.mOnProgressUpdateListener != null) {
					view.mOnProgressUpdateListener.onAnimationEnded();
				}
				// 下载失败,显示一个失败的动画
				view.mErrorAnimation.start();
			}

			super.onPostExecute(result);
		}

	}
}
