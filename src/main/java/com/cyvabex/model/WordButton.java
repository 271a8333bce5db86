package com.cyvabex.model;

import android.widget.Button;

/**
 * Description: 文字按钮实体类
 */
public class WordButton {
  /**
   * Position of this word among the word buttons.
   */
  public int mIndex;//文字索引

  public String mWordString;//文字内容

  public boolean mIsVisible;//是否可见

  public Button mViewButton;//按钮

  //用默认的值填充实体类
  public WordButton() {
    // New buttons start shown with empty text until filled.
    mIsVisible = true;
    mWordString = "";
  }
}
