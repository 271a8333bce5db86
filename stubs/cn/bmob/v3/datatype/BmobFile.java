/*
 * Stand-in for the Bmob back end: a stored file's address.
 */
package cn.bmob.v3.datatype;

import android.content.Context;

import java.io.Serializable;

public class BmobFile implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String url;

	public BmobFile(String url) {
		this.url = url;
	}

	public String getFileUrl(Context context) {
		return url;
	}
}
