/*
 * Serializable holder for an ad image address and the web page opened on click, each with a plain
 * getter and setter.
 */
package com.cyvabex.data;

import java.io.Serializable;

public class adSave implements Serializable
{
  private static final long serialVersionUID = 1L;

  //图片链接地址
  public String adUrl;

  //点击广告跳转网页
  public String adWeb;

  public String getAdUrl()
  {
    return adUrl;
  }

  public void setAdUrl(String adUrl)
  {
    this.adUrl=adUrl;
  }

  public String getAdWeb()
  {
    return adWeb;
  }

  public void setAdWeb(String adWeb)
  {
    this.adWeb=adWeb;
  }
}
