/*
 * Plain holder that pairs an English word with its index string; both fields stay null until set.
 */
package com.cyvabex.model;

/**
 * Description: 英文单词实体类，名字和编号
 */
public class EnglishWord {

  private String name;//单词

  private String index;//编号

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getIndex() {
    return index;
  }

  public void setIndex(String index) {
    this.index = index;
  }
}
