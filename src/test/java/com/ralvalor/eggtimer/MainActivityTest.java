package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTest {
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
