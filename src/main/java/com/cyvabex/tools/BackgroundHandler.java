/*
 * Runs Runnables away from the caller: on a background-priority HandlerThread, on a second work
 * HandlerThread, on a cached thread pool, or on the main looper. The post and postWorkRunnable
 * methods wrap each task so it runs and then hands an optional callback to the main thread or to
 * the posting thread's own looper. Each wrapper is recorded in one map shared by all queues, so
 * the remove methods cancel the wrapper that was actually queued. Both threads start in the static
 * initializer when the class is first used.
 */
package com.cyvabex.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: 回调工具
 */
public class BackgroundHandler {

  static HandlerThread sBackgroundThread;//后台处理线程
  static HandlerThread sWorkThread;//工作线程
  static ExecutorService mThreadPool;//线程池
  static HandlEx sBackgroundHandler;//创建后台处理的handler
  static HandlEx sWorkHandler;//创建工作线程的handler
  /**
   * 1000 * 100 = 100000 ms. A task that runs this long or longer makes its wrapper throw an Error
   * after it returns, which skips the callback and the cache removal.
   */
  static final long RUNNABLE_TIME_OUT_TIME = 1000 * 100;//超时100秒

  /**
   * Runs once at class load. start() must come before getLooper(), which waits until the thread's
   * looper exists.
   */
  static
  {
    sBackgroundThread = new HandlerThread("BackgroundHandler",
        Process.THREAD_PRIORITY_BACKGROUND);
    sBackgroundThread.start();
    sBackgroundHandler = new HandlEx("BackgroundHandler",
        sBackgroundThread.getLooper());
    // Process priority 5 lies between the default of 0 and background at 10.
    sWorkThread = new HandlerThread("WorkHandler", 5);
    sWorkThread.start();
    sWorkHandler = new HandlEx("WorkHandler", sWorkThread.getLooper());
    mThreadPool = Executors.newCachedThreadPool();
  }

  /**
   * Built on the main looper, so it can be created from whatever thread loads the class.
   */
  public static HandlEx mMainThreadHandler =
      new HandlEx("BackgroundHandler.MainThreadHandler + 38",
          Looper.getMainLooper());
  /**
   * Maps each caller's runnable to its wrapper so remove calls can find the posted wrapper.
   * Reposting the same runnable overwrites the entry, so only the latest wrapper can be removed.
   * Callers, the background, work and main threads all change it, so access is synchronized.
   */
  static Map<Object, Object> mRunnableCache =
      Collections.synchronizedMap(new HashMap<Object, Object>());

  private BackgroundHandler() {
  }

