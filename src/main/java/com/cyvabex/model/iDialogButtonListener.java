package com.cyvabex.model;

/**
 * Description: 弹窗接口类
 */
public interface iDialogButtonListener {

  /**
   * Called when the dialog button bound to this listener is pressed.
   */
  void onClick();//用于点击弹窗执行对应的操作
}
