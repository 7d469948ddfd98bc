package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * One view drives five egg timers as columns. Each column keeps a set duration, a live countdown
 * with its start mark, a pause flag, a slider fill and an alarm flag.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
    static boolean personalizedAds;
    static int consentStatus = -1;
    static boolean adLoaded;
    long savedTime;
    Vibrator vibrator;
    long lastTickTouchTime;
    /**
     * The 15 second step last announced by a tick; it starts at the step of dragBaseTime so a drag
     * does not tick before it changes.
     */
    long lastTickValue;
    float contentTop;
    float contentHeight;
    //top bar holding the settings and info buttons
    float originX;
    float spanWidth;
    float originY;
    float topBarHeight;
    SoundPool soundPool;
    //column selector
    float columnStartX;
    float baseWidth;
    float columnY;
    float gridHeight;
    //time selector below the dial
    float bottomY;
    float barLeftX;
    float barWidth;
    float screenWidth;
    float settingsWidth;
    float settingsY;
    float settingsHeight;
    float infoX;
    float infoWidth;
    float infoY;
    float infoHeight;
    float deleteButtonWidth;
    float deleteButtonHeight;
    float deleteButtonX;
    float deleteButtonY;
    //start / pause button
    float cellWidth;
    float cellHeight;
    float cellX;
    float cellY;
    float timeLabelX;
    float nameTop;
    float nameBottom;
    float settingsX;
    long settingsPressTime;
    long infoPressTime;
    float timeLabelY;
    float timeLabelWidth;
    float timeLabelHeight;
    float dragStartX;
    float dragStartY;
    /**
     * Time at the start of a label drag. Moves are measured from it, and a cancel restores it.
     */
    long dragBaseTime;
    float sliderLength;
    float sliderX;
    float sliderTop;
    float sliderWidth;
    float sliderHeight;
    float sliderDragX;
    float sliderDragY;
    float sliderDragStartFill;
    float dialX1;
    float dialX2;
    float dialX3;
    long elapsedOffset;
    float dialCenterX;
    float centerY;
    /**
     * Used as the row height in pixels when picking from a selector.
     */
    float digitCount;
    float dialDigitGap;
    long flipStartTime;
    long pauseTime;
    long deleteTime;
    Canvas canvas;
    DrawView drawView;
    boolean running = true;
    boolean paused = false;
    boolean needsRedraw = true;
    boolean resumed = false;
    boolean onlyAdjustWhenPaused = false;
    /**
     * These are boxed and every check unboxes them, so none may ever be set to null.
     */
    Boolean alarmActive0 = false;
    Boolean alarmActive1 = false;
    Boolean alarmActive2 = false;
    Boolean alarmActive3 = false;
    Boolean alarmActive4 = false;
    /**
     * Indexed by column, then by five entries that are always cleared together when a column gets
     * a nonzero time.
     */
    boolean[][] cellDirty;
    boolean[] eggBroken;
    boolean[] eggCracked;
    int resetSoundId;
    int clickSoundId;
    float fadeInLevel;
    float volume;
    boolean soundOn;
    boolean vibrateEnabled;
    boolean hasVibrator;
    int clickVibrateMs;
    /**
     * Vibration length in ms for label taps and drag ticks.
     */
    int progressStep;
    int progressMax;
    /**
     * Ranges 0 to 4. All per-column arrays and the five alarm flags are indexed by it.
     */
    int selectedIndex;
    String[] timerNames;
    //set while the time label is being dragged
    boolean dialogOpen;
    //set when the time label drag paused the timer
    boolean dragging;
    //set when the time selector paused the timer
    boolean dialogOpen2;
    /**
     * True when the column's time is zero; only then can the slider be touched.
     */
    boolean[] cellArmed;
    /**
     * Set by the first slider touch of an armed column, and cleared when the slider is released
     * empty.
     */
    boolean[] eggAlerted;
    //Whether slider is currently being dragged
    boolean dragActive;
    //Current amount the slider is filled
    float[] columnFill;
    boolean settingsPressed;
    boolean infoPressed;
    //Timer state per column
    boolean[] eggActive;
    boolean[] timerPaused;
    /**
     * Wall-clock ms of the last start or resume of each column.
     */
    long[] eggStartMillis;
    /**
     * Remaining ms as of eggStartMillis. It only changes on pause, edit, start or delete, not as
     * time runs.
     */
    long[] countdownMillis;
    /**
     * Duration an idle column starts from. Label drags keep it between 0 and 86385000 ms.
     */
    long[] eggRemainingStored;
    boolean hoursBusy;
    boolean minutesBusy;
    boolean modeThreeActive;
    float modeOneOffset;
    float modeOneScroll;
    float modeTwoScroll;
    float modeThreeScroll;
    //set when a touch closed a selector, so moving over it does not open it again
    boolean gestureActive;
    boolean listVisible;
    boolean menuOpen;
    boolean pauseRequested;
    boolean bellRinging;
    boolean animating;
    boolean editable;
    boolean alarmSounding;

    /**
     * Returns true even while touches are ignored, so the move, up and cancel events of every
     * gesture keep coming to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Touches are ignored until the activity is ready
        if (resumed) {
            int actionMasked = event.getActionMasked();
            int pointerIndex = event.getActionIndex();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    long eventTime = event.getEventTime();
                    // Event times use the uptime clock while the timers use wall-clock millis.
                    // Subtracting the event's age from the current wall time dates the touch when
                    // it happened, not when it was handled. Example: an event 30 ms old gets the
                    // current time minus 30.
                    long timeAtEvent = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime);

                    if (!dialogOpen) {
                        handlePress(x, y, timeAtEvent);
                    }
                    //Slider pressed: the first touch arms it, a later touch starts a drag
                    if (cellArmed[selectedIndex] && y >= sliderTop && y < sliderTop + sliderHeight
                            && x >= sliderX && x < sliderX + sliderWidth) {
                        // eggAlerted stays set after the first touch, so every later touch drags
                        // from the current fill until the fill reaches zero.
                        if (eggAlerted[selectedIndex]) {
                            sliderDragX = x;
                            sliderDragY = y;
                            sliderDragStartFill = columnFill[selectedIndex];
                            dragActive = true;
                        } else {
                            eggAlerted[selectedIndex] = true;
                            dragActive = false;
                        }
                    }

                    //A touch on the content of a ringing column only turns its alarm off
                    boolean isInList;
                    // Only the first check needs an else, because later checks can only turn the
                    // flag false. Since selectedIndex is a single column, at most one of these
                    // matches.
                    if (alarmActive0 && selectedIndex == 0 && y >= contentTop && y <= contentTop + contentHeight) {
                        alarmActive0 = false;
                        isInList = false;
                    } else {
                        isInList = true;
                    }
                    if (alarmActive1 && selectedIndex == 1 && y >= contentTop && y <= contentTop + contentHeight) {
                        alarmActive1 = false;
                        isInList = false;
                    }
                    if (alarmActive2 && selectedIndex == 2 && y >= contentTop && y <= contentTop + contentHeight) {
                        alarmActive2 = false;
                        isInList = false;
                    }
                    if (alarmActive3 && selectedIndex == 3 && y >= contentTop && y <= contentTop + contentHeight) {
                        alarmActive3 = false;
                        isInList = false;
                    }
                    if (alarmActive4 && selectedIndex == 4 && y >= contentTop && y <= contentTop + contentHeight) {
                        alarmActive4 = false;
                        isInList = false;
                    }

                    //Time label pressed: start dragging the time
                    if (!hoursBusy && !minutesBusy && !modeThreeActive && isInList
                            && (!onlyAdjustWhenPaused || timerPaused[selectedIndex] || !eggActive[selectedIndex])
                            && y >= timeLabelY && y < timeLabelY + timeLabelHeight
                            && x >= timeLabelX && x < timeLabelX + timeLabelWidth) {
                        // A running timer is paused first so the drag edits a fixed remaining
                        // time. dragging records that the release has to resume it.
                        if (!timerPaused[selectedIndex]) {
                            pauseTimer(timeAtEvent);
                            dragging = true;
                        }
                        // A started column edits its live countdown, an idle one the duration it
                        // will start from.
                        if (eggActive[selectedIndex]) {
                            dragBaseTime = countdownMillis[selectedIndex];
                        } else {
                            dragBaseTime = eggRemainingStored[selectedIndex];
                        }
                        dialogOpen = true;
                        dragStartX = x;
                        dragStartY = y;
                        lastTickTouchTime = timeAtEvent;
                        //reset the tick value so we don't immediately play the tick sound
                        lastTickValue = dragBaseTime - dragBaseTime % 15000L;
                        if (clickSoundId != 0 && soundOn) {
                            soundPool.play(clickSoundId, volume, volume, 0, 0, 1.5F);
                        }
                        if (hasVibrator && vibrateEnabled) {
                            vibrator.vibrate(progressStep);
                        }
                    }

                    //The touch was on the time selector
                    if (y >= bottomY && (!onlyAdjustWhenPaused || timerPaused[selectedIndex] || !eggActive[selectedIndex])) {
                        //pause the timer while editing
                        if (!timerPaused[selectedIndex] && !dialogOpen2) {
                            pauseTimer(timeAtEvent);
                            dialogOpen2 = true;
                        }
                        // Tapping an open selector closes it and sets gestureActive, so the move
                        // handler does not reopen it under the finger that is still down. Opening
                        // one closes the others and clears every scroll offset.
                        if (x > dialX1 - dialDigitGap && x < dialX1 + dialDigitGap) {
                            if (hoursBusy) {
                                hoursBusy = false;
                                gestureActive = true;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                            } else {
                                minutesBusy = false;
                                modeThreeActive = false;
                                hoursBusy = true;
                                modeThreeScroll = 0.0F;
                                modeTwoScroll = 0.0F;
                                modeOneScroll = 0.0F;
                                modeOneOffset = 0.0F;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                                gestureActive = false;
                            }
                        }
                        if (x > dialX2 - dialDigitGap && x < dialX2 + dialDigitGap) {
                            if (minutesBusy) {
                                minutesBusy = false;
                                gestureActive = true;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                            } else {
                                hoursBusy = false;
                                modeThreeActive = false;
                                minutesBusy = true;
                                modeThreeScroll = 0.0F;
                                modeTwoScroll = 0.0F;
                                modeOneScroll = 0.0F;
                                modeOneOffset = 0.0F;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                                gestureActive = false;
                            }
                        }
                        if (x > dialX3 - dialDigitGap && x < dialX3 + dialDigitGap) {
                            if (modeThreeActive) {
                                modeThreeActive = false;
                                gestureActive = true;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                            } else {
                                hoursBusy = false;
                                minutesBusy = false;
                                modeThreeActive = true;
                                modeThreeScroll = 0.0F;
                                modeTwoScroll = 0.0F;
                                modeOneScroll = 0.0F;
                                modeOneOffset = 0.0F;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                                gestureActive = false;
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float x3 = event.getX(pointerIndex);
                    float y3 = event.getY(pointerIndex);

                    if (dragActive) {
                        // y increases downward; fill percentage grows upward
                        float valueDiff = sliderDragStartFill - (y3 - sliderDragY) * 70.0F / sliderLength;
                        if (valueDiff < 0.0F) {
                            valueDiff = 0.0F;
                        }
                        if (valueDiff > 100.0F) {
                            valueDiff = 100.0F;
                        }
                        //An empty slider has to be armed again before it can be dragged
                        if (valueDiff == 0.0F) {
                            eggAlerted[selectedIndex] = false;
                        }
                        columnFill[selectedIndex] = valueDiff;
                        dragActive = false;
                    }
                    if (dialogOpen) {
                        // One full label width of horizontal drag equals 600000 ms. Moving left
                        // adds time and moving right removes it. Example: dragging left by a
                        // quarter of timeLabelWidth adds 150000 ms, two and a half minutes.
                        float timeDelta = (dragStartX - x3) / timeLabelWidth * 600000.0F;
                        long dragVal = dragBaseTime + (int) timeDelta;
                        //Trim drag values to 15 second steps
                        long trimmed = dragVal - dragVal % 15000L;
                        // 86385000 ms is 23 h 59 min 45 s, the last 15 second step below a day.
                        // Anything above it is capped there.
                        long newTime = 86385000L;
                        if (trimmed <= 86385000L) {
                            newTime = trimmed;
                        }
                        if (newTime < 0L) {
                            newTime = 0L;
                        }
                        // A nonzero time clears the column's cell, crack and break marks and
                        // disarms the slider. A zero time arms it again.
                        if (newTime > 0L) {
                            for (int c = 0; c < 5; c++) {
                                cellDirty[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            eggCracked[selectedIndex] = false;
                            cellArmed[selectedIndex] = false;
                        } else {
                            cellArmed[selectedIndex] = true;
                        }
                        if (eggActive[selectedIndex]) {
                            countdownMillis[selectedIndex] = newTime;
                        } else {
                            eggRemainingStored[selectedIndex] = newTime;
                        }
                        // If paused at gesture start, restart the timer
                        // Use the event's timestamp, not the current wall-clock time
                        if (dragging) {
                            long eventTime3 = event.getEventTime();
                            resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime3));
                            dragging = false;
                        }
                        dialogOpen = false;
                    }
                    //Keep the selector open when the touch ends on it
                    if (x3 >= barLeftX && y3 >= bottomY
                            && (hoursBusy && x3 > dialX1 - dialDigitGap && x3 > dialX1 - dialDigitGap
                            || minutesBusy && x3 > dialX2 - dialDigitGap && x3 > dialX2 - dialDigitGap
                            || modeThreeActive && x3 > dialX3 - dialDigitGap && x3 > dialX3 - dialDigitGap)
                            || x3 >= barLeftX && y3 < bottomY
                            && (hoursBusy && y3 > bottomY - modeOneScroll * digitCount * 0.05F
                            || minutesBusy && y3 > bottomY - modeTwoScroll * digitCount * 0.11F
                            || modeThreeActive && y3 > bottomY - modeThreeScroll * digitCount * 0.11F)) {
                        break;
                    }
                    hoursBusy = false;
                    minutesBusy = false;
                    modeThreeActive = false;
                    if (dialogOpen2) {
                        long eventTime4 = event.getEventTime();
                        resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime4));
                        dialogOpen2 = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x2 = event.getX(pointerIndex);
                    float y2 = event.getY(pointerIndex);
                    long eventTime2 = event.getEventTime();
                    long timeAtEvent2 = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime2);

                    if (dragActive) {
                        // y increases downward; fill percentage grows upward
                        float valueDiff = sliderDragStartFill - (y2 - sliderDragY) * 70.0F / sliderLength;
                        //Never exceed 100% or drop below 0%
                        if (valueDiff < 0.0F) {
                            valueDiff = 0.0F;
                        }
                        if (valueDiff > 100.0F) {
                            valueDiff = 100.0F;
                        }
                        columnFill[selectedIndex] = valueDiff;
                    }

                    // If a time drag has started, update the time accordingly
                    if (dialogOpen) {
                        float timeDelta = (dragStartX - x2) / timeLabelWidth * 600000.0F;
                        long dragVal = dragBaseTime + (int) timeDelta;
                        //Trim drag values to 15 second steps
                        dragVal = dragVal - dragVal % 15000L;
                        if (dragVal < 0L) {
                            dragVal = 0L;
                        }
                        if (dragVal > 86385000L) {
                            dragVal = 86385000L;
                        }
                        // While moving, only the arming flag follows the value. The marks are
                        // cleared on release.
                        if (dragVal > 0L) {
                            cellArmed[selectedIndex] = false;
                        }
                        if (eggActive[selectedIndex]) {
                            countdownMillis[selectedIndex] = dragVal;
                        } else {
                            eggRemainingStored[selectedIndex] = dragVal;
                        }
                        // tick when the value changed and enough time has passed since the last tick
                        if (timeAtEvent2 - lastTickTouchTime > progressMax && lastTickValue != dragVal) {
                            lastTickValue = dragVal;
                            lastTickTouchTime = timeAtEvent2;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.5F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(progressStep);
                            }
                        }
                    }

                    //Sliding along the time selector opens the selector under the finger
                    if (x2 >= barLeftX && y2 >= bottomY && !gestureActive
                            && (!eggActive[selectedIndex] || timerPaused[selectedIndex])) {
                        if (!hoursBusy && x2 > dialX1 - dialDigitGap && x2 < dialX1 + dialDigitGap) {
                            minutesBusy = false;
                            modeThreeActive = false;
                            hoursBusy = true;
                            modeThreeScroll = 0.0F;
                            modeTwoScroll = 0.0F;
                            modeOneScroll = 0.0F;
                            modeOneOffset = 0.0F;
                        }
                        if (!minutesBusy && x2 > dialX2 - dialDigitGap && x2 < dialX2 + dialDigitGap) {
                            hoursBusy = false;
                            modeThreeActive = false;
                            minutesBusy = true;
                            modeThreeScroll = 0.0F;
                            modeTwoScroll = 0.0F;
                            modeOneScroll = 0.0F;
                            modeOneOffset = 0.0F;
                        }
                        if (!modeThreeActive && x2 > dialX3 - dialDigitGap && x2 < dialX3 + dialDigitGap) {
                            hoursBusy = false;
                            minutesBusy = false;
                            modeThreeActive = true;
                            modeThreeScroll = 0.0F;
                            modeTwoScroll = 0.0F;
                            modeOneScroll = 0.0F;
                            modeOneOffset = 0.0F;
                        }
                        if (x2 > dialX3 + dialDigitGap) {
                            hoursBusy = false;
                            modeThreeActive = false;
                            minutesBusy = false;
                        }
                    }

                    //Picking a value from the open selector
                    if (y2 < bottomY) {
                        if (hoursBusy) {
                            // The hours panel grows by 0.05 of its scroll, the minutes and seconds
                            // panels by 0.11. The release check and handlePress use the same
                            // factors, so all three must change together.
                            float scrollHeight = modeOneScroll * digitCount * 0.05F;
                            float hmrOffsetY = y2 - (bottomY - scrollHeight);
                            // Math.round maps x into seven slots across barWidth, and only slots 1
                            // to 6 are cells, so touches near either edge pick nothing. Rows count
                            // from the panel's top, scrollHeight above bottomY, with digitCount as
                            // the row height, and row 0 holds no value. Example: row 2, column 3
                            // gives (2-1)*6 + (3-1) = 8.
                            int xcolR = Math.round((x2 - barLeftX) / barWidth * 7.0F);
                            if (xcolR > 0 && xcolR < 7) {
                                int hmrRow = (int) Math.floor(hmrOffsetY / digitCount);
                                if (hmrRow > 0) {
                                    adjustHours((hmrRow - 1) * 6 + (xcolR - 1));
                                    for (int c = 0; c < 5; c++) {
                                        cellDirty[selectedIndex][c] = false;
                                    }
                                    eggBroken[selectedIndex] = false;
                                    eggCracked[selectedIndex] = false;
                                }
                            }
                        }
                        if (minutesBusy) {
                            float scrollHeight = modeTwoScroll * digitCount * 0.11F;
                            float hmrOffsetY = y2 - (bottomY - scrollHeight);
                            int xcolR = Math.round((x2 - barLeftX) / barWidth * 7.0F);
                            if (xcolR > 0 && xcolR < 7) {
                                int hmrRow = (int) Math.floor(hmrOffsetY / digitCount);
                                if (hmrRow > 0) {
                                    adjustMinutes((hmrRow - 1) * 6 + (xcolR - 1));
                                    for (int c = 0; c < 5; c++) {
                                        cellDirty[selectedIndex][c] = false;
                                    }
                                    eggBroken[selectedIndex] = false;
                                    eggCracked[selectedIndex] = false;
                                }
                            }
                        }
                        if (modeThreeActive) {
                            float scrollHeight = modeThreeScroll * digitCount * 0.11F;
                            float hmrOffsetY = y2 - (bottomY - scrollHeight);
                            int xcolR = Math.round((x2 - barLeftX) / barWidth * 7.0F);
                            if (xcolR > 0 && xcolR < 7) {
                                int hmrRow = (int) Math.floor(hmrOffsetY / digitCount);
                                if (hmrRow > 0) {
                                    adjustSeconds((hmrRow - 1) * 6 + (xcolR - 1));
                                    for (int c = 0; c < 5; c++) {
                                        cellDirty[selectedIndex][c] = false;
                                    }
                                    eggBroken[selectedIndex] = false;
                                    eggCracked[selectedIndex] = false;
                                }
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    //Finish any pending drag, restoring the time it started from
                    dragActive = false;
                    if (dialogOpen) {
                        if (eggActive[selectedIndex]) {
                            countdownMillis[selectedIndex] = dragBaseTime;
                        } else {
                            eggRemainingStored[selectedIndex] = dragBaseTime;
                        }
                        // The arming flag follows the restored value, the same as on release.
                        if (dragBaseTime > 0L) {
                            cellArmed[selectedIndex] = false;
                        } else {
                            cellArmed[selectedIndex] = true;
                        }
                        if (dragging) {
                            long eventTime3 = event.getEventTime();
                            resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime3));
                            dragging = false;
                        }
                        dialogOpen = false;
                    }
                    if (dialogOpen2) {
                        long eventTime4 = event.getEventTime();
                        resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime4));
                        dialogOpen2 = false;
                    }
                    break;
                // A later finger can press buttons and pick columns, but only ACTION_DOWN starts a
                // slider or label drag.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    float x5 = event.getX(pointerIndex);
                    float y5 = event.getY(pointerIndex);
                    long eventTime5 = event.getEventTime();
                    long timeAtEvent5 = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime5);
                    if (!dialogOpen) {
                        handlePress(x5, y5, timeAtEvent5);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Handles a press from the first or a later finger: the top bar buttons, the column choice,
     * the name, the start, pause and delete buttons, or a pick from an open selector. timestamp is
     * the wall-clock time of the touch and becomes the start or pause mark.
     */
    private void handlePress(float x, float y, long timestamp) {
        if (y >= originY && y < originY + topBarHeight && x >= originX && x < originX + spanWidth) {
            //settings button pressed
            if (y >= settingsY && y < settingsY + settingsHeight && x >= settingsX && x < settingsX + settingsWidth) {
                settingsPressed = true;
                settingsPressTime = System.currentTimeMillis();
                showSettingsDialog();
                if (clickSoundId != 0 && soundOn) {
                    soundPool.play(clickSoundId, volume * 0.5F, volume * 0.5F, 0, 0, 2.0F);
                }
                if (hasVibrator && vibrateEnabled) {
                    vibrator.vibrate(clickVibrateMs);
                }
            }
            //info button pressed
            if (y >= infoY && y < infoY + infoHeight && x >= infoX && x < infoX + infoWidth) {
                infoPressed = true;
                infoPressTime = System.currentTimeMillis();
                if (clickSoundId != 0 && soundOn) {
                    soundPool.play(clickSoundId, volume * 0.5F, volume * 0.5F, 0, 0, 2.0F);
                }
                if (hasVibrator && vibrateEnabled) {
                    vibrator.vibrate(clickVibrateMs);
                }
                showInfoDialog();
            }
        }

        //checking if a column has been selected
        if (y >= columnY && y < columnY + gridHeight && x >= columnStartX && x < columnStartX + baseWidth) {
            // The columns split the full screen width into five. Example: x at 0.45 of screenWidth
            // gives column 2. The clip keeps a touch at or past the edge inside the five-entry
            // arrays.
            int newSelected = (int) Math.floor(x / screenWidth * 5.0F);
            //clipping to [0, 4]
            if (newSelected < 0) {
                newSelected = 0;
            }
            if (newSelected > 4) {
                newSelected = 4;
            }
            //A touch on a ringing column only turns its alarm off
            boolean isInList;
            if (alarmActive0 && newSelected == 0) {
                alarmActive0 = false;
                isInList = false;
            } else {
                isInList = true;
            }
            if (alarmActive1 && newSelected == 1) {
                alarmActive1 = false;
                isInList = false;
            }
            if (alarmActive2 && newSelected == 2) {
                alarmActive2 = false;
                isInList = false;
            }
            if (alarmActive3 && newSelected == 3) {
                alarmActive3 = false;
                isInList = false;
            }
            if (alarmActive4 && newSelected == 4) {
                alarmActive4 = false;
                isInList = false;
            }
            // A new selection clears the per-view flags and makes delete usable again.
            if (isInList) {
                if (clickSoundId != 0 && soundOn) {
                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.5F);
                }
                if (hasVibrator && vibrateEnabled) {
                    vibrator.vibrate(clickVibrateMs);
                }
                selectedIndex = newSelected;
                pauseRequested = false;
                bellRinging = false;
                animating = false;
                pauseRequested = false;
                elapsedOffset = 0L;
                alarmSounding = false;
                editable = true;
                listVisible = false;
            }
        } else if (y >= contentTop && y < contentTop + contentHeight) {
            if (!hoursBusy && !minutesBusy && !modeThreeActive) {
                //Timer name pressed: edit it
                if (y >= nameTop && y < nameBottom) {
                    View namePopUpView = LayoutInflater.from(this).inflate(com.ralvalor.eggtimer.R.layout.edit_timer_name, null);
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setView(namePopUpView);
                    final EditText userInput = (EditText) namePopUpView.findViewById(com.ralvalor.eggtimer.R.id.editText1);
                    userInput.setText(timerNames[selectedIndex]);
                    // With cancelable off, the back key and outside taps leave the dialog open,
                    // and only its buttons close it.
                    alertBuilder.setCancelable(false)
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // selectedIndex is read when OK is pressed, so the name goes
                                    // to the column selected at that moment.
                                    timerNames[selectedIndex] = userInput.getText().toString();
                                }
                            });
                    AlertDialog alertNameDialog = alertBuilder.create();
                    alertNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    alertNameDialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    alertNameDialog.show();
                    //the dialog's buttons exist only once it is shown
                    alertNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setSoundEffectsEnabled(soundOn);
                }

                //Angle of the tap around the dial; it is computed but not used further
                float dialXDiff = x - dialCenterX;
                float dialYDiff = y - centerY;
                Math.sqrt(dialXDiff * dialXDiff + dialYDiff * dialYDiff);
                float tapAngle = angleOf(dialXDiff, dialYDiff) + 90.0F;
                // Wraps the angle into -180 to 180 degrees.
                while (tapAngle < -180.0F) {
                    tapAngle += 360.0F;
                }
                while (tapAngle > 180.0F) {
                    tapAngle -= 360.0F;
                }

                // While alarmSounding is set, neither pause nor resume reacts to the button.
                if (eggActive[selectedIndex]) {
                    if (!timerPaused[selectedIndex] && !alarmSounding) {
                        //Timer running: the button pauses it
                        if (x > cellX && x < cellX + cellWidth && y > cellY && y < cellY + cellHeight) {
                            pauseTimer(timestamp);
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                            // After a pause with the button, delete ignores presses until a column
                            // is selected again.
                            editable = false;
                        }
                    } else if (x > cellX && x < cellX + cellWidth && y > cellY && y < cellY + cellHeight) {
                        //Timer paused: the button resumes it
                        if (!alarmSounding) {
                            resumeTimer(timestamp);
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    } else if (x > deleteButtonX && x < deleteButtonX + deleteButtonWidth
                            && y > deleteButtonY && y < deleteButtonY + deleteButtonHeight && editable) {
                        //Delete pressed: reset the timer
                        eggActive[selectedIndex] = false;
                        timerPaused[selectedIndex] = false;
                        eggStartMillis[selectedIndex] = 0L;
                        countdownMillis[selectedIndex] = 0L;
                        deleteTime = System.currentTimeMillis();
                        animating = true;
                        if (eggRemainingStored[selectedIndex] > 0L) {
                            cellArmed[selectedIndex] = false;
                            for (int c = 0; c < 5; c++) {
                                cellDirty[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            eggCracked[selectedIndex] = false;
                        }
                        if (resetSoundId != 0 && soundOn) {
                            soundPool.play(resetSoundId, fadeInLevel, fadeInLevel, 0, 0, 1.0F);
                        }
                        if (hasVibrator && vibrateEnabled) {
                            vibrator.vibrate(clickVibrateMs);
                        }
                    }
                } else if (x > cellX && x < cellX + cellWidth && y > cellY && y < cellY + cellHeight) {
                    //Egg Timer Start pressed
                    eggActive[selectedIndex] = true;
                    // Starting copies the stored duration into the live countdown and takes the
                    // touch time as the start mark.
                    countdownMillis[selectedIndex] = eggRemainingStored[selectedIndex];
                    eggStartMillis[selectedIndex] = timestamp;
                    flipStartTime = System.currentTimeMillis();
                    menuOpen = true;
                    if (clickSoundId != 0 && soundOn) {
                        soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                    }
                    if (hasVibrator && vibrateEnabled) {
                        vibrator.vibrate(clickVibrateMs);
                    }
                }
            } else {
                //Picking a value from the open selector
                if (hoursBusy) {
                    float scrollHeight = modeOneScroll * digitCount * 0.05F;
                    float hmrOffsetY = y - (bottomY - scrollHeight);
                    int xcolR = Math.round((x - barLeftX) / barWidth * 7.0F);
                    if (xcolR > 0 && xcolR < 7) {
                        int hmrRow = (int) Math.floor(hmrOffsetY / digitCount);
                        if (hmrRow > 0) {
                            adjustHours((hmrRow - 1) * 6 + (xcolR - 1));
                            for (int c = 0; c < 5; c++) {
                                cellDirty[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            eggCracked[selectedIndex] = false;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    }
                }
                if (minutesBusy) {
                    float scrollHeight = modeTwoScroll * digitCount * 0.11F;
                    float hmrOffsetY = y - (bottomY - scrollHeight);
                    int xcolR = Math.round((x - barLeftX) / barWidth * 7.0F);
                    if (xcolR > 0 && xcolR < 7) {
                        int hmrRow = (int) Math.floor(hmrOffsetY / digitCount);
                        if (hmrRow > 0) {
                            adjustMinutes((hmrRow - 1) * 6 + (xcolR - 1));
                            for (int c = 0; c < 5; c++) {
                                cellDirty[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            eggCracked[selectedIndex] = false;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    }
                }
                if (modeThreeActive) {
                    float scrollHeight = modeThreeScroll * digitCount * 0.11F;
                    float hmrOffsetY = y - (bottomY - scrollHeight);
                    int xcolR = Math.round((x - barLeftX) / barWidth * 7.0F);
                    if (xcolR > 0 && xcolR < 7) {
                        int hmrRow = (int) Math.floor(hmrOffsetY / digitCount);
                        if (hmrRow > 0) {
                            adjustSeconds((hmrRow - 1) * 6 + (xcolR - 1));
                            for (int c = 0; c < 5; c++) {
                                cellDirty[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            eggCracked[selectedIndex] = false;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the start mark to the resume moment. countdownMillis already holds what was left at
     * the pause, so the remaining time while running is countdownMillis minus (now minus
     * eggStartMillis).
     */
    private void resumeTimer(long timestamp) {
        eggStartMillis[selectedIndex] = timestamp;
        timerPaused[selectedIndex] = false;
    }

    /**
     * Call this only while the selected column runs. It subtracts the span since eggStartMillis
     * from countdownMillis, so a second call without a resume in between would subtract that span
     * again. Example: a countdown of 60000 started at T and paused at T+15000 is left at 45000.
     */
    private void pauseTimer(long timestamp) {
        timerPaused[selectedIndex] = true;
        pauseTime = System.currentTimeMillis();
        pauseRequested = true;
        //subtract the time that ran since the timer was last started
        countdownMillis[selectedIndex] = countdownMillis[selectedIndex] - (timestamp - eggStartMillis[selectedIndex]);
    }
}