  public static void execute(final Runnable runnable) {
    try {
      // If the pool is shut down, the task is dropped. Any exception thrown by execute is printed
      // and not rethrown.
      if (!mThreadPool.isShutdown())
        mThreadPool.execute(new Runnable() {

          @Override
          public void run() {
            // The priority is set inside the pooled thread, so it applies to the thread that runs
            // this task.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
          }
        });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 在后台线程中运行Runnable对象，完成后在回调线程中运行callbackRunnable对象
   *
   * @param runnable 后台运行的Runnable对象
   * @param callbackRunnable 回调运行的Runnable对象
   * @param delayMillis 延时执行Runnable对象
   * @param callbackToMainThread 是否回调到主线程
   */
  public static void post(final Runnable runnable, final Runnable callbackRunnable,
      long delayMillis, final boolean callbackToMainThread) {
    if (runnable == null) return;
    final Looper loop;
    // The callback looper is captured here on the posting thread, since inside run it would be the
    // background looper. Without a main-thread callback the caller must own a looper, even when
    // callbackRunnable is null, or an Error is thrown.
    if (callbackToMainThread) {
      loop = null;
    } else {
      loop = Looper.myLooper();
      if (loop == null)
        throw new Error("The callback handler thread has no looper!");
    }
    final Runnable realRunnable = new Runnable() {

      @Override
      public void run() {
        long time = System.currentTimeMillis();
        try {
          // Exceptions from the task are printed and swallowed, so the callback still runs after a
          // failed task.
          runnable.run();
        } catch (Throwable e1) {
          e1.printStackTrace();
        }
        if (System.currentTimeMillis() - time >= RUNNABLE_TIME_OUT_TIME) {
          throw new Error(runnable.toString());
        }
        if (callbackRunnable != null) {
          // A caller already on the main looper gets its callback through mMainThreadHandler
          // rather than a new Handler.
          if (!callbackToMainThread
              && loop != mMainThreadHandler.getLooper()) {
            new Handler(loop).post(callbackRunnable);
          } else {
            mMainThreadHandler.post(callbackRunnable);
          }
        }
        mRunnableCache.remove(runnable);
      }
    };
    // The entry is stored before queuing. This lets a zero-delay run, which removes the entry,
    // only ever follow the put.
    mRunnableCache.put(runnable, realRunnable);
    sBackgroundHandler.postDelayed(realRunnable, delayMillis);
  }

  public static void post(final Runnable runnable,
      final Runnable callbackRunnable, boolean callbackToMainThread) {
    post(runnable, callbackRunnable, 0, callbackToMainThread);
  }

  public static void post(final Runnable runnable, final Runnable callbackRunnable) {

    // Calls back on the caller's looper, so the caller needs one.
    post(runnable, callbackRunnable, 0, false);
  }

  public static void post(final Runnable runnable) {
    // Uses the main-thread path with no callback, so any thread may call this.
    post(runnable, null, 0, true);
  }

  /**
   * 延时在后台线程中运行Runnable对象
   *
   * @param runnable 后台运行的Runnable对象
   * @param delayTime 延时执行Runnable对象
   */
  public static void postDelayed(final Runnable runnable, long delayTime) {
    post(runnable, null, delayTime, true);
  }

  /**
   * 取消在后台线程中运行的Runnable对象
   *
   * @param runnable 后台运行的Runnable对象
   */
  public static void removeCallbacks(Runnable runnable) {
    if (runnable != null) {
      // Only the latest wrapper for this runnable is found. Once the task has run, its entry is
      // gone and nothing is removed.
      Runnable realRunnable = (Runnable) mRunnableCache.get(runnable);
      if (realRunnable != null) {
        sBackgroundHandler.removeCallbacks(realRunnable);
      }
    }
  }

  /**
   * Same as post but on the work thread.
   */
  public static void postWorkRunnable(final Runnable runnable,
      final Runnable callbackRunnable, long delayMillis,
      final boolean callbackToMainThread) {
    if (runnable == null) return;
    final Looper loop;
    if (callbackToMainThread) {
      loop = null;
    } else {
      loop = Looper.myLooper();
      if (loop == null)
        throw new Error("The callback handler thread has no looper!");
    }
    final Runnable realRunnable = new Runnable() {

      @Override
      public void run() {
        long time = System.currentTimeMillis();
        try {
          runnable.run();
        } catch (Throwable e1) {
          e1.printStackTrace();
        }
        if (System.currentTimeMillis() - time >= RUNNABLE_TIME_OUT_TIME) {
          throw new Error(runnable.toString());
        }
        if (callbackRunnable != null) {
          if (!callbackToMainThread
              && loop != mMainThreadHandler.getLooper()) {
            new Handler(loop).post(callbackRunnable);
          } else {
            mMainThreadHandler.post(callbackRunnable);
          }
        }
        mRunnableCache.remove(runnable);
      }
    };
    mRunnableCache.put(runnable, realRunnable);
    // Same flow as post, but queued on the work thread's handler.
    sWorkHandler.postDelayed(realRunnable, delayMillis);
  }

  /**
   * 在工作线程中运行Runnable对象
   *
   * @param runnable 工作线程运行的Runnable对象
   */
  public static void postWorkRunnable(final Runnable runnable) {
    postWorkRunnable(runnable, null, 0, true);
  }

  /**
   * 延时在工作线程中运行Runnable对象
   *
   * @param runnable 工作线程运行的Runnable对象
   */
  public static void postWorkRunnableDelayed(final Runnable runnable, long delayTime) {
    // With no callback, passing true means the caller needs no looper.
    postWorkRunnable(runnable, null, delayTime, true);
  }

  public static void postWorkRunnable(final Runnable runnable,
      final Runnable callbackRunnable, boolean callbackToMainThread) {
    postWorkRunnable(runnable, callbackRunnable, 0, callbackToMainThread);
  }

  public static void postWorkRunnable(final Runnable runnable,
      final Runnable callbackRunnable) {
    // Passing false requires the calling thread to have a looper.
    postWorkRunnable(runnable, callbackRunnable, 0, false);
  }

  public static void removeWorkRunnable(Runnable runnable) {
    if (runnable != null) {
      Runnable realRunnable = (Runnable) mRunnableCache.get(runnable);
      if (realRunnable != null) {
        // Only removes from the work queue. A wrapper stored by a later post to another queue
        // would be looked up but not found here.
        sWorkHandler.removeCallbacks(realRunnable);
      }
    }
  }

  public static void postMainThreadDelayed(final Runnable runnable, long delayMillis) {
    if (runnable == null) return;
    final Runnable realRunnable = new Runnable() {

      @Override
      public void run() {
        // There is no timeout check here, and the entry is removed only when the runnable returns
        // normally.
        try {
          runnable.run();
          mRunnableCache.remove(runnable);
        } catch (Throwable e1) {
          e1.printStackTrace();
        }
      }
    };
    mRunnableCache.put(runnable, realRunnable);
    mMainThreadHandler.postDelayed(realRunnable, delayMillis);
  }

  /**
   * 在主线程中运行Runnable对象
   *
   * @param runnable 主线程运行的Runnable对象
   */
  public static void postMainThread(final Runnable runnable) {
    postMainThreadDelayed(runnable, 0);
  }

  public static void removeMainThreadRunnable(Runnable runnable) {
    if (runnable != null) {
      Runnable realRunnable = (Runnable) mRunnableCache.get(runnable);
      if (realRunnable != null) {
        mMainThreadHandler.removeCallbacks(realRunnable);
      }
    }
  }

  public static void destroy() {
    // Only raises the Java priority of both threads. The loopers keep running and the pool is left
    // alone.
    sBackgroundThread.setPriority(Thread.MAX_PRIORITY);
    sWorkThread.setPriority(Thread.MAX_PRIORITY);
  }

  public static Looper getBackgroundLooper() {
    // The thread was started in the static block, so its looper is already available.
    return sBackgroundThread.getLooper();
  }

  public static Looper getWorkLooper() {
    return sWorkThread.getLooper();
  }
}
