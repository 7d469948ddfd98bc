/*
 * Checks what happens as a timer reaches zero: the countdown ticks, the 30-second chime, repeating
 * alarms and vibration, stopping alarms by tapping, the zero display with its overrun caption, and
 * the owl drag over a finished egg. Timers count in real time. The tests sleep, then wait for
 * draw-thread frames through awaitFrames, so the draw loop has processed the elapsed time before
 * anything is asserted. played counts SoundPool playbacks of one raw resource.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class FinishTest extends AppTest {
    int played(int sound) {
        // Counts playbacks from the start of the test, so the totals add up across several timers.
        return ((ShadowSoundPool) shadowOf(activity.soundPool)).getResourcePlaybacks(sound).size();
    }

    /** Starts timer 0 with the given time and lets it run for runMs. */
    void run(long timeMs, long runMs) throws Exception {
        // Waiting for a first frame means loading is over before the timer starts.
        awaitFrames(1);
        start(0, timeMs);
        Thread.sleep(runMs);
        // Two frames after the sleep guarantee at least one whole frame was drawn with the elapsed
        // time.
        awaitFrames(2);
    }

    @Test
    public void lastFiveSecondsTickAndTheLastPlaysTheFinishSound() throws Exception {
        launch();
        run(5500, 5800);
        // A 5500 ms timer run for 5800 ms crosses each of the last five whole seconds, giving five
        // ticks and one finish sound.
        assertEquals(5, played(R.raw.crack));
        assertEquals(1, played(R.raw.smash2));
        Thread.sleep(300);
        awaitFrames(2);
        assertEquals(5, played(R.raw.crack));
        // Another 300 ms adds nothing, so neither sound repeats after zero.
        assertEquals(1, played(R.raw.smash2));
    }

    @Test
    public void countdownBeepAndSoundSettingsSilenceTheTicks() throws Exception {
        launch();
        activity.countDownBeep = false;
        run(1500, 1700);
        assertEquals(0, played(R.raw.crack));
        // With the countdown beep off, the ticks stop but the finish sound still plays.
        assertEquals(1, played(R.raw.smash2));
        activity.soundOn = false;
        activity.countDownBeep = true;
        start(1, 1500);
        Thread.sleep(1700);
        awaitFrames(2);
        assertEquals(0, played(R.raw.crack));
        // With sound off, the smash2 count stays at 1, so timer 1's finish sound is silenced as
        // well as its ticks.
        assertEquals(1, played(R.raw.smash2));
    }

    @Test
    public void thirtySecondsLeftPlaysTheChosenChimeOnce() throws Exception {
        launch();
        activity.alarmSounds[0] = 3;
        run(30600, 300);
        awaitFrames(3);
        // Timer 0 was given sound 3, which plays the abc resource once as it passes 30 seconds.
        assertEquals(1, played(R.raw.abc));
        activity.beepAt30s = false;
        start(1, 30600);
        awaitFrames(3);
        // With beepAt30s off, the combined count stays at 1, so timer 1 adds no chime.
        assertEquals(1, played(R.raw.abc) + played(R.raw.bell));
    }

    @Test
    public void alarmRepeatsItsSoundAndVibratesForItsLengthThenStops() throws Exception {
        launch();
        activity.alarmSounds[1] = 2;
        start(1, 300);
        run(300, 400);
        // Both 300 ms timers have finished, so both alarms ring at once.
        assertTrue(activity.alarmActive0 && activity.alarmActive1);
        ring(1000);
        assertEquals(5, played(R.raw.tweet));
        // sound 2 repeats every 500 ms
        assertEquals(3, played(R.raw.tweet3));
        // The vibrator ran for 150 ms during this stretch.
        assertEquals(150, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        // Moving the fire time back by a full alarm length makes alarm 0 look as if it has rung
        // its whole length, so the next looper run stops it after one more play.
        activity.alarmFiredAt0 -= activity.alarmLength;
        ring(1000);
        assertFalse(activity.alarmActive0);
        assertEquals(6, played(R.raw.tweet));
    }

    @Test
    public void tapOnTheRingingTimerStopsItsAlarm() throws Exception {
        launch();
        start(1, 300);
        run(300, 400);
        assertTrue(activity.alarmActive0 && activity.alarmActive1);
        // The tap lands in the middle of the second grid tile (1.5 tile widths across), which
        // stops only alarm 1 and leaves timer 0 selected.
        tap(activity.gridLeft + 1.5f * activity.gridTileWidth, activity.gridTop + activity.gridTileHeight / 2);
        assertFalse(activity.alarmActive1);
        assertEquals(0, activity.selectedIndex);
        assertTrue(activity.alarmActive0);
        tap(activity.dialCenterX, activity.dialCenterY);
        assertFalse(activity.alarmActive0);
    }

    /**
     * Compares only the caption band, from captionTextSize above captionY down to captionY, across
     * the full width; both bitmaps must be the same size.
     */
    int differingPixels(Bitmap a, Bitmap b) {
        int count = 0;
        int top = (int) (activity.captionY - activity.captionTextSize);
        for (int y = top; y < activity.captionY; y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void finishedTimerShowsTimesUpZeroAndItsOverrun() throws Exception {
        launch();
        run(300, 400);
        assertTrue(activity.timesUp);
        // A finished timer shows zero in each part instead of a negative time.
        assertEquals("0:00:00", activity.hourString + ":" + activity.minuteString + ":" + activity.secondString);
        Bitmap withOverrun = ScreenSurface.lastFrame;
        activity.showOverRunTime = false;
        awaitFrames(2);
        Bitmap without = ScreenSurface.lastFrame;
        awaitFrames(2);
        // Hiding the overrun changes over 100 caption pixels, and two later frames without it
        // match exactly, so the caption is steady.
        assertTrue(differingPixels(withOverrun, without) > 100);
        assertEquals(0, differingPixels(without, ScreenSurface.lastFrame));
    }

    @Test
    public void owlRisesFromTheFinishedEggAndFollowsADrag() throws Exception {
        launch();
        run(300, 1500);
        assertTrue(activity.cellArmed[0] && activity.eggAlerted[0]);
        assertEquals(100, activity.columnFill[0], 0);
        float x = activity.owlFaceLeft + activity.owlFaceWidth / 2;
        float y = activity.owlFaceTop + activity.owlFaceHeight / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A drag of owlCapOffset × 50/70 takes 50 off the fill. At that rate, the release at four
        // times the distance would take 200, and the fill ends at 0.
        touch(MotionEvent.ACTION_MOVE, x, y + activity.owlCapOffset * 50 / 70);
        assertEquals(50, activity.columnFill[0], 0.5);
        touch(MotionEvent.ACTION_UP, x, y + activity.owlCapOffset * 200 / 70);
        assertEquals(0, activity.columnFill[0], 0);
        assertFalse(activity.eggAlerted[0]);
        awaitFrames(3);
        assertEquals(0, activity.columnFill[0], 0);
        tap(x, y);
        // A tap on the owl alerts the egg again, and the fill then rises over the following
        // frames.
        assertTrue(activity.eggAlerted[0]);
        Thread.sleep(200);
        awaitFrames(2);
        assertTrue(activity.columnFill[0] > 0);
    }
}
