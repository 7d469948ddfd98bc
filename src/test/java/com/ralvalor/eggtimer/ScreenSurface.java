/*
 * Shadows SurfaceView with a surface that is always valid and a holder that draws into ordinary
 * bitmaps, so the app's draw thread can run in tests. Each lockCanvas makes a fresh screen-sized
 * bitmap and a canvas that records every drawText string. unlockCanvasAndPost copies that bitmap
 * to lastFrame, publishes the texts and counts the frame, all under the class lock. Tests read
 * these statics from the test thread, and reset clears them between tests.
 */
package com.ralvalor.eggtimer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part of a SurfaceView, which Robolectric leaves out: a valid surface whose canvas
 * draws into a screen-sized bitmap, and a copy of the last frame that was posted with the texts
 * drawn on it.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {
    static volatile Bitmap lastFrame;
    /**
     * Incremented only inside the class lock, and read without it by awaitFrames polling from the
     * test thread.
     */
    static volatile int framesPosted;
    static volatile List<String> lastTexts = new ArrayList<>();

    /**
     * Each shadowed view gets its own holder, which owns the bitmap and text list of the frame
     * being drawn.
     */
    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                // Reports the surface as valid so drawing code that checks it goes ahead.
                return true;
            }
        };
        private Bitmap screen;
        private List<String> texts;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            // At the tests' xxhdpi qualifier, a 360 dp width becomes 1080 pixels.
            screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
            // With no density set, the canvas works in raw pixels with no scaling.
            screen.setDensity(Bitmap.DENSITY_NONE);
            texts = new ArrayList<>();
            return new Canvas(screen) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                    // The text is recorded and also drawn, so pixel and text checks describe the
                    // same frame.
                    super.drawText(text, x, y, paint);
                }
            };
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (ScreenSurface.class) {
                // A copy is kept because the next lockCanvas replaces screen while the test may
                // still be reading the last frame.
                lastFrame = screen.copy(Bitmap.Config.ARGB_8888, false);
                lastTexts = texts;
                framesPosted++;
            }
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /**
     * Runs between tests, so one test's frame count and last frame never reach the next.
     */
    @Resetter
    public static synchronized void reset() {
        lastFrame = null;
        lastTexts = new ArrayList<>();
        framesPosted = 0;
    }
}
