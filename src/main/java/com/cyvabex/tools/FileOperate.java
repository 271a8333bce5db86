/*
 * Keeps the game's state and settings in Android SharedPreferences, each value in its own named
 * preferences file, with a getter that reads it with a default and a save method that writes and
 * commits it. Every getter also copies what it read into a matching public or private static
 * field, so other code can read the last value without a Context. Remote parameters are cached in
 * the "PARAM" file by setBmobParam and read back by getBmobParam, and getGameCoins takes its
 * starting balance from there. The class also loads a word list from the app assets and a song
 * list from a tagged text file, counts days between yyyy-MM-dd dates, and extracts zip archives
 * while refusing any entry whose path leaves the target folder.
 */
package com.cyvabex.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyvabex.data.Album;
import com.cyvabex.data.Param;
import com.cyvabex.model.EnglishWord;
import com.cyvabex.model.GetSong;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extends Activity, but only upZipFileWithoutFolder needs an instance; everything else is static.
 * The static fields change only when a getter runs, not when a save method runs, so after a save
 * they keep the old value until the matching getter is called again.
 */
public class FileOperate extends Activity {
	/** 关卡主键 **/
	public static final int GAME_LEVEL = 0;
	/** 游戏里的金币数量 **/
	public static final int GAME_COINS = 1;
	/** 保存文件名 **/
	public static final String DATA_FILE_NAME = "Data";
	/**英文单词数组**/
	public static ArrayList<EnglishWord> arrayLists;
	/**关卡初值**/
	private static int gameLevel = 0;
	/** 每个游戏的游戏金币数量 **/
	public static int gameCoins = 0;
	/**游戏内金币**/
	public static int gameOffCoins = 0;
	/** 判断游戏是否第一次登录 **/
	public static boolean firstLogin = false;
	/**判断游戏是否第一次玩**/
	public static int level = 0;
	/**下载状态**/
	private static boolean isDownLoad = false;
	/**游戏名字**/
	public static String downLoadItemName = "";
	/**用户UUID**/
	public static String userUUid = "";
	/**游戏开始位置**/
	private static int position = 0;
	/**参数**/
	public static String param;
	/**判断进入广告页面还是游戏页面**/
	public static boolean isPassView = false;
	/**判断广告屏幕第一次出现**/
	public static boolean first = true;
	/**记录运行天数**/
	public static String days;
	/**上次记录时间**/
	public static String preDay;
	
