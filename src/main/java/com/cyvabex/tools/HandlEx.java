/*
 * Handler bound to the given Looper that also carries a name, which toString returns so that logs
 * show which handler is meant.
 */
package com.cyvabex.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Description: 带名字的Handler，BackgroundHandler的各线程用它投递Runnable
 */
public class HandlEx extends Handler {

  private final String mName;//名字

  public HandlEx(String name, Looper looper) {
    super(looper);
    mName = name;
  }

  @Override
  public String toString() {
    return mName;
  }
}
