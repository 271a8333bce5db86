/*
 * Stand-in for the Bmob file store: there is no store here, so every download reports an error.
 */
package com.bmob;

import android.content.Context;

import com.bmob.btp.callback.DownloadListener;

public class BmobProFile {
	private static final BmobProFile INSTANCE = new BmobProFile();

	public static BmobProFile getInstance(Context context) {
		return INSTANCE;
	}

	public void download(String fileName, DownloadListener listener) {
		listener.onError(-1, "没有文件服务: " + fileName);
	}
}
