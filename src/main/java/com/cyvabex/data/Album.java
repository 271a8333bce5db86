/*
 * Describes one album as the app sees it: where its archive, cover and other file come from
 * online, the local names they take after download and unpacking, flags for download, update,
 * unzip and online state, and a two-dimensional string table. It is Serializable so a whole Album
 * can be stored or passed on, with the cover Bitmap left out of that. Every member is a public
 * field with a getter and setter that only read or assign it, so callers can use either path.
 */
package com.cyvabex.data;

import android.graphics.Bitmap;

import cn.bmob.v3.datatype.BmobFile;

import java.io.Serializable;

public class Album implements Serializable{

	/**
	 * Changing this number makes Albums serialized before the change fail to deserialize with an
	 * InvalidClassException; keeping it lets compatible field changes still read older copies.
	 */
	private static final long serialVersionUID = 1L;
	public BmobFile picFile;//存放专辑logo pic 的 bmobFile
	public String albumUrl;//压缩包Url
	public String albumFileName;//专辑压缩名字
	public String author;
	public String name;//专辑名字
	public String payForDownLoad;//是否付费下载
	public String type;//专辑类型
	/**
	 * Starts with a fixed default label, so a new Album has a category before any setter runs;
	 * setCategory(null) replaces it with null.
	 */
	public String category = "其他";//专辑分类
	public String packageName;//专辑包名
	public String fileUrl;//卡通Url 
	public String newFileName;//下载的卡通文件名
	public String downloadUrl;//专辑下载路径
	public String coverLogoUrl;//专辑封面Logo
	public String coverLogoName;//封面LOGO名字
	/**
	 * Bitmap does not implement Serializable, so coverLogo is transient: it is left out when an
	 * Album is serialized and is null in the copy that is read back.
	 */
	public transient Bitmap coverLogo;//专辑图片 bitmap
	public String configeFileName;//专辑解压后的配置文件名
	/**
	 * The four flags start false in every new Album and change only through their setters or
	 * direct field writes; nothing here keeps them consistent with each other.
	 */
	public boolean isDownLoad;//是否下载到本地
	public boolean isUpdated;//是否有版本更新
	public boolean isUnzip;//是否已经解压
	public boolean isOnline;//是否在线
	public String[][] songinfos;//卡通信息

	public BmobFile getPicFile() {
		return picFile;
	}
	public void setPicFile(BmobFile picFile) {
		this.picFile = picFile;
	}
	public String getAlbumUrl() {
		return albumUrl;
	}
	public void setAlbumUrl(String albumUrl) {
		this.albumUrl = albumUrl;
	}
	public String getAlbumFileName() {
		return albumFileName;
	}
	public void setAlbumFileName(String albumFileName) {
		this.albumFileName = albumFileName;
	}
	public String getPayForDownLoad() {
		return payForDownLoad;
	}
	public void setPayForDownLoad(String payForDownLoad) {
		this.payForDownLoad = payForDownLoad;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getNewFileName() {
		return newFileName;
	}
	public void setNewFileName(String newFileName) {
		this.newFileName = newFileName;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getCoverLogoName() {
		return coverLogoName;
	}
	public void setCoverLogoName(String coverLogoName) {
		this.coverLogoName = coverLogoName;
	}
	public Bitmap getCoverLogo() {
		return coverLogo;
	}
	public void setCoverLogo(Bitmap coverLogo) {
		this.coverLogo = coverLogo;
	}
	public boolean isDownLoad() {
		return isDownLoad;
	}
	public void setDownLoad(boolean isDownLoad) {
		this.isDownLoad = isDownLoad;
	}
	public boolean isOnline() {
		return isOnline;
	}
	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	
	/**
	 * Returns the stored array itself rather than a copy, and the setter keeps the caller's array,
	 * so a change to either array's rows also changes this Album.
	 */
	public String[][] getSonginfos() {
		return songinfos;
	}
	public void setSonginfos(String[][] songinfos) {
		this.songinfos = songinfos;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCoverLogoUrl() {
		return coverLogoUrl;
	}
	public void setCoverLogoUrl(String coverLogoUrl) {
		this.coverLogoUrl = coverLogoUrl;
	}
	public String getConfigeFileName() {
		return configeFileName;
	}
	public void setConfigeFileName(String configeFileName) {
		this.configeFileName = configeFileName;
	}
	public boolean isUpdated() {
		return isUpdated;
	}
	public void setUpdated(boolean isUpdated) {
		this.isUpdated = isUpdated;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public boolean isUnzip() {
		return isUnzip;
	}
	public void setUnzip(boolean isUnzip) {
		this.isUnzip = isUnzip;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
