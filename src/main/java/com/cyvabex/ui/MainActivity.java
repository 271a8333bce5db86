/*
 * Runs one guess-the-song level at a time for an album passed in the launching intent: the level's
 * song plays while a cover disc spins, with one empty slot per answer piece and a grid of 20
 * shuffled candidates that mix answer pieces with random distractors. Tapping a candidate moves it
 * into the leftmost empty slot, and checkAnswer rates the slots. A correct answer awards coins and
 * opens a pass panel whose next button advances mCurrentIndex and rebuilds the board through
 * initCurrentData. Coins are saved whenever they change, and coins and level are saved again in
 * onPause. English distractors come from a local SQLite words table seeded from a text file, and a
 * second database holds song names the player chose to keep.
 */
package com.cyvabex.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.cyvabex.R;
import com.cyvabex.data.Album;
import com.cyvabex.data.Const;
import com.cyvabex.data.Statistic;
import com.cyvabex.model.EnglishWord;
import com.cyvabex.model.GetSong;
import com.cyvabex.model.WordButton;
import com.cyvabex.model.iDialogButtonListener;
import com.cyvabex.model.iWordButtonClickListener;
import com.cyvabex.myui.MyGridView;
import com.cyvabex.tools.FastBlur;
import com.cyvabex.tools.FileOperate;
import com.cyvabex.tools.MyDatebaseHelp;
import com.cyvabex.tools.MyPlayer;
import com.cyvabex.tools.Tools;
import com.cyvabex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements iWordButtonClickListener so the grid, after registOnWordButtonClick in onCreate,
 * reports candidate taps to onWordButtonClickListener.
 */
public class MainActivity extends Activity implements iWordButtonClickListener{

	// 答案状态
	public final static int ANSWER_RIGHT = 1;
	public final static int ANSWER_WRONG = 2;
	public final static int ANSWER_LACK = 3;

	// 一共的待选文字数
	public final static int COUNTS_WORDS = 20;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	// 整个盘面的容器
	private MyGridView mMyGridView;

	/**
	 * The twenty candidate buttons in grid order; a filled slot's mIndex is a position in this
	 * list.
	 */
	private ArrayList<WordButton> mAllWords;

	/**
	 * The answer slots, one per getSongNameLenth, filled left to right.
	 */
	private ArrayList<WordButton> mSelWords;

	private TextView mTextCurrentIndex;
	private TextView text_pass_award_coin;

	// 当前的歌曲
	private GetSong mCurrentSong;
	private Album mAlbum;
	/**
	 * Zero-based level within the album and the row read from mAlbum.getSonginfos(); it is
	 * displayed plus one.
	 */
	private int mCurrentIndex = 0;

	// 返回层
	private LinearLayout btn_bar_back;

	// 播放动画的光盘图片
	private RoundImageView mViewDisc;
	/**
	 * True from the start of playback until the disc animation ends; it keeps handlePlayButton
	 * from starting twice.
	 */
	private boolean mIsRunning = false;
	private Animation mDiscAnim;
	private LinearInterpolator mDiscLin;

	// 用户已有的金币数量
	private int mCurrentCoins;

	// 对话框的id
	public static final int ID_DIALOG_LACK_COINS_WORD = 3;
	public static final int ID_DIALOG_DELET_WORD = 1;
	private ImageButton mBtnDelet;
	public static final int ID_DIALOG_TIP_WORD = 2;
	private ImageButton mBtnTip;
	// 歌曲时长，特效文字的闪烁次数
	public static int SONG_DURATION = 10000;
	/**
	 * Number of colour changes in one sparkWord flash.
	 */
	public static final int SPARD_TIME = 6;

	private FrameLayout main_bg;
	private LinearLayout mix_bg_color;
	private LinearLayout mPassEvent;
	private TextView mTextCurrentPassSongName;
	private TextView mTextPassIndex;
	private TextView mTextCurrentCoin;
	private int width, height;

	private ImageButton mbtnGameStart;

	/**
	 * Name of the word table and its two text columns; mAlblumName keys level saving and
	 * statistics and stays "default" when no album arrives.
	 */
	final String MYTAB = "words";
	final String MYNAME = "name";
	final String MYINDEX = "indexid";
	String mAlblumName = "default";
	private MyDatebaseHelp helper;
	/**
	 * Collection-database state shared by initDataBase, the collect click and closedatabase.
	 */
	private SQLiteDatabase db = null;
	private MyDatebaseHelp databasehelp = null;
	private Cursor cursor = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// initEnglishWords must run first because it sets the helper field that getEnglishWord
		// reads; the word returned for index 2 is discarded.
		initEnglishWords();
		getEnglishWord(2);

		// The screen size in pixels is kept in width and height for fastBlur's overlay size.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		btn_bar_back = (LinearLayout) findViewById(R.id.btn_bar_back);

		// 初始化动画相关的内容
		mViewDisc = (RoundImageView) findViewById(R.id.view_disc);
		mbtnGameStart = (ImageButton) findViewById(R.id.btn_game_start);

		mMyGridView = (MyGridView) findViewById(R.id.gridview);
		mViewWordsContainer = (LinearLayout) findViewById(R.id.layout_word_sel);
		mBtnTip = (ImageButton) findViewById(R.id.btn_tip_word);
		mBtnDelet = (ImageButton) findViewById(R.id.btn_delet_word);

