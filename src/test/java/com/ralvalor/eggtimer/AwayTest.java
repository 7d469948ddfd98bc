/*
 * Checks what happens when the activity leaves the foreground and returns. On pause, one
 * AlarmManager alarm is scheduled per running timer. On resume, those alarms are cancelled and
 * timers that ran out meanwhile are armed. The file also covers the ShowAlarm screen a fired alarm
 * opens, the notification a timer posts when it finishes while away, a second launch from the
 * launcher, and timer state surviving a full restart. Timers are started with AppTest.start.
 * Handler work on the main looper runs only when ring or idle drives it, while timers themselves
 * count in wall-clock time.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

public class AwayTest extends AppTest {
    ShadowAlarmManager alarms() {
        // The alarm manager is global to the application, so this shadow also sees alarms set by
        // an activity that has since been recreated.
        return shadowOf(activity.getSystemService(AlarmManager.class));
    }

    @Test
    public void leavingSchedulesAlarmsAndComingBackCancelsThemAndArmsFinishedTimers() throws Exception {
        launch();
        // Waiting for a first frame means loading is over before the timers start, so the 300 ms
        // timer runs on the live draw loop.
        awaitFrames(1);
        start(0, 300);
        start(2, 60000);
        controller.pause();
        // Timers 0 and 2 are running, so two alarms are expected.
        assertEquals(2, alarms().getScheduledAlarms().size());
        assertTrue(activity.prefs.getBoolean("TStarted2", false));
        // The stored state of timer 2 uses keys with the timer index appended; its remaining time
        // equals the 60000 ms it was given.
        assertEquals(60000, activity.prefs.getLong("StopRemTimes2", 0));
        // A real 400 ms sleep lets timer 0 (300 ms) run out while paused, but not timer 2 (60 s).
        Thread.sleep(400);
        controller.resume();
        assertEquals(0, alarms().getScheduledAlarms().size());
        assertTrue(activity.cellArmed[0] && activity.eggAlerted[0]);
        // Timer 2 is still counting down, so it must not be armed.
        assertFalse(activity.cellArmed[2]);
        // the "Times up" notifications meant for the time away are not posted once the app is back
        ring(61000);
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void firedAlarmShowsTheTimersAlarmScreen() throws Exception {
        launch();
        start(3, 60000);
        controller.pause();
        // Sending the alarm's PendingIntent directly stands in for the alarm going off; ring(0)
        // then runs whatever that posted to the main looper.
        alarms().getNextScheduledAlarm().operation.send();
        ring(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowAlarm.class.getName(), intent.getComponent().getClassName());
        // The shadow media player needs duration info for its data source before it can prepare
        // and play, so every source is given 500 ms here.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<ShowAlarm> alarm = Robolectric.buildActivity(ShowAlarm.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.textView1);
        // Timer index 3 is shown as timer 4, because names count from 1.
        assertEquals("Egg Timer 4 has finished!", text.getText().toString());
        assertEquals(0xFF50B050, ((ColorDrawable) text.getBackground()).getColor());
        assertTrue(alarm.get().mediaPlayer.isPlaying());
        ShadowSoundPool pool = shadowOf(alarm.get().soundPool);
        ring(1000);
        int plays = pool.getResourcePlaybacks(R.raw.abc).size();
        // Within the first second the chime plays at least once and the vibrator runs for 200 ms.
        assertTrue(plays >= 1);
        assertEquals(200, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        Thread.sleep(1500);
        ring(1000);
        plays = pool.getResourcePlaybacks(R.raw.abc).size();
        ring(1000);
        // After 1.5 s of real time the play count stops growing over another second, so the chime
        // repeats only for a limited time.
        assertEquals(plays, pool.getResourcePlaybacks(R.raw.abc).size());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ring(0);
        // The positive button both dismisses the dialog and finishes the alarm activity.
        assertTrue(alarm.get().isFinishing());
    }

    @Test
    public void timerFinishingWhileAwayPostsItsNotificationUnlessTheAppRanAgain() throws Exception {
        launch();
        start(1, 500);
        controller.pause();
        // Advancing the looper 600 ms carries it past the 500 ms end of timer 1 while the app is
        // in the background.
        ring(600);
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Egg Timer 2 - Times up!", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("eggtimerID0", n.getChannelId());
        Bitmap icon = ((BitmapDrawable) n.getLargeIcon().loadDrawable(activity)).getBitmap();
        Bitmap timerIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.notification1);
        // Only the centre pixels are compared, because the icon loaded from the notification need
        // not match the resource's size.
        assertEquals(timerIcon.getPixel(timerIcon.getWidth() / 2, timerIcon.getHeight() / 2), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        // Clearing here means the second half of the test counts only notifications posted after
        // this point.
        activity.getSystemService(NotificationManager.class).cancelAll();
        controller.resume();
        start(3, 500);
        controller.pause();
        // Raising RunCount above the activity's own count makes it look as if the app ran again,
        // and that suppresses the pending notification for timer 3.
        activity.prefs.edit().putInt("RunCount", activity.runCount + 1).commit();
        ring(600);
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void secondLaunchFromTheLauncherFinishesAtOnce() throws Exception {
        launch();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, launcher);
        // Marking the second instance as not the task root matches a launcher intent reaching a
        // task that is already running; create() alone is enough for it to finish.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void timersAndNamesSurviveARestart() throws Exception {
        launch();
        start(4, 90000);
        // The start time is captured so the test can show it is restored exactly, not reset by the
        // restart.
        long startedAt = activity.eggStartMillis[4];
        activity.timerNames[2] = "Toast";
        // newInstall cleared the preferences only before the test, so the relaunched activity
        // reads back what this one stored when it stopped.
        controller.pause().stop().destroy();
        launch();
        assertTrue(activity.eggActive[4]);
        assertEquals(startedAt, activity.eggStartMillis[4]);
        assertEquals(90000, activity.countdownMillis[4]);
        assertEquals("Toast", activity.timerNames[2]);
        assertEquals(4, activity.selectedIndex);
    }
}
