/*
 * Static helpers: a short toast, and a blocking HTTP download that streams the body into a file
 * and reports each chunk through a Handler. downloadFile does its network work on the calling
 * thread, so it has to run off the Android main thread. The handler receives one
 * MyAdapter.DOWNLOAD message per chunk it reads.
 */
package com.cyvabex.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvabex.adapter.MyAdapter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommonUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 下载文件到path，每读一段就发一条DOWNLOAD消息：arg1为总长度，arg2为这一段的字节数
	 * @return 整个文件都下载完成才返回true
	 */
	public static boolean downloadFile(String url, String path, Handler handler) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(30 * 1000);
			// Any status other than 200 returns false before the output file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return false;
			}
			// This is -1 when the server sends no length, and then got can never equal total.
			int total = conn.getContentLength();
			int got = 0;
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(path);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				os.write(buffer, 0, n);
				got += n;
				// arg2 holds the size of this chunk, not the running total, so the receiver must
				// add the chunks up; for example, 10000 bytes arrive as 4096, 4096 and 1808.
				handler.sendMessage(Message.obtain(handler, MyAdapter.DOWNLOAD, total, n));
			}
			os.close();
			is.close();
			conn.disconnect();
			// Returns true only if the bytes counted match the announced length; the file at path
			// stays in place in either case.
			return got == total;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
