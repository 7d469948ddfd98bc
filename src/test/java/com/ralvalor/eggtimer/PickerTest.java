/*
 * Drives the hours, minutes and seconds pickers, which open by tapping the time bar's digits at
 * the column centres dialBarGapOneCenterX, dialBarGapThreeCenterX and dialBarGapFourCenterX. pick
 * taps one cell of a picker panel laid out six values to a row above digitalTimeTop. openPicker
 * waits 600 ms and two frames so the panel has finished opening before anything is picked. Each
 * pick replaces one part of the timer's time.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PickerTest extends AppTest {
    /** Taps the digits of the time bar at the given column centre: hours, minutes or seconds. */
    void tapDigits(float centerX) {
        tap(centerX, activity.digitalTimeTop + 10);
    }

    void openPicker(float centerX) throws Exception {
        tapDigits(centerX);
        Thread.sleep(600);
        awaitFrames(2);
    }

    /** Taps value v in an open picker whose panel is rows steps tall. */
    void pick(int v, int rows) {
        // The panel's top is rows row-heights above the bar. For v = 30 with 11 rows, the column
        // is 30 % 6 = 0, giving x = left + barWidth/7, and the row is 30 / 6 = 5, giving y = top +
        // 6.5 row heights.
        float top = activity.digitalTimeTop - rows * activity.pickerRowHeight;
        tap(activity.digitalTimeLeft + (v % 6 + 1) * activity.barWidth / 7, top + (v / 6 + 1.5f) * activity.pickerRowHeight);
    }

    @Test
    public void digitsOpenAndCloseTheirPicker() throws Exception {
        launch();
        awaitFrames(1);
        openPicker(activity.dialBarGapThreeCenterX);
        assertTrue(activity.minutesPickerOpen);
        // A scroll of 100 marks the minutes picker as fully open.
        assertEquals(100, activity.minutesPickerScroll, 0);
        openPicker(activity.dialBarGapOneCenterX);
        assertTrue(activity.hoursPickerOpen);
        // Opening the hours picker closes the minutes picker.
        assertFalse(activity.minutesPickerOpen);
        tapDigits(activity.dialBarGapOneCenterX);
        assertFalse(activity.hoursPickerOpen);
    }

    @Test
    public void pickSetsOnePartOfAStoppedTimersTime() throws Exception {
        launch();
        awaitFrames(1);
        openPicker(activity.dialBarGapOneCenterX);
        pick(1, 5);
        openPicker(activity.dialBarGapThreeCenterX);
        pick(30, 11);
        // 1 h plus 30 min is 5400000 ms.
        assertEquals(5400000, activity.eggRemainingStored[0]);
        openPicker(activity.dialBarGapOneCenterX);
        pick(3, 5);
        // Picking 3 hours replaces only the hours, giving 3 h 30 min = 12600000 ms.
        assertEquals(12600000, activity.eggRemainingStored[0]);
        openPicker(activity.dialBarGapFourCenterX);
        pick(15, 11);
        assertEquals(12615000, activity.eggRemainingStored[0]);
        openPicker(activity.dialBarGapThreeCenterX);
        pick(59, 11);
        assertEquals(3 * 3600000 + 59 * 60000 + 15000, activity.eggRemainingStored[0]);
        // a touch beside the six columns picks nothing
        tap(activity.digitalTimeLeft + 2, activity.digitalTimeTop - 5 * activity.pickerRowHeight);
        assertEquals(3 * 3600000 + 59 * 60000 + 15000, activity.eggRemainingStored[0]);
    }

    @Test
    public void runningTimerPausesWhileItsPickerIsOpen() throws Exception {
        launch();
        awaitFrames(1);
        tapStart();
        openPicker(activity.dialBarGapThreeCenterX);
        // Opening a picker on a running timer pauses it.
        assertTrue(activity.timerPaused[0]);
        long paused = activity.countdownMillis[0];
        pick(2, 11);
        // Picking 2 minutes sets the countdown to 2 minutes plus whatever seconds the paused
        // countdown had, while the stored start time stays 60000.
        assertEquals(120000 + paused % 60000, activity.countdownMillis[0]);
        assertEquals(60000, activity.eggRemainingStored[0]);
        tapDigits(activity.dialBarGapThreeCenterX);
        assertFalse(activity.timerPaused[0]);
        // a tap on the time bar between the hours and the minutes closes the hours picker
        openPicker(activity.dialBarGapOneCenterX);
        assertTrue(activity.timerPaused[0]);
        tapDigits((activity.dialBarGapOneCenterX + activity.dialBarGapThreeCenterX) / 2);
        assertFalse(activity.hoursPickerOpen);
        assertFalse(activity.timerPaused[0]);
    }

    @Test
    public void overdueCountdownIsEditedFromZero() throws Exception {
        launch();
        awaitFrames(1);
        tapStart();
        // The draw thread is stopped so nothing advances the forced overdue countdown of −5000 ms.
        activity.drawView.stop();
        activity.countdownMillis[0] = -5000;
        activity.cellArmed[0] = true;
        tapDigits(activity.dialBarGapFourCenterX);
        // Setting the scroll to 100 stands in for the opening animation, which cannot run with the
        // draw thread stopped.
        activity.secondsPickerScroll = 100;
        pick(20, 11);
        assertEquals(20000, activity.countdownMillis[0]);
        // Picking 20 s from an overdue countdown gives exactly 20000, as if editing from zero, and
        // the timer is no longer armed.
        assertFalse(activity.cellArmed[0]);
    }

    @Test
    public void onlyAdjustWhenPausedKeepsARunningTimersPickerShut() throws Exception {
        launch();
        awaitFrames(1);
        // With this option on, tapping the digits of a running timer neither opens the picker nor
        // pauses the timer.
        activity.onlyAdjustWhenPaused = true;
        tapStart();
        tapDigits(activity.dialBarGapOneCenterX);
        assertFalse(activity.hoursPickerOpen);
        assertFalse(activity.timerPaused[0]);
    }
}
