/*
 * Robolectric tests of the reminder chain. Each AlarmReceiver broadcast shows notification 1 and,
 * while the star is below three, schedules the next star 1800 seconds later. A launched game
 * suppresses reminders, setAlarm schedules or clears them, and MainActivity's lifecycle sets and
 * clears them. The broadcast helper idles the main looper so the receiver has run before any
 * check. alarmDueIn and assertReminderShown check the single pending alarm and the shown
 * notification.
 */
package velnerel.game.wcc.Google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import velnerel.lib.ArmActivity;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private Application app;
	private ShadowAlarmManager alarms;
	private NotificationManager notificationManager;
	private ShadowNotificationManager notifications;

	@Before
	public void noGameIsLive() {
		// A game left live in the static field would suppress every reminder, so each test starts
		// with none.
		ArmActivity.theActivity = null;
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
		notificationManager = app.getSystemService(NotificationManager.class);
		notifications = shadowOf(notificationManager);
	}

	private void broadcast(Intent alarm) {
		app.sendBroadcast(alarm);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The scheduled alarm's broadcast, checked to be due the given seconds from now. */
	private Intent alarmDueIn(int seconds) {
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Exactly one alarm must be pending, which shows that rescheduling replaces the earlier
		// alarm instead of adding another.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(alarm.allowWhileIdle);
		// A 2000 ms tolerance absorbs the time taken by the test, so 1800 seconds means now plus
		// 1,800,000 ms, give or take two seconds.
		assertEquals(System.currentTimeMillis() + seconds * 1000L, alarm.triggerAtTime, 2000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		return fired;
	}

	private void assertReminderShown() {
		// Every reminder uses notification id 1, so a newer reminder replaces the one already
		// shown.
		Notification shown = notifications.getNotification(1);
		assertNotNull(notificationManager.getNotificationChannel("world chess"));
		assertEquals("world chess", shown.getChannelId());
		assertEquals(R.drawable.noti_icon, shown.getSmallIcon().getResId());
		assertNotNull(shown.getLargeIcon());
		assertEquals(app.getString(R.string.Alarm_Title), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.Alarm_Msg), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(app.getString(R.string.app_name), shown.tickerText.toString());
		assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping the notification reopens the game through MainActivity.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void alarmRemindsAndFollowsUpUntilStarThreeUnlessTheGameIsLive() {
		// Star 1 starts the chain: passes 2 and 3 each check the reminder and the alarm for that
		// star, then fire it.
		broadcast(new Intent(app, AlarmReceiver.class).putExtra("nStar", 1));
		for (int star = 2; star <= 3; star++) {
			assertReminderShown();
			Intent next = alarmDueIn(1800);
			assertEquals(star, next.getIntExtra("nStar", 0));
			// Clearing the notifications first means the next check sees the reminder posted when
			// that alarm fires.
			notificationManager.cancelAll();
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After star 3 a reminder is still shown, but the chain ends with no further alarm.
		assertReminderShown();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		notificationManager.cancelAll();
		// With no star extra, the receiver shows the reminder and schedules nothing.
		broadcast(new Intent(app, AlarmReceiver.class));
		assertReminderShown();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// With a game live, even a star 1 broadcast shows nothing and schedules nothing.
		StartTest.launch();
		broadcast(new Intent(app, AlarmReceiver.class).putExtra("nStar", 1));
		assertNull(notifications.getNotification(1));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void setAlarmSchedulesTheStarAndZeroSecondsCancels() {
		// A reminder is shown first so the later check proves that zero seconds also clears the
		// shown notification.
		broadcast(new Intent(app, AlarmReceiver.class));
		new AlarmReceiver().setAlarm(app, 90, 2);
		assertEquals(2, alarmDueIn(90).getIntExtra("nStar", 0));
		new AlarmReceiver().setAlarm(app, 0, 0);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertNull(notifications.getNotification(1));
	}

	@Test
	public void leavingTheGameSetsTheFirstReminderAndComingBackClearsIt() {
		// Destroying the game runs onDestroy, which schedules star 1 thirty minutes ahead.
		StartTest.launch().destroy();
		assertEquals(1, alarmDueIn(1800).getIntExtra("nStar", 0));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(notifications.getNotification(1));
		// Relaunching runs onCreate, whose zero-second setAlarm clears both the alarm and the
		// reminder.
		StartTest.launch();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertNull(notifications.getNotification(1));
	}
}
