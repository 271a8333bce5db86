/*
 * Holds one advertisement record as a Bmob object: a Bmob file for the ad and a website string,
 * each with a getter and setter that only read or assign it.
 */
package com.cyvabex.data;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class AdShow extends BmobObject {
	private static final long serialVersionUID = 101L;
	//广告展示
	public BmobFile adFile;
	public String website;
	
	public AdShow(){
		
	}
	
	public BmobFile getAdFile(){
		return adFile;
	}
	public void setAdFile(BmobFile file){
		this.adFile = file;
	}
	
	public String getWebsite(){
		return website;
	}
	public void setWebsite(String website){
		this.website = website;
	}
	
}
