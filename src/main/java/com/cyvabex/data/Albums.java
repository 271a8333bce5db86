package com.cyvabex.data;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * Bmob row of one online album; the public fields are mapped to columns by their names.
 */
public class Albums extends BmobObject {
	/**
	 * Fixed serial version. Changing it makes objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 101L;
	public String name;//专辑名字
	public String category;//专辑分类
	/**
	 * Stored as text, not boolean. Rows hold "true" for paid albums and "false" for free ones.
	 */
	public String payForDownLoad;//是否付费下载
	public String coverUrl;//封面地址
	public BmobFile picFile;//封面图片
	public String albumUrl;//压缩包Url
	public String albumFileName;//压缩包名字

	public String getName() {
		return name;
	}
	public String getCategory() {
		return category;
	}
	public String getPayForDownLoad() {
		return payForDownLoad;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public BmobFile getPicFile() {
		return picFile;
	}
	public String getAlbumUrl() {
		return albumUrl;
	}
	public String getAlbumFileName() {
		return albumFileName;
	}
}
