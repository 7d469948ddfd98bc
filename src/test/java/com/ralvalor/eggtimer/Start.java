/*
 * Launches MainActivity through Robolectric with native graphics and the ScreenSurface shadow,
 * then pumps the main looper in 100 ms steps for at most 30 seconds. It notes ScreenSurface's
 * frame count once the activity reports that loading is over, and stops after more than five
 * further frames. It then reads the latest frame under the class lock, saves it as a PNG and ends
 * the activity.
 */
package com.ralvalor.eggtimer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on a phone-sized screen as Android starts it, and writes the last complete frame
 * to target/screen.png. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ScreenSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Stays -1 until loading is first seen to be over, then holds the frame count at that
        // moment.
        int framesAfterLoading = -1;
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // idleFor runs the main-looper tasks due in the next 100 ms, and the sleep lets real
            // time pass as well.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            if (!activity.loading && framesAfterLoading < 0) {
                framesAfterLoading = ScreenSurface.framesPosted;
            }
            // If loading ended at frame 12, the loop stops once 18 frames are posted, so the saved
            // frame is drawn after loading.
            if (framesAfterLoading >= 0 && ScreenSurface.framesPosted > framesAfterLoading + 5) {
                break;
            }
        }
        Bitmap frame;
        // The frame is read under the ScreenSurface class monitor.
        synchronized (ScreenSurface.class) {
            frame = ScreenSurface.lastFrame;
        }
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("loading over: " + !activity.loading + ", frames posted: " + ScreenSurface.framesPosted
                + ", screen written to target/screen.png");
        // Takes the activity through the rest of its lifecycle in Android's order.
        controller.pause().stop().destroy();
    }
}
