package com.cyvabex.data;

import cn.bmob.v3.BmobObject;

/**
 * Bmob row counting one visit of an album by one user.
 */
public class Statistic extends BmobObject {
	private static final long serialVersionUID = 101L;
	public String albumName;//专辑名字
	/**
	 * The user's UUID as text. One row is saved per visit.
	 */
	public String user;//用户UUID

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public void setUser(String user) {
		this.user = user;
	}
}