		main_bg = (FrameLayout) findViewById(R.id.main_bg);
		mix_bg_color = (LinearLayout) findViewById(R.id.mix_bg_color);
		// An alpha of 170 out of 255 leaves the tint layer about two-thirds opaque, so the blurred
		// cover shows through.
		mix_bg_color.getBackground().setAlpha(170);
		mPassEvent = (LinearLayout) findViewById(R.id.layout_pass_event);

		mDiscAnim = AnimationUtils.loadAnimation(this, R.anim.disc_rotate);
		mDiscLin = new LinearInterpolator();
		mDiscAnim.setInterpolator(mDiscLin);
		mDiscAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// When the rotation ends, the start button reappears and mIsRunning clears, so
			// handlePlayButton can start the song again.
			@Override
			public void onAnimationEnd(Animation animation) {
				mbtnGameStart.setVisibility(View.VISIBLE);
				mIsRunning = false;
			}
		});

		mbtnGameStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handlePlayButton();
			}
		});

		// 获取activity传递过来的专辑
		Intent intent = getIntent();
		// The album must be read before the cover, level and song lookups below, which all use
		// mAlbum; mAlblumName keeps "default" when the extra is absent.
		if (intent != null) {
			mAlbum = (Album) intent.getSerializableExtra("album");
			if (mAlbum != null) {
				mAlblumName = mAlbum.getName();
			}
		}

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_album)
				.showImageOnFail(R.drawable.default_album).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();

		imageLoader.displayImage(mAlbum.getCoverLogoUrl(), mViewDisc, options);

		/** 通过imageLoader的loadImageSync同步加载网络图片 */
		Bitmap b = imageLoader.loadImageSync(mAlbum.getCoverLogoUrl());
		// loadImageSync blocks until the cover is fetched or fails; on a null result the bundled
		// asset image is loaded instead, so blurBitmap has a bitmap to work on.
		if (b == null) {
			b = imageLoader.loadImageSync(ImageDownloader.Scheme.ASSETS.wrap("default_album.jpg"));
		}
		Drawable d = new BitmapDrawable(blurBitmap(b));

		main_bg.setBackground(d);

		// 获得当前关数
		mCurrentIndex = FileOperate.getGameLevel(this, mAlbum);

		// The level is stored zero-based and displayed one-based, so index 0 shows "1".
		mTextCurrentIndex = (TextView) findViewById(R.id.text_level);
		mTextCurrentIndex.setText((mCurrentIndex + 1) + "");

		// 获取当前玩家拥有的金币数量
		mCurrentCoins = FileOperate.getGameCoins(this);
		mTextCurrentCoin = (TextView) findViewById(R.id.text_bar_coins);
		mTextCurrentCoin.setText(mCurrentCoins + "");
		// 注册监听
		mMyGridView.registOnWordButtonClick(this);

		// Passing false lays out the first level but leaves the song waiting for the start button;
		// this call must follow the assignments of mAlbum, mCurrentIndex and mTextCurrentIndex.
		initCurrentData(false);

		// 设置“删除答案”按钮的事件监听
		handleDeletWord();

		// 设置“提示答案”按钮的事件监听
		handleTipWord();

		btn_bar_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The statistic is sent only when the remote parameter statisticOn is the string
				// "true"; any other value, including the empty default, skips it.
				if ("true".equals(FileOperate.getBmobParam(
						getApplicationContext(), "statisticOn", ""))) {
					summitStatistic(mAlblumName);
				}
				finish();
			}
		});
	}

	/**
	 * Opens mydb.db and creates and fills the words table only when it is missing, so the text
	 * file is read only on a run that finds no table.
	 */
	private void initEnglishWords() {
		helper = new MyDatebaseHelp(MainActivity.this, "mydb.db", null, 1);
		SQLiteDatabase sqliteDatabase = helper.getWritableDatabase();
		boolean exists = tabIsExist(MYTAB);
		if (!exists) {
			/* 不存在Table，就创建新表 */
			sqliteDatabase.execSQL("create table words(name text,indexid text);");
			insertData(sqliteDatabase);
		}
	}

	/* 添加数据 */
	private void insertData(SQLiteDatabase sqliteDatabase) {
		ContentValues cv = null;
		// The word list path is words.txt at the root of external storage; getFile is handed that
		// path, and getEnglishWordsLists then supplies the entries inserted below.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/words.txt";
		FileOperate.getFile(path, getApplicationContext());
		ArrayList<EnglishWord> arrayLists = FileOperate.getEnglishWordsLists();

		for (int i = 0; i < arrayLists.size(); i++) {
			String name = arrayLists.get(i).getName();
			String index = arrayLists.get(i).getIndex();
			Log.i("appdebug", "name=" + name);
			// Each entry becomes one row with name and indexid stored as text; createEnglishWord
			// later looks rows up by indexid.
			cv = new ContentValues();
			cv.put(MYNAME, name);
			cv.put(MYINDEX, index);
			sqliteDatabase.insert(MYTAB, null, cv);
		}
		if (cv != null) {
			cv.clear();
		}
	}

	/* 判断表是否存在 */
	public boolean tabIsExist(String tabName) {
		// Counts sqlite_master rows of type table with the trimmed name; a null name, no result
		// row, or any exception gives false. It also replaces the helper field and closes the
		// database it opened.
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		try {
			helper = new MyDatebaseHelp(MainActivity.this, "mydb.db", null,
					1);
			SQLiteDatabase db = helper.getWritableDatabase();
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
		}
		return result;
	}

	/* 读一条记录 */
	public String getEnglishWord(int numid) {
		SQLiteDatabase sqliteDatabase = helper.getReadableDatabase();
		// indexid is stored as text, so numid becomes a string for the bound parameter; if several
		// rows share the index, the last name read wins, and with no match null is returned.
		String index = String.valueOf(numid);
		Cursor cursor = sqliteDatabase.rawQuery("SELECT * FROM " + MYTAB
				+ " WHERE " + MYINDEX + " = ?", new String[] { index });
		String name = null;
		while (cursor.moveToNext()) {
			name = cursor.getString(cursor
					.getColumnIndex(MYNAME));
			String id = cursor.getString(cursor
					.getColumnIndex(MYINDEX));
			Log.i("appdebug", "data name=" + name + id);
		}
		cursor.close();
		return name;
	}

	// 待选文字的容器
	private LinearLayout mViewWordsContainer;

	@Override
	protected void onPause() {
		// 控制动画逻辑
		mViewDisc.clearAnimation();
		// 暂停音乐
		MyPlayer.stopSong(this);
		super.onPause();
		// Keeps the larger of the stored and in-memory coin counts. Example: memory 80 and stored
		// 120 leaves 120 shown, saved and adopted; memory 80 and stored 60 saves 80.
		int answerCoins = FileOperate.getGameCoins(this);
		mTextCurrentCoin.setText(mCurrentCoins + "");
		FileOperate.gameLevelSave(this, mAlblumName, mCurrentIndex);

		if (answerCoins > mCurrentCoins) {
			FileOperate.gameCoinsSave(this, answerCoins);
			mTextCurrentCoin.setText(answerCoins + "");
			mCurrentCoins = answerCoins;
		} else {
			FileOperate.gameCoinsSave(this, mCurrentCoins);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This is the same reconciliation as in onPause, run when the screen returns, so a larger
		// count stored while it was paused is picked up.
		int answerCoins = FileOperate.getGameCoins(this);

		if (answerCoins > mCurrentCoins) {
			FileOperate.gameCoinsSave(this, answerCoins);
			mTextCurrentCoin.setText(answerCoins + "");
			mCurrentCoins = answerCoins;
		} else {
			FileOperate.gameCoinsSave(this, mCurrentCoins);
			mTextCurrentCoin.setText(mCurrentCoins + "");
		}
	}

	/**
	 * 处理开始游戏按钮事件
	 */
	private void handlePlayButton() {
		// 如果光盘已经启动则返回
		if (mViewDisc != null) {
			// While the disc spins, a second press does nothing; the animation-end listener clears
			// the flag.
			if (!mIsRunning) {
				// 启动光盘动画
				mViewDisc.startAnimation(mDiscAnim);
				// 播放音乐
				MyPlayer.playSong(this, mCurrentSong.getSongFileName(),
						mCurrentSong.getSongPathType(),
						mCurrentSong.getAlbumName(), mViewDisc);
				mbtnGameStart.setVisibility(View.INVISIBLE);
				mIsRunning = true;

				// 获得歌曲时间
				MainActivity.SONG_DURATION = MyPlayer.getCurSongDuration();
				// The rotation length is set to the song length reported by MyPlayer;
				// SONG_DURATION is static, so the value is shared by all instances.
				mDiscAnim.setDuration(SONG_DURATION);
			}
		}
	}

	/**
	 * 初始化当前需要显示的数据
	 */
	private void initCurrentData(boolean boolCurrentIndex) {
		// 初始化已选择的文字框
		mSelWords = initSelectWord();

		// initSelectWord is called first because it sets mCurrentSong, which initGetWord and
		// updateData read next; removeAllViews drops the previous level's slots before the new
		// ones are added.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(
				getResources().getDimensionPixelOffset(
						R.dimen.select_world_width), getResources()
						.getDimensionPixelOffset(R.dimen.select_world_height));

		mViewWordsContainer.removeAllViews();

		for (int i = 0; i < mSelWords.size(); i++) {
			mViewWordsContainer.addView(mSelWords.get(i).mViewButton, params);
		}

		// 获得数据
		mAllWords = initGetWord();
		// 更新数据，重新显示
		mMyGridView.updateData(mAllWords, mCurrentSong.getSongType());

		// 显示当前的关数
		mTextCurrentIndex.setText((mCurrentIndex + 1) + "");

		// Only the pass panel's next button passes true, which starts the next song at once.
		if (boolCurrentIndex) {
			handlePlayButton();
		}
	}

	/**
	 * 初始化已选文字框
	 * 
	 * @return
	 */
	private ArrayList<WordButton> initSelectWord() {
		// Builds one empty slot per getSongNameLenth; tapping a slot returns its candidate to the
		// grid through cleanSelectWord and plays tone 1.
		mCurrentSong = initCurrentSong();
		final ArrayList<WordButton> data = new ArrayList<WordButton>();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDimensionPixelOffset(
						R.dimen.select_world_width), getResources()
						.getDimensionPixelOffset(R.dimen.select_world_height));

		for (int i = 0; i < mCurrentSong.getSongNameLenth(); i++) {
			View view = Tools.getView(this, R.layout.self_ui_gridview_item);

			final WordButton btnWord = new WordButton();

			btnWord.mViewButton = (Button) view
					.findViewById(R.id.btn_gridview_item);
			btnWord.mViewButton.setTextColor(Color.WHITE);
			btnWord.mViewButton.setText("");
			btnWord.mIsVisible = false;

			btnWord.mViewButton
					.setBackgroundResource(R.drawable.white_button_bg);

			data.add(btnWord);

			btnWord.mViewButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					cleanSelectWord(btnWord);
					MyPlayer.playTone(MainActivity.this, 1);
				}
			});
		}

		return data;
	}

	/**
	 * 获得待选数据
	 * 
	 * @return
	 */
	private ArrayList<WordButton> initGetWord() {
		// Wraps the 20 shuffled strings in WordButtons; cleanSelectWord later uses a slot's mIndex
		// as a position in this list, so the grid's indices must match this order.
		ArrayList<WordButton> data = new ArrayList<WordButton>();

		String[] allWord = generateAllWord();

		// 获取所有的数据
		for (int i = 0; i < COUNTS_WORDS; i++) {
			WordButton btn = new WordButton();
			btn.mWordString = allWord[i];
			data.add(btn);
		}

		return data;
	}

	@Override
	public void onWordButtonClickListener(WordButton wordButton) {
		setSelectWord(wordButton);

		// 检查答案
		int checkResult = checkAnswer();

		// 检查结果
		if (checkResult == ANSWER_RIGHT) {
			// The isShown check keeps a second completed answer from awarding coins and raising
			// the level counter again while the pass panel is already visible.
			if (!mPassEvent.isShown()) {
				// 设置所有文字的颜色为白色
				for (int i = 0; i < mSelWords.size(); i++) {
					mSelWords.get(i).mViewButton.setTextColor(Color.WHITE);
				}
				// 改变过关数
				int lastLevel = FileOperate
						.getLevel(getApplicationContext());
				FileOperate.levelSave(getApplicationContext(), lastLevel + 1);
				// 通关后音效动作
				handlePassEvent();
			}
		} else if (checkResult == ANSWER_WRONG) {
			// 错误动画
			sparkWord();
		} else if (checkResult == ANSWER_LACK) {
			// 设置所有文字的颜色为绿色
			for (int i = 0; i < mSelWords.size(); i++) {
				// ANSWER_LACK repaints every slot green, the colour setSelectWord uses, which
				// replaces any red left by sparkWord.
				mSelWords.get(i).mViewButton.setTextColor(Color.rgb(0x31, 0xC2,
						0x7C));
			}
		}
	}

	/**
	 * 生成当前要显示的歌曲
	 * 
	 * @return
	 */
	private GetSong initCurrentSong() {
		GetSong song = new GetSong();

		// Each songinfos row is a string array read at the Const column positions; mCurrentIndex
		// must be below the row count, and judegIsPassed checks this before the next level is
		// built.
		String[] temp = mAlbum.getSonginfos()[mCurrentIndex];

		song.setSongFileName(temp[Const.INDEX_FILE_NAME]);
		song.setSongName(temp[Const.INDEX_SONG_NAME]);
		song.setSongType(temp[Const.INDEX_SONG_TYPE]);
		song.setAlbumName(temp[Const.INDEX_SONG_PKGNAME]);

		// Online songs get the path type "/data" and all others get "ASSERT"; the value is passed
		// unchanged to MyPlayer.playSong.
		if (temp[Const.INDEX_SONG_ONLINE_STATUS].equals(Const.ONLINE)) {
			song.setSongPathType("/data");
		} else {
			song.setSongPathType("ASSERT");
		}

		return song;
	}

	/**
	 * 随机生成一个汉字
	 * 
	 * @return
	 */
	private char getRandomWord() {
		String word = "";

		Random random = new Random();
		// nextInt already returns non-negative values, so hight ranges over 176–205 and low over
		// 161–230; the pair is decoded as GBK and the first resulting char is returned.
		int hight = Math.abs(random.nextInt(30)) + 176;
		int low = Math.abs(random.nextInt(70)) + 161;

		// byteValue keeps the low eight bits, so values above 127 become negative bytes with the
		// same bit pattern; for example, 176 becomes -80.
		byte[] wordByte = { Integer.valueOf(hight).byteValue(),
				Integer.valueOf(low).byteValue() };

		try {
			word = new String(wordByte, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return word.charAt(0);
	}

	/**
	 * 生成文字（包括正确文字和随机文字）供玩家选择
	 * 
	 * @return
	 */
	private String[] generateAllWord() {
		String[] allWord = new String[COUNTS_WORDS];

		Random random = new Random();

		// Answer pieces come from splitting the song name on single spaces and fill the first
		// slots before the shuffle.
		String[] answerWords = mCurrentSong.getSongName().split(" ");

		for (int i = 0; i < answerWords.length; i++) {
			allWord[i] = answerWords[i];
			Log.i("appdebug", "the world=" + answerWords[i]);
		}

		// Distractors fill the rest up to 20. Each gets a trailing space, which keeps it from
		// matching the space-free answer pieces and makes any answer containing it fail
		// checkAnswer's comparison with the space-stripped name.
		for (int i = mCurrentSong.getSongNameLenth(); i < COUNTS_WORDS; i++) {
			if (Const.TYPE_EN.equals(mCurrentSong.getSongType())) {
				 allWord[i] = createEnglishWord(1, 98) + " ";
			} else if (Const.TYPE_ZH.equals(mCurrentSong.getSongType())) {
				allWord[i] = getRandomWord() + " ";
			}
		}

		// 打乱文字顺序，将数组顺序打乱
		for (int i = COUNTS_WORDS - 1; i >= 0; i--) {
			// Fisher–Yates shuffle: each position i, from 19 down to 0, swaps with a random index
			// in 0..i. At i=19 that index may be anything from 0 to 19, and at i=0 the entry swaps
			// with itself.
			int index = random.nextInt(i + 1);

			String buf = allWord[index];
			allWord[index] = allWord[i];
			allWord[i] = buf;
		}

		return allWord;
	}

	/**
	 * Returns between start and end lowercase letters, both bounds included. For createWord(3, 5),
	 * Math.random()*3 truncates to 0..2, and adding 3 gives a length of 3..5; each char is 97 plus
	 * 0..25, which is 'a' to 'z'.
	 */
	public static String createWord(int start, int end) {
		// 每次生成随机字符的个数
		int len = (int) (Math.random() * (end - start + 1)) + start;
		String s = "";
		for (int i = 0; i < len; i++) {
			// 随机生成一个小写字母
			int randWord = (int) (Math.random() * 26) + 97;
			s = s + (char) randWord;
		}
		return s;
	}

	/**
	 * The same inclusive range is used here: createEnglishWord(1, 98) picks an indexid from 1 to
	 * 98 and returns that row's name, or null when no row has it.
	 */
	public String createEnglishWord(int start, int end) {
		// 随机选取一个单词的编号
		int index = (int) (Math.random() * (end - start + 1)) + start;
		return getEnglishWord(index);
	}

	/**
	 * 选择的文字框设置文字
	 * 
	 * @param wordButton
	 */
	private void setSelectWord(WordButton wordButton) {
		// Fills the leftmost empty slot and copies the candidate's string and mIndex, so
		// cleanSelectWord can restore it; when every slot is full, no slot is found and the tapped
		// candidate stays visible.
		for (int i = 0; i < mCurrentSong.getSongNameLenth(); i++) {
			if (mSelWords.get(i).mWordString.length() == 0) {
				// 设置答案框显示当前索引的待选文字
				mSelWords.get(i).mViewButton.setText(wordButton.mWordString);
				mSelWords.get(i).mViewButton.setTextColor(Color.rgb(0x31, 0xC2,
						0x7C));
				// 记录索引
				mSelWords.get(i).mWordString = wordButton.mWordString;
				mSelWords.get(i).mIndex = wordButton.mIndex;

				// 设置待选按钮不可视
				setAllWordVisible(wordButton);
				break;
			}
		}
	}

	/**
	 * 设置待选按钮不可视
	 * 
	 * @param wordButton
	 */
	private void setAllWordVisible(WordButton wordButton) {
		// Hides the candidate both in its flag and on screen; it is used when placing a candidate
		// in a slot and when discarding a wrong one, and findNotAnswer skips buttons whose flag is
		// false.
		wordButton.mIsVisible = false;
		wordButton.mViewButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 清除已选文字框的文字
	 * 
	 * @param wordButton
	 */
	private void cleanSelectWord(WordButton wordButton) {
		// An empty slot holds no candidate, and its mIndex may point at one now in another slot.
		if (wordButton.mWordString.length() == 0) {
			return;
		}
		// Clearing the string marks the slot empty for setSelectWord and checkAnswer.
		wordButton.mWordString = "";
		wordButton.mViewButton.setText("");

		// mIndex is the candidate's position in mAllWords; showing it and setting its flag again
		// makes it tappable and eligible for findNotAnswer.
		mAllWords.get(wordButton.mIndex).mViewButton
				.setVisibility(View.VISIBLE);
		mAllWords.get(wordButton.mIndex).mIsVisible = true;
	}

	/**
	 * 检查答案
	 * 
	 * @return
	 */
	private int checkAnswer() {
		// 检查答案是否合法 如果答案不完整则返回
		for (int i = 0; i < mSelWords.size(); i++) {
			if (mSelWords.get(i).mWordString.length() == 0) {
				return ANSWER_LACK;
			}
		}

		// 答案完整则检查答案是否正确
		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < mSelWords.size(); i++) {
			strBuf.append(mSelWords.get(i).mWordString);
		}

		// Slots are joined without separators and compared with the song name stripped of all
		// spaces. For example, the name "ab cd" matches slots "ab" then "cd", while "cd" then "ab"
		// gives ANSWER_WRONG.
		return (strBuf.toString().equals(mCurrentSong.getSongName().replace(
				" ", ""))) ? ANSWER_RIGHT : ANSWER_WRONG;
	}

	/**
	 * 文字闪烁效果
	 */
	private void sparkWord() {
		// The timer thread only posts ticks; change and spardTimes are read and written inside the
		// posted runnable, so all view updates happen on the UI thread.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			boolean change = false;
			int spardTimes = 0;

			@Override
			public void run() {
				MainActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// The colour flips SPARD_TIME (6) times at 150 ms apart; the next tick
						// cancels the timer, which ends its thread.
						if (++spardTimes > SPARD_TIME) {
							timer.cancel();
							return;
						}

						// 显示闪烁的颜色
						for (int i = 0; i < mSelWords.size(); i++) {
							// change starts false, so ticks one to six paint green, red, green,
							// red, green, red, leaving the slots red until the next repaint.
							mSelWords.get(i).mViewButton.setTextColor(change ? Color.RED
									: Color.rgb(0x31, 0xC2, 0x7C));
						}

						change = !change;
					}
				});
			}
		};

		// The first tick comes after 1 ms and then one every 150 ms, so the last colour change
		// happens about 751 ms in and the cancelling tick about 901 ms in.
		timer.schedule(task, 1, 150);
	}

	/**
	 * 过关后事件的处理
	 */
	private void handlePassEvent() {
		// 显示通关的界面
		mbtnGameStart.setEnabled(false);
		// Disabling start, tip and delete blocks paid hints and replay while the pass panel is up;
		// the next button enables them again.
		mBtnTip.setEnabled(false);
		mBtnDelet.setEnabled(false);

		mPassEvent.setVisibility(View.VISIBLE);
		// 停止光盘动画
		mViewDisc.clearAnimation();
		// 停止音乐
		MyPlayer.stopSong(this);
		// 播放音频
		MyPlayer.playTone(this, 2);

		// 奖励玩家金币，并且刷新界面中的金币数字
		String awardCoinsStr = FileOperate.getBmobParam(this, "awardCoins", "5");
		// The award comes from the remote parameter awardCoins, which defaults to "5", and the
		// same string is shown on the panel; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		int awardCoins = Integer.valueOf(awardCoinsStr);
		mCurrentCoins += awardCoins;
		mTextCurrentCoin.setText(mCurrentCoins + "");
		FileOperate.gameCoinsSave(this, mCurrentCoins);

		// 进入下一关
		mCurrentIndex++;
		// The index was advanced just above, so after clearing index 0 it is 1, and the panel
		// shows 1, the one-based number of the level just cleared.
		mTextPassIndex = (TextView) findViewById(R.id.text_pass_level);
		mTextPassIndex.setText(mCurrentIndex + "");

		// 显示当前正确神曲的名字
		mTextCurrentPassSongName = (TextView) findViewById(R.id.text_pass_song_name);
		mTextCurrentPassSongName.setText(mCurrentSong.getSongName());

		text_pass_award_coin = (TextView) findViewById(R.id.text_pass_award_coin);
		text_pass_award_coin.setText(awardCoinsStr);

		// 显示下一首
		Button btnPass = (Button) findViewById(R.id.btn_pass_next);
		// setOnClickListener replaces any earlier listener, so registering it on every pass does
		// not stack handlers.
		btnPass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mbtnGameStart.setEnabled(true);
				mBtnTip.setEnabled(true);
				mBtnDelet.setEnabled(true);
				MyPlayer.playTone(MainActivity.this, 0);

				// This check must come before initCurrentData, because after the last song
				// mCurrentIndex equals the songinfos length and initCurrentSong would read past
				// the end.
				if (judegIsPassed()) {
					// 全部闯关成功
					FileOperate.PassViewStatusSave(MainActivity.this, true);
					// 启动通关界面
					Intent intent = new Intent(MainActivity.this,
							AllPassView.class);
					intent.putExtra("logUrl", mAlbum.getCoverLogoUrl());
					startActivity(intent);
					finish();
				} else {
					mPassEvent.setVisibility(View.INVISIBLE);
					// 重新运行
					initCurrentData(true);
				}
			}
		});
		// 显示收藏
		Button collect = (Button) findViewById(R.id.btn_pass_share);
		collect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isSameSong = false;
				// initDataBase fills the db and cursor fields, and closedatabase releases them at
				// the end of this click; the loop compares column 0 (song) of every saved row with
				// the current name.
				initDataBase();
				// 循环
				while (cursor.moveToNext()) {
					if (cursor.getString(0).equals(
							mCurrentSong.getSongName().toString())) {
						// 此歌名已经添加
						Toast.makeText(getApplicationContext(), "此歌名已经添加",
								500).show();
						isSameSong = true;
					}
				}
				// The name is inserted into the songname table only when no row matched.
				if (!isSameSong) {
					ContentValues values = new ContentValues();
					values.put("song", mCurrentSong
							.getSongName().toString());
					db.insert("songname", null, values);
					// 此歌名添加成功
					Toast.makeText(getApplicationContext(), "此歌名添加成功", 500)
							.show();
				}
				closedatabase();
			}
		});

	}

	/**
	 * 判断是否已经过了所有的歌卡面
	 * 
	 * @return
	 */
	private boolean judegIsPassed() {
		// True once mCurrentIndex has moved past the last row; for an album of 10 songs, that is
		// index 10.
		return mCurrentIndex == mAlbum.getSonginfos().length;
	}

	/**
	 * 获得删除一个错误答案的金币数量
	 */
	private int getDeletWordCoin() {
		// Costs come from the remote parameters deleteCoins and tipCoins, defaulting to "10" and
		// "50", and are read again on every call.
		return Integer.valueOf(FileOperate.getBmobParam(this, "deleteCoins", "10"));
	}

	/**
	 * 获得提示一个正确答案的金币数量
	 * 
	 * @return
	 */
	private int getTipWordCoin() {
		return Integer.valueOf(FileOperate.getBmobParam(this, "tipCoins", "50"));
	}

	/**
	 * 操作当前用户金币
	 * 
	 * @param data
	 */
	private void handleCoins(int data) {
		// data is a signed change that is negative when spending; the new total is shown and saved
		// at once.
		mCurrentCoins += data;
		mTextCurrentCoin.setText(mCurrentCoins + "");
		FileOperate.gameCoinsSave(this, mCurrentCoins);
	}

	/**
	 * 删除待选生中一个错误答案
	 */
	private void deletOneWord() {
		// 判断当前金币是否够用
		if (mCurrentCoins - getDeletWordCoin() >= 0) {
			// 将这个文字从数据中隐藏
			WordButton notAnswer = findNotAnswer();
			// The affordability check above lets 25 coins pay a cost of 10 (25 − 10 = 15 ≥ 0) but
			// sends 5 coins to the store dialog; the player is charged only when a wrong candidate
			// was found and hidden.
			if (notAnswer != null) {
				setAllWordVisible(notAnswer);
				// 扣除金币并且更新状态
				handleCoins(-getDeletWordCoin());
			}
		} else {
			// 金币不足，显示对话框
			showConfirmDialog(ID_DIALOG_LACK_COINS_WORD);
		}
	}

	/**
	 * 自动选择一个答案
	 */
	private void tipOneWord() {
		// tipWord stays false both when no slot is empty and when coins are short, so a coin
		// shortage shows the store dialog and also runs the flash.
		boolean tipWord = false;
		// 判断当前金币是否够用
		if (mCurrentCoins - getTipWordCoin() >= 0) {
			for (int i = 0; i < mSelWords.size(); i++) {
				// This finds the leftmost empty slot i, and onWordButtonClickListener also fills
				// the leftmost empty slot, so the hinted candidate lands in slot i and the answer
				// is checked as for a tap.
				if (mSelWords.get(i).mWordString.length() == 0) {
					// 将这个答案写到已选玩文字框内
					onWordButtonClickListener(findIsAnswer(i));
					tipWord = true;
					// 扣除金币并且更新状态
					handleCoins(-getTipWordCoin());

					break;
				}
			}
		} else {
			// 金币不足，显示对话框
			showConfirmDialog(ID_DIALOG_LACK_COINS_WORD);
		}
		if (!tipWord) {
			// 播放闪烁动画
			sparkWord();
		}
	}

	/**
	 * 查找一个不是答案的文字
	 */
	private WordButton findNotAnswer() {
		// Samples random positions until it hits a visible candidate that is not part of the
		// answer; after 1001 misses it returns null, for example when every distractor is already
		// hidden.
		Random random = new Random();

		WordButton buf = null;
		int counts = 0;

		while (true) {
			int index = random.nextInt(COUNTS_WORDS);
			buf = mAllWords.get(index);
			if (buf.mIsVisible && !isTheAnswerWord(buf)) {
				return buf;
			}
			counts++;
			if (counts > 1000) {
				return null;
			}
		}
	}

	/**
	 * 查找一个是答案的文字
	 */
	private WordButton findIsAnswer(int index) {
		// Returns the first of the 20 candidates whose string equals the index-th answer
		// character, whether or not it is visible, or null when none matches.
		WordButton buf = null;
		for (int i = 0; i < COUNTS_WORDS; i++) {
			buf = mAllWords.get(i);
			String c = mCurrentSong.getSongNameChar()[index];
			if (buf.mWordString.equals(c + "")) {
				Log.i("appdebug", "buf=" + buf);
				return buf;
			}
		}
		return null;
	}

	/**
	 * 判断一个文字是否为答案
	 */
	private boolean isTheAnswerWord(WordButton word) {
		// True when the string equals any single character of the song name, checked over
		// getSongNameLenth positions.
		boolean result = false;

		for (int i = 0; i < mCurrentSong.getSongNameLenth(); i++) {
			if (word.mWordString.equals("" + mCurrentSong.getSongNameChar()[i])) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * 处理删除按钮的事件，确认后删除一个错误答案
	 */
	private void handleDeletWord() {
		// 设置删除按钮事件
		mBtnDelet.setOnClickListener(new OnClickListener() {

			// The click only asks for confirmation; deletOneWord runs from the dialog's confirm
			// listener.
			@Override
			public void onClick(View v) {
				MyPlayer.playTone(MainActivity.this, 0);
				showConfirmDialog(ID_DIALOG_DELET_WORD);
			}
		});
	}

	/**
	 * 处理提示选择的正确文字
	 */
	private void handleTipWord() {
		// 增加提示文字事件
		mBtnTip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPlayer.playTone(MainActivity.this, 0);
				showConfirmDialog(ID_DIALOG_TIP_WORD);
			}
		});
	}

	// 设置删除一个错误答案对话框的按钮事件监听
	private iDialogButtonListener mBtnConfirmDeletWordListener = new iDialogButtonListener() {

		// Each confirm listener maps to one action: delete runs deletOneWord, tip runs tipOneWord,
		// and the shortage dialog opens CoinStore.
		@Override
		public void onClick() {
			deletOneWord();
		}
	};

	// 设置提示一个答案对话框的按钮事件监听
	private iDialogButtonListener mBtnConfirmTipWordListener = new iDialogButtonListener() {

		@Override
		public void onClick() {
			tipOneWord();
		}
	};

	// 设置金币不足对话框的按钮事件监听
	private iDialogButtonListener mBtnConfirmLackCoinsListener = new iDialogButtonListener() {

		@Override
		public void onClick() {
			Tools.startIntent(MainActivity.this, CoinStore.class);
		}
	};

	/**
	 * 显示对话框
	 * 
	 * @param id
	 */
	private void showConfirmDialog(int id) {
		// Picks the message and confirm listener by dialog id, with the cost read when the dialog
		// is shown; an unknown id shows nothing.
		switch (id) {
		case ID_DIALOG_DELET_WORD:
			Tools.showDialog(MainActivity.this,
					"确认花掉" + getDeletWordCoin() + "个金币去掉一个错误答案",
					mBtnConfirmDeletWordListener);
			break;
		case ID_DIALOG_TIP_WORD:
			Tools.showDialog(MainActivity.this,
					"确认花掉" + getTipWordCoin() + "个金币获得一个文字提示",
					mBtnConfirmTipWordListener);
			break;
		case ID_DIALOG_LACK_COINS_WORD:
			Tools.showDialog(MainActivity.this, "金币不足，去商店补充？",
					mBtnConfirmLackCoinsListener);
			break;
		}
	}

	/**
	 * 对图片做模糊处理
	 */
	@SuppressLint("NewApi")
	public Bitmap blurBitmap(Bitmap bitmap) {

		// Let's create an empty bitmap with the same size of the bitmap we want
		// to blur
		Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// Instantiate a new Renderscript
		RenderScript rs = RenderScript.create(getApplicationContext());

		// Create an Intrinsic Blur Script using the Renderscript
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));

		// Create the Allocations (in/out) with the Renderscript and the in/out
		// bitmaps
		Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
		// The input and an equally sized ARGB_8888 output are wrapped as allocations; 25 is the
		// largest radius ScriptIntrinsicBlur accepts.
		Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

		// Set the radius of the blur
		blurScript.setRadius(25.f);

		// Perform the Renderscript
		blurScript.setInput(allIn);
		blurScript.forEach(allOut);

		// Copy the final bitmap created by the out Allocation to the outBitmap
		allOut.copyTo(outBitmap);

		// After finishing everything, we destroy the Renderscript.
		rs.destroy();

		return outBitmap;

	}

	/**
	 * Defers fastBlur until the disc view is about to draw, when layout positions are known; the
	 * listener removes itself first so the blur runs once.
	 */
	private void applyBlur(final Bitmap bmp) {
		mViewDisc.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
					@Override
					public boolean onPreDraw() {
						mViewDisc.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						mViewDisc.buildDrawingCache();

						fastBlur(bmp, main_bg);
						return true;
					}
				});
	}

	private void fastBlur(Bitmap bkg, View view) {
		float scaleFactor = 16;
		float radius = 25;

		// The overlay size comes from the screen size, so 1080×1920 gives 24×25 pixels. The canvas
		// shifts by the view's offset and scales by 1/16, so bkg is drawn shrunk into it before
		// FastBlur.doBlur smooths it.
		Bitmap overlay = Bitmap.createBitmap(
				width / 45,
				height / 75, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop()
				/ scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);

		overlay = FastBlur.doBlur(overlay, (int) radius, true);
		Drawable d = new BitmapDrawable(getResources(), overlay);
		view.setBackground(d);
		// The view's layout size is set to the full screen so the small overlay is stretched over
		// the whole background.
		view.getLayoutParams().width = width;
		view.getLayoutParams().height = height;

	}

	// 打开收藏数据库并查询已收藏的歌名
	public void initDataBase() {
		// Opens the collection database through the one-argument MyDatebaseHelp constructor and
		// queries the song column of songname; pair it with closedatabase.
		databasehelp = new MyDatebaseHelp(this);
		db = databasehelp.getWritableDatabase();
		cursor = db.query("songname", new String[] {
				"song", }, null, null, null, null,
				null);

	}

	/**
	 * Closes the cursor, the database and the helper in that order; it must follow initDataBase,
	 * since these fields start null.
	 */
	public void closedatabase() {
		cursor.close();
		db.close();
		databasehelp.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
        // The statistic is sent before finish, the same as for the on-screen back bar.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if ("true".equals(FileOperate.getBmobParam(
    				getApplicationContext(), "statisticOn", ""))) {
				summitStatistic(mAlblumName);
			}
        	finish();
        }
        // super.onKeyDown still runs after finish, including for the back key.
        return super.onKeyDown(keyCode, event);
	}
	
	// 统计专辑点击率
	public void summitStatistic(String albumName) {
		// Records the album name and the user's UUID; both callbacks are empty, so success and
		// failure are ignored.
		Statistic statistic = new Statistic();
		statistic.setAlbumName(albumName);
		statistic.setUser(FileOperate.getUserUUID(getApplicationContext()));
		statistic.save(this, new SaveListener() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure(int arg0, String arg1) {

			}
		});
	}
}