	/**
	 * 在打开游戏的时候，给gameLevel赋值
	 * 
	 * @return
	 */
	public static int getGameLevel(Context context, Album album) {
		// With no album nothing is read from storage: the level cached by the previous call with
		// an album comes back, or 0 if there was none.
		if(album == null) {
			return gameLevel;
		}
		
		// The level is kept per album in a file named by the literal prefix "DATA_FILE_NAME_" plus
		// the album name, so gameLevelSave must be given the same name string to be read back
		// here; the prefix does not follow the value of DATA_FILE_NAME.
		String item_name = album.getName();
		album.getSonginfos();
		// 先取出SharedPreferences中的数据
		SharedPreferences prefer = context.getSharedPreferences("DATA_FILE_NAME_" + item_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();
		
		// An album with no saved level gives 0.
		gameLevel = prefer.getInt("GameLevel", 0);
		
		editor.commit();
		return gameLevel;
	}

	/**
	 * 在用户退出游戏的时候，保存关卡
	 * 
	 * @param item_name
	 * @param id
	 */
	public static void gameLevelSave(Context context, String item_name, int id) {
		// Same per-album file and key as getGameLevel; commit writes synchronously before
		// returning.
		SharedPreferences prefer = context.getSharedPreferences("DATA_FILE_NAME_" + item_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putInt("GameLevel", id);

		editor.commit();
	}

	/**
	 * 在打开游戏的时候，给gameCoins赋值
	 * 
	 * @return
	 */
	public static int getGameCoins(Context context) {
		// The default balance is the cached remote parameter "totalCoins", or "50" when no
		// parameters have been cached; Integer.valueOf throws NumberFormatException if the cached
		// string is not a whole number.
		String total_coins = getBmobParam(context, "totalCoins", "50");
		int toalCoins = Integer.valueOf(total_coins);
		
		// 先取出SharedPreferences中的数据
		SharedPreferences prefer = context.getSharedPreferences("GAME_COINS",Context.MODE_PRIVATE);
		// That default applies only until gameCoinsSave stores a value. Example: with nothing
		// saved and no parameters cached the result is 50; after gameCoinsSave(context, 20) it is
		// 20, whatever totalCoins holds.
		gameCoins = prefer.getInt("GameCoins", toalCoins);
		return gameCoins;
	}

	/**
	 * 在用户退出游戏的时候，保存游戏金币数
	 * 
	 * @param value
	 */
	public static void gameCoinsSave(Context context, int value) {
		// Same file and key as getGameCoins, so the saved count replaces the parameter default
		// from then on.
		SharedPreferences prefer = context.getSharedPreferences("GAME_COINS",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putInt("GameCoins", value);
		editor.commit();
	}
	
	/**
	 * 在打开游戏的时候，给gameOffCoins赋值
	 * 
	 * @return
	 */
	public static int getGameOffCoins(Context context) {
		// 先取出SharedPreferences中的数据
		SharedPreferences prefer = context.getSharedPreferences("GAME_OFF_COINS",Context.MODE_PRIVATE);
		// A separate file from GameCoins, with 0 as default and no remote parameter involved.
		gameOffCoins = prefer.getInt("GameOffCoins", 0);
		return gameOffCoins;
	}

	/**
	 * 在用户退出游戏的时候，保存游戏内金币数
	 * 
	 * @param value
	 */
	public static void gameOffCoinsSave(Context context, int value) {
		SharedPreferences prefer = context.getSharedPreferences("GAME_OFF_COINS",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putInt("GameOffCoins", value);
		editor.commit();
	}

	/**
	 * 判断游戏是否第一次登录
	 * 
	 * @return
	 */
	public static boolean getFirstLogin(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("FIRST_LOGIN",Context.MODE_PRIVATE);

		// Reports true until firstLoginSave stores false, so a fresh install counts as a first
		// login.
		firstLogin = prefer.getBoolean("FirstLogin", true);

		return firstLogin;
	}

	/**
	 * 判断游戏是否第一次登录
	 * 
	 * @param value
	 */
	public static void firstLoginSave(Context context, boolean value) {
		SharedPreferences prefer = context.getSharedPreferences("FIRST_LOGIN",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putBoolean("FirstLogin", value);

		editor.commit();
	}

	/**
	 * 读取level
	 * 
	 * @return
	 */
	public static int getLevel(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("LEVEL",Context.MODE_PRIVATE);

		// A single app-wide value, kept apart from the per-album GameLevel.
		level = prefer.getInt("Level", 0);

		return level;
	}

	/**
	 * 保存level
	 * 
	 * @param value
	 */
	public static void levelSave(Context context, int value) {
		SharedPreferences prefer = context.getSharedPreferences("LEVEL",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putInt("Level", value);

		editor.commit();
	}
	
	/**
	 * 读取下载状态
	 * 
	 * @return
	 */
	public static boolean getDownLoad(Context context, Album album) {
		// Same rule as getGameLevel: no album returns the cached isDownLoad, or false if no album
		// was ever looked up.
		if(album == null) {
			return isDownLoad;
		}
		
		String item_name = album.getName();
		// Per album, file "ALBUM_DOWNLOAD_" plus the name; downLoadSave must receive the same name
		// for the flag to be found here.
		SharedPreferences prefer = context.getSharedPreferences("ALBUM_DOWNLOAD_" + item_name,Context.MODE_PRIVATE);

		isDownLoad = prefer.getBoolean("DownLoad", false);

		return isDownLoad;
	}

	/**
	 * 保存下载状态
	 * 
	 * @param value
	 */
	public static void downLoadSave(Context context, String item_name, boolean value) {
		SharedPreferences prefer = context.getSharedPreferences("ALBUM_DOWNLOAD_" + item_name,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putBoolean("DownLoad", value);

		editor.commit();
	}
	
	/**
	 * 读取下载的游戏名字
	 * 
	 * @return
	 */
	public static String getDownLoadItemName(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("ITEM_NAME",Context.MODE_PRIVATE);
		downLoadItemName = prefer.getString("ItemName", "");

		return downLoadItemName;
	}

	/**
	 * 保存下载游戏名字
	 * 
	 * @param s
	 */
	public static void DownLoadItemNameSave(Context context, String s) {
		SharedPreferences prefer = context.getSharedPreferences("ITEM_NAME",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putString("ItemName", s);
		editor.commit();
	}
	
	/**
	 * 读取用户UUID
	 * 
	 * @return
	 */
	public static String getUserUUID(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("USER_UUID",Context.MODE_PRIVATE);
		userUUid = prefer.getString("userUUid", "");

		return userUUid;
	}

	/**
	 * 保存用户UUID
	 * 
	 * @param s
	 */
	public static void userUUidSave(Context context, String s) {
		SharedPreferences prefer = context.getSharedPreferences("USER_UUID",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putString("userUUid", s);
		editor.commit();
	}
	
	/**
	 * 读取开始位置
	 * 
	 * @return
	 */
	public static int getPosition(Context context) {
		// The file name "POSTTION" is spelled the same way in positionSave; both must match for
		// the value to be found.
		SharedPreferences prefer = context.getSharedPreferences("POSTTION",Context.MODE_PRIVATE);
		position = prefer.getInt("position", 0);

		return position;
	}

	/**
	 * 保存开始位置
	 * 
	 * @param s
	 */
	public static void positionSave(Context context, int s) {
		SharedPreferences prefer = context.getSharedPreferences("POSTTION",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putInt("position", s);
		editor.commit();
	}
	
	/**
	 * 返回参数
	 * @return
	 */
	public static String getBmobParam(Context context, String key, String value) {
		SharedPreferences prefer = context.getSharedPreferences("PARAM",Context.MODE_PRIVATE);
		// The key must be one that setBmobParam writes, otherwise the caller's default comes back.
		// The static param field ends up holding whichever key was read last.
		param = prefer.getString(key, value);
		
		return param;
	}
	
	/**
	 * 保存参数
	 * @param param_list
	 */
	public static void setBmobParam(Context context, List<Param> param_list) {
		SharedPreferences prefer = context.getSharedPreferences("PARAM",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();
		// Only the first element is stored; an empty list leaves earlier cached values untouched.
		if(param_list.size() > 0) {
			// Each value is stored as the string the Param getter returns; nothing is parsed here,
			// so readers such as getGameCoins convert it themselves.
			editor.putString("totalCoins", param_list.get(0).getTotalCoins());
			editor.putString("tipCoins", param_list.get(0).getTipCoins());
			editor.putString("deleteCoins", param_list.get(0).getDeleteCoins());
			editor.putString("downloadCoins", param_list.get(0).getDownloadCoins());
			editor.putString("summitCoins", param_list.get(0).getSummitCoins());
			editor.putString("awardCoins", param_list.get(0).getAwardCoins());
			editor.putString("startPosition", param_list.get(0).getStartPosition());

			editor.putString("payCoins1", param_list.get(0).getPayCoins1());
			editor.putString("payCoins2", param_list.get(0).getPayCoins2());
			editor.putString("payCoins3", param_list.get(0).getPayCoins3());
			editor.putString("payCoins4", param_list.get(0).getPayCoins4());
			editor.putString("payCoins5", param_list.get(0).getPayCoins5());
			editor.putString("payMoney1", param_list.get(0).getPayMoney1());
			editor.putString("payMoney2", param_list.get(0).getPayMoney2());
			editor.putString("payMoney3", param_list.get(0).getPayMoney3());
			editor.putString("payMoney4", param_list.get(0).getPayMoney4());
			editor.putString("payMoney5", param_list.get(0).getPayMoney5());
			
			editor.putString("statisticOn", param_list.get(0).getStatisticOn());
			editor.putString("adOn", param_list.get(0).getAdOn());
			editor.putString("days", param_list.get(0).getDays());

			// The commit sits inside the size check, so an empty list writes nothing at all.
			editor.commit();
		}
	}
	
	/**
	 * 返回是否进入广告页面
	 * @return
	 */
	public static boolean getPassViewStatus(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("PASSVIEW", Context.MODE_PRIVATE);
		// Defaults to false until PassViewStatusSave stores a value.
		isPassView = prefer.getBoolean("passView", false);

		return isPassView;
	}

	/**
	 * 保存是否进入广告页面
	 * 
	 * @param value
	 */
	public static void PassViewStatusSave(Context context, boolean value) {
		SharedPreferences prefer = context.getSharedPreferences("PASSVIEW", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putBoolean("passView", value);
		editor.commit();
	}
	
	/**
	 * 判断广告屏幕第一次出现
	 * @param context
	 * @return
	 */
	public static boolean getFirst(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("FIRST", Context.MODE_PRIVATE);
		// Defaults to true until firstSave(context, false) is called.
		first = prefer.getBoolean("first", true);

		return first;
	}

	/**
	 * 判断广告屏幕第一次出现
	 * 
	 * @param value
	 */
	public static void firstSave(Context context, boolean value) {
		SharedPreferences prefer = context.getSharedPreferences("FIRST", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putBoolean("first", value);
		editor.commit();
	}
	
	/**
	 * 返回运行天数
	 * @return
	 */
	public static String getDays(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("DAY", Context.MODE_PRIVATE);
		// Defaults to "3" and is kept as a string. setBmobParam caches a "days" key in the
		// separate "PARAM" file, which this method does not read.
		days = prefer.getString("days", "3");

		return days;
	}

	/**
	 * 保存运行天数
	 * 
	 * @param value
	 */
	public static void daysSave(Context context, String value) {
		SharedPreferences prefer = context.getSharedPreferences("DAY", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putString("days", value);
		editor.commit();
	}
	
	/**
	 * 返回上次记录时间
	 * @return
	 */
	public static String getPreDay(Context context) {
		SharedPreferences prefer = context.getSharedPreferences("PREDAY", Context.MODE_PRIVATE);
		// Read from its own "PREDAY" file, kept apart from the "DAY" count.
		preDay = prefer.getString("preDay", "");

		return preDay;
	}

	/**
	 * 保存上次记录时间
	 * 
	 * @param value
	 */
	public static void preDaySave(Context context, String value) {
		SharedPreferences prefer = context.getSharedPreferences("PREDAY", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();

		editor.putString("preDay", value);
		editor.commit();
	}

	/**
	 * 计算给定日期到今天之间差几天，精确到天
	 * @param startDay 起始日期(yyyy-MM-dd)
	 * @return
	 * @throws ParseException
	 */
	public static long getDayCounts(String startDay) throws ParseException{
		// Both strings are parsed with the same pattern and the default time zone, so each becomes
		// local midnight and the hour of the call has no effect. A start three days before today
		// gives 3, today gives 0 and a later day gives a negative count. Text that does not begin
		// with a yyyy-MM-dd date throws ParseException.
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = myFormatter.parse(startDay);
		Date date2 = myFormatter.parse(getToDay());
		// Rounded to whole days, so a day of 23 or 25 hours across a daylight-saving change counts
		// as 1.
		long diff = Math.round( ( date2.getTime() - date1.getTime() ) / (24 * 60 * 60 * 1000.0) );
		Log.v("88888888888888888" , "--------" + getToDay());
		return diff;
	}
	
	/**
	 * 返回现在时间
	 * @return
	 */
	public static String getToDay() {
		// Gives today's date in the default time zone, in the same yyyy-MM-dd pattern that
		// getDayCounts parses.
		Date dNow = new Date();   //当前时间
		Calendar calendar = new GregorianCalendar(); 
		calendar.setTime(dNow); 
		calendar.add(Calendar.DATE,0);
		dNow=calendar.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(dNow);
	}
	
	/**
	 * 读取assets文件中的内容
	 * @param filePath
	 * @param context
	 * @return
	 */
	public static String getFile(String filePath, Context context) {
		// Always opens the asset "words.txt"; filePath appears only in the not-found log message.
		String str = "";
		// arrayLists is replaced before reading, so it holds only this call's words; after a read
		// error it keeps the words read so far.
		arrayLists = new ArrayList<EnglishWord>();
		try {
			InputStream instream = context.getResources().getAssets().open("words.txt");
			
			if (instream != null){
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line;
				int i = 0;
				//分行读取
				while (( line = buffreader.readLine())!= null) {
					EnglishWord e = new EnglishWord();
					e.setName(line.trim());
					// Indexes are 1-based strings in file order, so the first line gets "1" and
					// the second "2". Names are trimmed, but the returned text keeps each line as
					// read, followed by "\n".
					e.setIndex(String.valueOf(++i));
					arrayLists.add(e);
					str += line + "\n";
				}
				instream.close();
			}
		} catch (java.io.FileNotFoundException e) {
			Log.d("TestFile", "The File doesn't not exist." + filePath);
		} catch (IOException e) {
			Log.d("TestFile", e.getMessage());
		}
		return str;
	}
	
	public static List<GetSong> getFile(Context context,String filePath) {
		List<GetSong> list =new ArrayList<GetSong>();
		// This resets arrayLists to an empty list and adds no words, so getEnglishWordsLists
		// returns an empty list after a song load until the asset word list is read again.
		arrayLists = new ArrayList<EnglishWord>();
		try {
			InputStream instream = new BufferedInputStream(new FileInputStream(filePath));
			byte[] head = new byte[3];
			// With no recognised byte-order mark the file is decoded as GB2312.
			String encoding = "gb2312";
			// The first three bytes are only looked at: reset hands them to the reader again. The
			// UTF-16 decoders drop their own BOM; a UTF-8 BOM stays as U+FEFF before the first line.
			instream.mark(3);
			instream.read(head);
			instream.reset();
			// Java bytes are signed, so 0xFF reads as -1: FF FE and FE FF are the UTF-16 marks and
			// EF BB BF the UTF-8 mark. Java's "UTF-16" and "Unicode" decoders both read the mark
			// to choose the byte order.
			if (head[0] == -1 && head[1] == -2)
				encoding = "UTF-16";

			if (head[0] == -2 && head[1] == -1)
				encoding = "Unicode";

			if (head[0] == -17 && head[1] == -69 && head[2] == -65)
				encoding = "UTF-8";

			
			if (instream != null){
				InputStreamReader inputreader = new InputStreamReader(instream,encoding);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line;
				//分行读取
				while (( line = buffreader.readLine())!= null) {
					// NAME is tested first, so a line that contains both words never produces a
					// song; the value cut out here is not kept.
					if(line.contains("NAME")) {
						line=line.trim();
						line.substring(line.indexOf("[NAME]")+"[NAME]".length(), line.length()-1);
					} else if(line.contains("SONG")){
						GetSong getSong =new GetSong();
						line=line.trim();
						// Keeps the text after "[SONG]" minus the final character, then splits on
						// '|', escaped because split takes a regex. Example:
						// "[SONG]a.mp3|Title|pop]" gives file "a.mp3", name "Title", type "pop";
						// missing fields stay unset and any past the third are ignored.
						String[] songinfo=line.substring(line.indexOf("[SONG]")+"[SONG]".length(), line.length()-1).split("\\|");
						Log.i("linwm", songinfo.toString());
						for(int i=0;i<songinfo.length;i++) {
							if (i==0) {		
								getSong.setSongFileName(songinfo[0]);
							}else if(i==1){
								getSong.setSongName(songinfo[1]);
							}else if(i==2){
								getSong.setSongType(songinfo[2]);
							}
						}
						// One GetSong per SONG line, in file order; lines with neither tag are
						// skipped.
						list.add(getSong);
					}
				}
				instream.close();
			}
		} catch (java.io.FileNotFoundException e) {
			Log.d("TestFile", "The File doesn't not exist.");
		} catch (IOException e) {
			Log.d("TestFile", e.getMessage());
		}
		// After a missing file or a read error the list holds the songs parsed up to that point,
		// possibly none.
		return list;
	}
	
	/**
	 * 返回英文单词列表
	 * @return
	 */
	public static ArrayList<EnglishWord> getEnglishWordsLists(){
		// Returns null until one of the getFile methods has run, because arrayLists starts unset.
		return arrayLists;
	}

	/**
	 * Compares canonical paths, which resolve "." and ".." and follow symbolic links. The added
	 * separator stops a sibling such as "out2" passing for base "out", and the base itself counts
	 * as inside. Example: entry "../x" under "out" resolves beside out and fails the test.
	 */
	private static boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}

	/**
	 * 解压文件
	 * @param zipFile
	 * @param folderPath
	 * @throws ZipException
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public static void upZipFile(File zipFile, String folderPath)
			throws ZipException, IOException {
		File desDir = new File(folderPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
			Log.d("desDir", desDir.getName());
		}
		ZipFile zf = new ZipFile(zipFile);
		// Entries are handled in archive order; a rejected entry closes the archive and throws,
		// while entries already written stay on disk.
		for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
			ZipEntry entry = ((ZipEntry)entries.nextElement());
			if (entry.isDirectory()) {
				// 处理压缩包文件夹
				String tmpStr = folderPath + File.separator + entry.getName();
				// The zip reader has already decoded the entry name (UTF-8); the containment check
				// runs on the path that is actually created.
				File folder = new File(tmpStr);
				if (!isInsideFolder(desDir, folder)) {
					zf.close();
					throw new ZipException("Entry outside destination folder: " + entry.getName());
				}
				folder.mkdirs();
				continue;
			}

			String entryPath = folderPath + File.separator + entry.getName();
			File desFile = new File(entryPath);
			// The check runs before any stream is opened or folder created, so a rejected entry
			// leaves nothing behind.
			if (!isInsideFolder(desDir, desFile)) {
				zf.close();
				throw new ZipException("Entry outside destination folder: " + entry.getName());
			}
			InputStream is = zf.getInputStream(entry);
			// Parent folders are created here too, since an archive may list a file before its
			// directory entry or have no directory entries at all.
			if (!desFile.exists()) {
				desFile.getParentFile().mkdirs();
				desFile.createNewFile();
				Log.d("desFile", desFile.getName());
			}
			// FileOutputStream truncates an existing file, so extracting again overwrites the
			// earlier content.
			OutputStream os = new FileOutputStream(desFile);
			byte[] buffer = new byte[1024];
			int realLength;
			// The 1024-byte buffer is filled repeatedly until read returns -1 at the end of the
			// entry.
			while ((realLength = is.read(buffer)) > 0) {
				os.write(buffer, 0, realLength);
				os.flush();
			}
			// Both streams are closed before the next entry, so only one entry is open at a time.
			is.close();
			os.close();
		}
		zf.close();
	}

	/**
	 * 解压文件，不是解压到子文件夹
	 * @param zipFile
	 * @param folderPath
	 * @throws ZipException
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public void upZipFileWithoutFolder(File zipFile, String folderPath)
			throws ZipException, IOException {

		File desDir = new File(folderPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		// Unlike upZipFile, names without the UTF-8 flag are read as GB2312.
		ZipFile zf = new ZipFile(zipFile, Charset.forName("GB2312"));
		for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
			ZipEntry entry = ((ZipEntry) entries.nextElement());
			String entryPath = folderPath + File.separator + entry.getName();
			// Parent folders are created per file; directory entries become folders.
			File desFile = new File(entryPath);
			// Here the containment check comes before the directory test, so one check covers both
			// folders and files.
			if (!isInsideFolder(desDir, desFile)) {
				zf.close();
				throw new ZipException("Entry outside destination folder: " + entry.getName());
			}
			if (entry.isDirectory()) {
				desFile.mkdirs();
				continue;
			}
			InputStream is = zf.getInputStream(entry);
			if (!desFile.exists()) {
				File fileParentDir = desFile.getParentFile();
				if (!fileParentDir.exists()) {
					fileParentDir.mkdirs();
				}
				desFile.createNewFile();
			}
			// As in upZipFile, an existing file is truncated and rewritten.
			OutputStream os = new FileOutputStream(desFile);
			byte[] buffer = new byte[1024];
			int realLength;
			while ((realLength = is.read(buffer)) > 0) {
				os.write(buffer, 0, realLength);
				os.flush();
			}
			is.close();
			os.close();
		}
		zf.close();
	}

}
