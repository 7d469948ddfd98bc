/*
 * Checks that loading runs through every step and that the draw loop keeps rendering the selected
 * timer's time, including the hour labels drawn as text on the dial and the tile.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void loadingRunsAllItsSteps() throws Exception {
        launch();
        // loadStep reaches progressDenominator only when every loading step has run.
        assertEquals(activity.progressDenominator, activity.loadStep);
        assertTrue(activity.loadingDone);
    }

    @Test
    public void mainScreenKeepsDrawingTheSelectedTimersTime() throws Exception {
        launch();
        awaitFrames(3);
        // Waiting twice shows the frames keep coming after the first batch.
        awaitFrames(3);
        assertEquals("0", activity.hourString);
        assertEquals("01", activity.minuteString);
        assertEquals("00", activity.secondString);
        // the dial and the tile show only the whole hours beyond the hour on their drum
        activity.eggRemainingStored[0] = 115 * 60000;
        awaitFrames(2);
        List<String> texts = ScreenSurface.lastTexts;
        assertEquals(2, Collections.frequency(texts, "+1 hr"));
        assertFalse(texts.contains("+2 hr"));
    }
}
