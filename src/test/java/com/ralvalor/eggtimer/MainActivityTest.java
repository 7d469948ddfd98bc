package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ScreenSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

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

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void loadingRunsAllItsSteps() throws Exception {
        launch();
        assertEquals(activity.progressDenominator, activity.loadStep);
        assertTrue(activity.loadingEnabled);
    }

    @Test
    public void mainScreenKeepsDrawingTheSelectedTimersTime() throws Exception {
        launch();
        awaitFrames(3);
        awaitFrames(3);
        assertEquals("0", activity.hourString);
        assertEquals("01", activity.minuteString);
        assertEquals("00", activity.secondString);
    }
}
