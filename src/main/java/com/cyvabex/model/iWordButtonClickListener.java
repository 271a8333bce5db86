/*
 * Callback interface whose one method receives the WordButton that was clicked.
 */
package com.cyvabex.model;

/**
 * Description: 文字按钮点击监听接口
 */
public interface iWordButtonClickListener {

  void onWordButtonClickListener(WordButton wordButton);
}
