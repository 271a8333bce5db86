/*
 * Drives the push receiver end to end: it broadcasts the push action with a JSON payload and then
 * reads what the Robolectric notification manager shadow recorded. The push helper sends the
 * broadcast and drains the main looper, so the receiver has already run before any assertion looks
 * at notifications.
 */
package com.cyvabex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.bmob.push.PushConstants;

import com.cyvabex.ui.SampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push message becomes notification 1222, which opens the menu; a newer one replaces it. */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

	@Test
	public void pushPostsOneNotificationOpeningMenu() {
		Context ctx = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notes = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
		push(ctx, "{\"alert\":\"新专辑上线\"}");
		// The notification is looked up by id 1222, so the test fails if the receiver posts under
		// any other id.
		Notification n = notes.getNotification(1222);
		assertEquals("新专辑上线", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(SampleActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		push(ctx, "{\"alert\":\"又有新歌\"}");
		// A size of 1 after the second push shows that the receiver reuses id 1222, so the later
		// alert overwrites the earlier one instead of stacking beside it.
		assertEquals(1, notes.size());
		assertEquals("又有新歌", notes.getNotification(1222).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	private static void push(Context ctx, String json) {
		ctx.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, json));
		// sendBroadcast only queues delivery, and idling the main looper is what runs the receiver
		// before the caller inspects the notifications.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
