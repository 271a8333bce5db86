/*
 * Stand-in for the Bmob file store: the answer to a download.
 */
package com.bmob.btp.callback;

public interface DownloadListener {
	void onSuccess(String fullPath);

	void onProgress(String localPath, int percent);

	void onError(int statuscode, String errormsg);
}
