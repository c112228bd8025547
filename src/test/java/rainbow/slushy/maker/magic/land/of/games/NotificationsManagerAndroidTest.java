/*
 * Robolectric tests that call NotificationsManagerAndroid's static entry points and its broadcast
 * receiver, then read back what Android recorded through shadows. An interval of 0 posts the
 * notification at once; a positive interval schedules an AlarmManager broadcast instead. The alarm
 * tests take the saved Intent out of the alarm's PendingIntent and pass it to onReceive
 * themselves, as Android would when the alarm goes off. Shadow getters such as
 * getNextScheduledAlarm and getNextStartedActivity consume what they return, so the order of calls
 * matters.
 */
package rainbow.slushy.maker.magic.land.of.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsManagerAndroidTest {

    private Application app;
    private NotificationManager notifications;
    private AlarmManager alarms;

    @Before
    public void startGame() {
        // Runs the game activity through its setup lifecycle before every test, so each test
        // starts with that activity already created.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        app = RuntimeEnvironment.getApplication();
        // These are the shadowed services Robolectric tracks, so later shadowOf calls on them see
        // whatever the code under test posted or scheduled.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Short form for tests that don't care about the launch parameter or background: param
     * defaults to "gift" and background to false.
     */
    private static void set(int requestCode, String channel, long interval, boolean repeating, int expandableType, String action1) {
        set(requestCode, channel, interval, repeating, expandableType, action1, "gift", false);
    }

    /**
     * Only requestCode, channel, interval, repeating, expandableType, background, param and
     * action1 vary. Every other SetNotification argument is fixed, including the "Shop" and
     * "OnNotification" strings that gameLearnsWhichNotificationOpenedIt expects back and the
     * action ID "21" that actionButtonOpensTheGame sends.
     */
    private static void set(int requestCode, String channel, long interval, boolean repeating, int expandableType, String action1, String param, boolean background) {
        NotificationsManagerAndroid.SetNotification(requestCode, channel, interval, repeating, 3, 1, "Slushy", "Your slushy is ready",
                true, expandableType, "Come back and serve it", "big_picture", "large_icon", "small_icon", background, "notification_background", "#FFFFFF", "#EEEEEE",
                true, true, "#FF00FF", true, false, 1, false, "", "Shop", "OnNotification", param, action1, "21", "", "", "", "");
    }

    @Test
    public void showsNotificationNowWithStyleIconsAndAction() {
        set(7, "rewards", 0, false, 1, "Open", "gift", true);

        Notification n = shadowOf(notifications).getNotification(7);
        // With background true, the notification is built on the custom_notification layout.
        assertEquals(R.layout.custom_notification, n.contentView.getLayoutId());
        assertEquals("Slushy", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your slushy is ready", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("rewards", n.getChannelId());
        // expandableType 1 selects the big-picture style.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(R.raw.small_icon, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
        assertEquals(1, n.actions.length);
        assertEquals("Open", n.actions[0].title);
        // Tapping the notification reopens the game activity and passes the param argument, "gift"
        // here, as an extra.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gift", opened.getStringExtra("param"));
    }

    @Test
    public void emptyChannelFallsBackToDefault() {
        set(8, "", 0, false, 0, "");

        // An empty channel name becomes "Default", and that channel must also be registered with
        // the NotificationManager.
        assertEquals("Default", shadowOf(notifications).getNotification(8).getChannelId());
        assertNotNull(notifications.getNotificationChannel("Default"));
    }

    @Test
    public void schedulesOneShotAndRepeatingAlarmsCarryingTheSettings() {
        long before = System.currentTimeMillis();
        set(9, "rewards", 60, false, 0, "");
        // getNextScheduledAlarm removes the alarm from the shadow's list, which is why the later
        // peek finds the repeating alarm and not this one.
        ShadowAlarmManager.ScheduledAlarm oneShot = shadowOf(alarms).getNextScheduledAlarm();
        // Interval is in seconds: 60 must place the trigger at least 60_000 ms after the time read
        // before the call.
        assertTrue(oneShot.getTriggerAtMs() >= before + 60_000);
        assertEquals(0, oneShot.getIntervalMs());
        // The alarm broadcasts back to NotificationsManagerAndroid itself, carrying the request
        // code and notification text as extras.
        Intent broadcast = shadowOf(oneShot.operation).getSavedIntent();
        assertEquals(NotificationsManagerAndroid.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(9, broadcast.getIntExtra("", 0));
        assertEquals("Slushy", broadcast.getStringExtra("title"));

        set(10, "rewards", 30, true, 0, "");
        ShadowAlarmManager.ScheduledAlarm repeating = shadowOf(alarms).peekNextScheduledAlarm();
        // With repeating true, 30 seconds becomes a 30_000 ms repeat interval.
        assertEquals(30_000, repeating.getIntervalMs());
    }

    @Test
    public void firedAlarmPostsStoredNotificationWithBackground() {
        set(11, "rewards", 60, false, 0, "Open");
        Intent broadcast = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // The test adds the background extras to the broadcast itself, so the receiver builds the
        // custom-layout notification from them.
        broadcast.putExtra("hasNotificationBackground", true);
        broadcast.putExtra("notificationBackground", "notification_background");
        broadcast.putExtra("bgTitleColor", "#FFFFFF");
        broadcast.putExtra("bgContentColor", "#EEEEEE");

        new NotificationsManagerAndroid().onReceive(app, broadcast);

        Notification n = shadowOf(notifications).getNotification(11);
        assertEquals("Slushy", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.custom_notification, n.contentView.getLayoutId());
        assertEquals(1, n.actions.length);
    }

    @Test
    public void eachNotificationOpensTheGameWithItsOwnParameter() {
        set(14, "rewards", 0, false, 0, "", "first", false);
        set(15, "rewards", 0, false, 0, "", "second", false);
        // Notification 14 still carries "first" after 15 was posted, so pending intents with
        // different request codes don't overwrite each other's extras.
        assertEquals("first", shadowOf(shadowOf(notifications).getNotification(14).contentIntent).getSavedIntent().getStringExtra("param"));

        set(16, "rewards", 60, false, 0, "", "third", false);
        set(17, "rewards", 60, false, 0, "", "fourth", false);
        // Fires every scheduled alarm by passing its broadcast to a new receiver instance.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            new NotificationsManagerAndroid().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        }
        // The same check for notifications built from alarms: 16 keeps "third" even though 17's
        // broadcast was handled too.
        assertEquals("third", shadowOf(shadowOf(notifications).getNotification(16).contentIntent).getSavedIntent().getStringExtra("param"));
    }

    @Test
    public void actionButtonOpensTheGame() {
        // Mimics an action-button press. "21" matches the action ID that set passes to
        // SetNotification.
        Intent press = new Intent(app, NotificationsManagerAndroid.class);
        press.putExtra("CustomAction", "");
        press.putExtra("CustomActionID", "21");

        new NotificationsManagerAndroid().onReceive(app, press);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The press only launches the game and posts no notification.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void cancelNotificationRemovesItsAlarm() {
        set(12, "rewards", 60, false, 0, "");
        NotificationsManagerAndroid.CancelNotification(12);

        // null means no alarm is left, so cancelling by request code also unschedules the alarm.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void gameLearnsWhichNotificationOpenedIt() {
        set(13, "rewards", 0, false, 0, "");
        Intent opened = shadowOf(shadowOf(notifications).getNotification(13).contentIntent).getSavedIntent();
        // Relaunches the game with the notification's tap intent, as a tap on the notification
        // would.
        Robolectric.buildActivity(UnityPlayerActivity.class, opened).setup();
        // Clears earlier log output so that the first Unity-tagged entry is the one
        // GetClickedAction writes.
        ShadowLog.clear();

        NotificationsManagerAndroid.GetClickedAction();

        // The reply joins "Shop", "OnNotification" and the param "gift" from set with '#'
        // separators.
        assertEquals("NotificationManager.ActionReturnedSuccesfully(Shop#OnNotification#gift)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
