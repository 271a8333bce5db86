/*
 * Handles push broadcasts from the Bmob push library. When the action is a push message, it cuts a
 * text value out of the pushed string. It then shows that text as a notification on the "push"
 * channel, and tapping the notification opens SampleActivity.
 */
package com.cyvabex.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.bmob.push.PushConstants;

import com.cyvabex.R;
import com.cyvabex.ui.SampleActivity;

/**
 * Description: 接受推送信息并提示
 */
public class MyPushMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    //获取消息内容
    if (intent.getAction().equals(PushConstants.ACTION_MESSAGE)) {
      //获取消息
      String message = intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING);
      //截取所需值
      int s = message.indexOf(":") + 2;
      // The text is taken from two characters after the first colon up to two characters before
      // the end. For example, for {"alert":"hi"} the colon is at index 8, so s=10, e=12, and the
      // result is "hi".
      int e = message.length() - 2;
      String notifice = message.substring(s, e);

      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Creating a channel that already exists with this id does not add a second one, so this is
      // repeated on every message. Notification.Builder with a channel id needs the channel to
      // exist before notify.
      notificationManager.createNotificationChannel(
          new NotificationChannel("push", "最美猜歌", NotificationManager.IMPORTANCE_DEFAULT));
      Intent myintent = new Intent(context, SampleActivity.class);
      // Request code 0 with the same Intent yields the same PendingIntent each time. Android 12
      // and later require the mutability flag.
      PendingIntent pendintent =
          PendingIntent.getActivity(context, 0, myintent, PendingIntent.FLAG_IMMUTABLE);
      Notification notification = new Notification.Builder(context, "push")
          .setSmallIcon(R.drawable.icon).setTicker("最美猜歌").setWhen(System.currentTimeMillis())
          .setContentTitle("最美猜歌").setContentText("" + notifice).setContentIntent(pendintent)
          .build();
      // The fixed id 1222 makes each new push replace the previous notification instead of
      // stacking.
      notificationManager.notify(1222, notification);
    }
  }
}
