/*
 * Drives the settings dialog and the reset, names, sounds and info dialogs it opens, through the
 * views of the most recent AlertDialog that Robolectric recorded. Tests set activity fields
 * directly, open a dialog, toggle its controls or click its buttons, then check the activity
 * fields, the window flags and the stored preferences. Some checks go through a full destroy and
 * relaunch, which shows the values were stored and not just held in memory.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

public class DialogsTest extends AppTest {
    /**
     * Kept apart from latest(), because once a button opens a sub-dialog, latest() returns that
     * sub-dialog instead of the settings dialog.
     */
    AlertDialog settings;

    AlertDialog latest() {
        // The cast assumes the last shown dialog is an android.app.AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    void openSettings() {
        activity.showSettingsDialog();
        settings = latest();
    }

    boolean checked(AlertDialog dialog, int id) {
        // The id must name a CompoundButton, such as a check box or radio button, inside that
        // dialog.
        return ((CompoundButton) dialog.findViewById(id)).isChecked();
    }

    void check(AlertDialog dialog, int id, boolean on) {
        ((CompoundButton) dialog.findViewById(id)).setChecked(on);
    }

    /** Clicks a button of the settings dialog, then answers the dialog it opens. */
    AlertDialog press(int id) {
        // The click opens another dialog, which then becomes the latest one and is returned for
        // the caller to answer.
        settings.findViewById(id).performClick();
        return latest();
    }

    void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs any work the button click posted, so the assertions see its effects.
        idle();
    }

    String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    boolean keepsScreenOn() {
        // Reads the live window flags, so a change shows up at once without waiting for a
        // relayout.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void settingsShowTheOptionsAndDoneStoresThemForTheNextStart() throws Exception {
        launch();
        activity.countDownBeep = false;
        // According to the asserts, an alarm length of 30000 shows as radioButton1C checked, and
        // selecting radioButton1A later stores 5000.
        activity.alarmLength = 30000;
        openSettings();
        assertTrue(checked(settings, R.id.checkBoxSoundOn));
        assertFalse(checked(settings, R.id.checkBoxCountdownbeep));
        assertTrue(checked(settings, R.id.checkBoxShowOveRunTime));
        assertTrue(checked(settings, R.id.radioButton1C));
        check(settings, R.id.checkBoxStayAwake, true);
        // The stay-awake box changes the window flag as soon as it is toggled, before Done is
        // pressed.
        assertTrue(keepsScreenOn());
        check(settings, R.id.checkBoxStayAwake, false);
        assertFalse(keepsScreenOn());
        check(settings, R.id.checkBoxStayAwake, true);
        check(settings, R.id.checkBoxSoundOn, false);
        check(settings, R.id.checkBoxOnlyAdjustWhenPaused, true);
        check(settings, R.id.checkBox30sbeep, false);
        check(settings, R.id.checkBoxAlarmifClosed, false);
        check(settings, R.id.radioButton1A, true);
        answer(settings, AlertDialog.BUTTON_POSITIVE);
        // After relaunch, the new activity holds only what Done wrote to storage, so every changed
        // option is checked against it.
        controller.pause().stop().destroy();
        launch();
        assertTrue(activity.stayAwake && keepsScreenOn());
        assertFalse(activity.soundOn || activity.countDownBeep || activity.beepAt30s || activity.alarmIfClosed);
        assertTrue(activity.onlyAdjustWhenPaused && activity.showOverRunTime);
        assertEquals(5000, activity.alarmLength);
    }

    @Test
    public void resetEverythingRestoresTheDefaultsAndStoresThem() throws Exception {
        launch();
        activity.timerNames[1] = "Tea";
        activity.soundOn = false;
        activity.eggRemainingStored[1] = 7000;
        openSettings();
        // Cancelling the reset confirmation leaves the changed name and the sound setting
        // untouched.
        answer(press(R.id.button1), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Tea", activity.timerNames[1]);
        assertFalse(activity.soundOn);
        answer(press(R.id.button1), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Egg Timer 2", activity.timerNames[1]);
        assertTrue(activity.soundOn && checked(settings, R.id.checkBoxSoundOn));
        assertTrue(activity.stayAwake && keepsScreenOn());
        long[] minutes = {1, 5, 10, 25, 45};
        for (int i = 0; i < 5; i++) {
            // The defaults are 1, 5, 10, 25 and 45 minutes; for example, index 1 gives 5 × 60000 =
            // 300000 ms, which is also stored under ResetTimes1.
            assertEquals(minutes[i] * 60000, activity.eggRemainingStored[i]);
        }
        assertEquals(300000, activity.prefs.getLong("ResetTimes1", 0));
        assertEquals("Egg Timer 2", activity.prefs.getString("TimerNames1", ""));
    }

    @Test
    public void resetTimersStopsAllFive() throws Exception {
        launch();
        // Timers 0 and 3 are marked running, and 3 is also armed and alerted, so the reset has
        // states to clear.
        activity.eggActive[0] = activity.eggActive[3] = true;
        activity.countdownMillis[3] = 1234;
        activity.cellArmed[3] = activity.eggAlerted[3] = true;
        openSettings();
        answer(press(R.id.button3), AlertDialog.BUTTON_POSITIVE);
        for (int i = 0; i < 5; i++) {
            assertFalse(activity.eggActive[i] || activity.cellArmed[i] || activity.eggAlerted[i]);
            assertEquals(0, activity.countdownMillis[i]);
        }
        // Resetting timers clears the countdowns but keeps each stored time; index 2 keeps its
        // 10-minute default, 600000 ms.
        assertEquals(600000, activity.eggRemainingStored[2]);
    }

    @Test
    public void timerNamesAreShownDefaultedAndStored() throws Exception {
        launch();
        activity.timerNames[4] = "Rice";
        openSettings();
        AlertDialog names = press(R.id.button3b);
        // The names dialog opens with the current names filled in.
        assertEquals("Rice", text(names, R.id.editText5));
        ((EditText) names.findViewById(R.id.editText1)).setText("Porridge");
        answer(names, AlertDialog.BUTTON_NEGATIVE);
        // The cancelled edit of field 1 is not stored.
        assertEquals("Egg Timer 1", activity.timerNames[0]);
        names = press(R.id.button3b);
        ((EditText) names.findViewById(R.id.editText1)).setText("Porridge");
        names.findViewById(R.id.button1).performClick();
        // The dialog's own button1 puts every field back to its default name, overwriting both the
        // typed "Porridge" and "Rice".
        assertEquals("Egg Timer 5", text(names, R.id.editText5));
        assertEquals("Egg Timer 1", text(names, R.id.editText1));
        ((EditText) names.findViewById(R.id.editText2)).setText("Beans");
        answer(names, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Beans", activity.timerNames[1]);
        // OK stores the fields as they stand, so the default in field 5 replaces "Rice".
        assertEquals("Egg Timer 5", activity.timerNames[4]);
    }

    @Test
    public void timerSoundsAreShownPlayedAndStored() throws Exception {
        launch();
        openSettings();
        AlertDialog sounds = press(R.id.button4);
        // The radio ids read as timer number then sound letter; choosing 2D stores sound 3 for
        // timer index 1 and plays that sound once as a preview.
        assertTrue(checked(sounds, R.id.radioButton1A) && checked(sounds, R.id.radioButton3C) && checked(sounds, R.id.radioButton5E));
        check(sounds, R.id.radioButton2D, true);
        ShadowSoundPool pool = shadowOf(activity.soundPool);
        assertEquals(1, pool.getResourcePlaybacks(R.raw.abc).size());
        answer(sounds, AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, activity.alarmSounds[1]);
        assertEquals(0, activity.alarmSounds[0]);
    }

    /**
     * Depth-first search for the first TextView whose trimmed text starts with the prefix; returns
     * null if none is found.
     */
    TextView findText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first WebView under the view; returns null if none is found.
     */
    WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void infoShowsTheGuideAndItsLinksOpenTheirPages() throws Exception {
        launch();
        activity.showInfoDialog();
        View content = latest().getWindow().getDecorView();
        assertEquals("file:///android_asset/index_eggtimer.html", shadowOf(findWebView(content)).getLastLoadedUrl());
        // The asset must exist and be non-empty, so the URL check alone cannot pass on a missing
        // page.
        assertTrue(activity.getAssets().open("index_eggtimer.html").available() > 0);
        // findText gives null if the link text changes, and this click would then throw a
        // NullPointerException.
        findText(content, "Tap here for more apps").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("market://"));
        findText(content, "Tap here for Privacy Policy").performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("pp46.html"));
    }
}
