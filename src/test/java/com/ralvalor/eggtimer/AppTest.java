package com.ralvalor.eggtimer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts MainActivity as Android does, on a phone-sized screen, and touches it as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ScreenSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Each test starts as a new install would: no stored settings, the ad SDK not initialized. */
    @Before
    public void newInstall() {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().clear().commit();
        MainActivity.adLoaded = false;
    }

    MainActivity launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.animThread.join();
        return activity;
    }

    /** Waits until loading is over and the draw thread has posted count more frames. */
    void awaitFrames(int count) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (activity.loading && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        int target = ScreenSurface.framesPosted + count;
        while (ScreenSurface.framesPosted < target && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue("frames stopped", ScreenSurface.framesPosted >= target);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.drawView.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tapStart() {
        tap(activity.startButtonLeft + activity.startButtonWidth / 2, activity.startButtonTop + activity.startButtonHeight / 2);
    }

    /** Selects timer i and starts it with the given time. */
    void start(int i, long timeMs) {
        activity.selectedIndex = i;
        activity.eggRemainingStored[i] = timeMs;
        tapStart();
    }

    /** Runs the main looper for the given time, as the alarms' handler does. */
    void ring(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }
}
