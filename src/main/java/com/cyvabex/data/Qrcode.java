/*
 * A Bmob record holding one BmobFile; its accessors are named getBmobFile and setBmobFile but read
 * and write the qrCodeUrl field.
 */
package com.cyvabex.data;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class Qrcode extends BmobObject {
	private static final long serialVersionUID = 101L;
	public BmobFile qrCodeUrl;

	public BmobFile getBmobFile() {
		return qrCodeUrl;
	}

	public void setBmobFile(BmobFile bmobFile) {
		this.qrCodeUrl = bmobFile;
	}
}
