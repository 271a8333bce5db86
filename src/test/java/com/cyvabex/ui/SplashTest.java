package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvabex.tools.FileOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: Splash saves the user and the day, then hands over to the main menu after 1 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashOpensMenuAfterOneSecond() {
		Splash splash = Robolectric.setupActivity(Splash.class);
		String uuid = FileOperate.getUserUUID(splash);
		assertFalse(uuid.isEmpty());
		// Nothing starts before the one-second delay.
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(SampleActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The day of this start is saved as the previous day.
		assertEquals(FileOperate.getToDay(), FileOperate.getPreDay(splash));

		// a second start keeps the same user
		Robolectric.setupActivity(Splash.class);
		// Both activities share the application's storage, so the first one's context reads the
		// second start's value.
		assertEquals(uuid, FileOperate.getUserUUID(splash));
	}
}
