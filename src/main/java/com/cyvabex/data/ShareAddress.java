/*
 * A Bmob record holding a single download-address string, exposed through a plain public field
 * plus a getter and setter.
 */
package com.cyvabex.data;

import cn.bmob.v3.BmobObject;

public class ShareAddress extends BmobObject {
	private static final long serialVersionUID = 101L;
	public String downloadAddress;

	public String getDownloadAddress() {
		return downloadAddress;
	}

	public void setDownloadAddress(String downloadAddress) {
		this.downloadAddress = downloadAddress;
	}
}
