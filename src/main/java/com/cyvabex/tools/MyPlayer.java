/*
 * Keeps one shared MediaPlayer for songs and, in static fields, one lazily created player for each
 * sound effect. These players live for the whole process. playSong resets and reloads the song
 * player on every call, so only one song plays at a time. Each tone is prepared on its first use
 * and started again on later calls. getCurSongDuration reads the shared song player, so it needs
 * an earlier playSong.
 */
package com.cyvabex.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * 播放歌曲和音效
 */
public class MyPlayer {

	// 音效：0确认 1取消 2金币/过关
	private static final String[] TONE_NAMES = { "enter.mp3", "cancel.mp3", "coin.mp3" };
	private static MediaPlayer[] mToneMediaPlayer = new MediaPlayer[TONE_NAMES.length];

	private static MediaPlayer mMusicMediaPlayer;

	/**
	 * 播放歌曲：pathType为"ASSERT"时从assets读取，为"/data"时从下载解压的专辑目录读取
	 */
	public static void playSong(Context context, String fileName, String pathType,
			String albumName, View view) {
		if (mMusicMediaPlayer == null) {
			mMusicMediaPlayer = new MediaPlayer();
		}
		// reset returns the player to its idle state, so setDataSource can be called again for the
		// next song.
		mMusicMediaPlayer.reset();
		try {
			if ("ASSERT".equals(pathType)) {
				// The asset descriptor points into the package file, so the offset and length are
				// needed to play only this entry.
				AssetFileDescriptor fd = context.getAssets().openFd(fileName);
				mMusicMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
						fd.getLength());
				fd.close();
			} else {
				// Any pathType other than "ASSERT" lands here; album "myalbum" and file "a.mp3"
				// give /data/data/<package>/myalbum/a.mp3.
				mMusicMediaPlayer.setDataSource("/data/data/" + context.getPackageName()
						+ File.separator + albumName + File.separator + fileName);
			}
			mMusicMediaPlayer.prepare();
			mMusicMediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void stopSong(Context context) {
		if (mMusicMediaPlayer != null) {
			mMusicMediaPlayer.stop();
		}
	}

	/**
	 * 当前歌曲的时长，毫秒
	 */
	public static int getCurSongDuration() {
		// The song player is still null until playSong has run once.
		return mMusicMediaPlayer.getDuration();
	}

	public static void playTone(Context context, int index) {
		try {
			// index must be 0, 1 or 2, matching TONE_NAMES.
			if (mToneMediaPlayer[index] == null) {
				AssetFileDescriptor fd = context.getAssets().openFd(TONE_NAMES[index]);
				mToneMediaPlayer[index] = new MediaPlayer();
				mToneMediaPlayer[index].setDataSource(fd.getFileDescriptor(),
						fd.getStartOffset(), fd.getLength());
				fd.close();
				mToneMediaPlayer[index].prepare();
			}
			mToneMediaPlayer[index].start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
