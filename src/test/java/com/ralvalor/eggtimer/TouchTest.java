/*
 * Drives MainActivity with simulated touches aimed at the centers of the hit areas the activity
 * exposes as fields: buttons, grid tiles, the time label, the footer and the icons. Each test
 * launches through AppTest, often waits for frames so those areas exist, then checks the per-timer
 * arrays and flags. Some tests stop drawView and edit start times or flags directly rather than
 * wait in real time.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TouchTest extends AppTest {
    float startX() {
        return activity.startButtonLeft + activity.startButtonWidth / 2;
    }

    float startY() {
        return activity.startButtonTop + activity.startButtonHeight / 2;
    }

    void tapDelete() {
        tap(activity.resetButtonLeft + activity.resetButtonWidth / 2, activity.resetButtonTop + activity.resetButtonHeight / 2);
    }

    /** Drags the time label sideways by the given share of its width, leftwards for a positive share. */
    void dragLabel(float share) {
        float x = activity.timeDragAreaLeft + activity.timeDragAreaWidth / 2;
        float y = activity.timeDragAreaTop + activity.timeDragAreaHeight / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Positive shares move left and negative ones move right, so a share of 0.25 on a 400 px
        // area moves 100 px left.
        touch(MotionEvent.ACTION_MOVE, x - share * activity.timeDragAreaWidth, y);
        touch(MotionEvent.ACTION_UP, x - share * activity.timeDragAreaWidth, y);
    }

    @Test
    public void tapOnATileSelectsItsTimer() throws Exception {
        launch();
        awaitFrames(1);
        // 2.5 tile widths across is the middle of the third tile, which is index 2.
        tap(activity.gridLeft + 2.5f * activity.gridTileWidth, activity.gridTop + activity.gridTileHeight / 2);
        assertEquals(2, activity.selectedIndex);
        awaitFrames(2);
        assertEquals("10", activity.minuteString);
    }

    @Test
    public void startPauseResumeAndDelete() throws Exception {
        launch();
        awaitFrames(1);
        tapStart();
        assertTrue(activity.eggActive[0]);
        // The first timer starts at one minute, which matches the "01" and "00" shown after the
        // delete.
        assertEquals(60000, activity.countdownMillis[0]);
        Thread.sleep(900);
        awaitFrames(2);
        // Each tap on start toggles the pause.
        tapStart();
        assertTrue(activity.timerPaused[0]);
        tapStart();
        assertFalse(activity.timerPaused[0]);
        tapStart();
        assertTrue(activity.timerPaused[0]);
        awaitFrames(2);
        tapDelete();
        assertFalse(activity.eggActive[0]);
        awaitFrames(2);
        assertEquals("01", activity.minuteString);
        assertEquals("00", activity.secondString);
    }

    @Test
    public void dragOnTheLabelSetsTheTimeAndResumesTheTimer() throws Exception {
        launch();
        awaitFrames(1);
        dragLabel(0.25f);
        // A quarter-width leftward drag takes the one-minute timer to 3:30.
        assertEquals(210000, activity.eggRemainingStored[0]);
        tapStart();
        // The bounds are loose because the timer keeps running after the drag.
        dragLabel(-0.1f);
        assertFalse(activity.timerPaused[0]);
        assertTrue(activity.countdownMillis[0] >= 120000 && activity.countdownMillis[0] <= 150000);
    }

    @Test
    public void dragIsTrimmedTo15SecondStepsAndClamped() throws Exception {
        launch();
        // 75000 is one 15-second step above the 60000 start.
        dragLabel(0.03f);
        assertEquals(75000, activity.eggRemainingStored[0]);
        // 86385000 ms is 86400000 minus 15000, the last 15-second step below a day.
        dragLabel(200);
        assertEquals(86385000, activity.eggRemainingStored[0]);
        // A far rightward drag clamps at zero and arms the cell.
        dragLabel(-300);
        assertEquals(0, activity.eggRemainingStored[0]);
        assertTrue(activity.cellArmed[0]);
    }

    @Test
    public void pauseTakesOffTheTimeThatRan() throws Exception {
        launch();
        activity.drawView.stop();
        tapStart();
        // Backdating the start by 15 s makes the pause take 60000 - 15000 = 45000, and up to 1 s
        // of real time may also pass.
        activity.eggStartMillis[0] -= 15000;
        tapStart();
        assertTrue(activity.countdownMillis[0] <= 45000 && activity.countdownMillis[0] > 44000);
        // Reset is still disabled right after pausing, so the first delete is ignored until the
        // flag is set by hand.
        assertFalse(activity.resetEnabled);
        tapDelete();
        assertTrue(activity.eggActive[0]);
        activity.resetEnabled = true;
        tapDelete();
        assertFalse(activity.eggActive[0]);
        assertEquals(0, activity.countdownMillis[0]);
    }

    @Test
    public void tapOnTheNameRenamesTheTimer() throws Exception {
        launch();
        float x = activity.footerCenterX;
        float y = (activity.footerTop + activity.footerBottom) / 2;
        tap(x, y);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("Soft eggs");
        // Cancelling keeps the old name even though the field was edited, and only the positive
        // button applies it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the queued main-looper work so the click handlers finish before the check.
        idle();
        assertEquals("Egg Timer 1", activity.timerNames[0]);
        tap(x, y);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("Soft eggs");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Soft eggs", activity.timerNames[0]);
    }

    @Test
    public void iconsOpenTheirDialogsAndShowPressedFor400ms() throws Exception {
        launch();
        awaitFrames(1);
        // With drawing stopped, the pressed look cannot time out while the dialogs open.
        activity.drawView.stop();
        tap(activity.settingsIconLeft + activity.settingsIconWidth / 2, activity.settingsIconTop + activity.settingsIconHeight / 2);
        assertTrue(ShadowAlertDialog.getLatestDialog().findViewById(R.id.checkBoxSoundOn).isShown());
        ShadowAlertDialog.getLatestDialog().dismiss();
        tap(activity.infoLeft + activity.infoWidth / 2, activity.infoTop + activity.infoHeight / 2);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertTrue(activity.settingsPressed && activity.infoPressed);
        // showing a dialog takes Robolectric longer than 400 ms: count the look from now
        activity.settingsPressTime = activity.infoPressTime = System.currentTimeMillis();
        activity.drawView.start();
        awaitFrames(2);
        assertTrue(activity.settingsPressed && activity.infoPressed);
        // After 450 ms, which is past the 400 ms look, the next frames clear both pressed flags.
        Thread.sleep(450);
        awaitFrames(2);
        assertFalse(activity.settingsPressed || activity.infoPressed);
    }
}
