/*
 * Checks how MainActivity builds and places its ad banner under each consent answer, and how the
 * banner moves when the activity pauses, resumes or has consent revoked. Each test launches
 * through AppTest, idles the main looper so queued work has run, then inspects activity.adLayout
 * and the static MainActivity.adContainer. The consent status is a static on ConsentInformation,
 * so it is shared by every test in the run.
 */
package com.ralvalor.eggtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends AppTest {
    @After
    public void resetConsent() {
        // The status is static, so without this reset a PERSONALIZED answer set by one test would
        // carry into the next; UNKNOWN is the state a fresh install starts from.
        ConsentInformation.status = ConsentStatus.UNKNOWN;
    }

    /**
     * The banner is the first child of adLayout's first child; if that nesting changes, these
     * casts fail with a ClassCastException.
     */
    AdView banner() {
        ViewGroup column = (ViewGroup) activity.adLayout.getChildAt(0);
        return (AdView) column.getChildAt(0);
    }

    @Test
    public void bannerAfterTheFormClosesWithoutAChoiceIsNonPersonalized() throws Exception {
        launch();
        idle();
        assertSame(MainActivity.adContainer, activity.adLayout.getParent());
        // With the status left UNKNOWN, the request's network extras carry npa set to "1", the
        // non-personalized flag.
        assertEquals("1", banner().request.networkExtras.getString("npa"));
    }

    @Test
    public void personalizedAnswerGivesAPersonalizedBanner() throws Exception {
        ConsentInformation.status = ConsentStatus.PERSONALIZED;
        launch();
        idle();
        // Personalized requests carry no npa key at all, so the lookup gives null.
        assertNull(banner().request.networkExtras.getString("npa"));
    }

    @Test
    public void bannerSitsBelowTheDrawingAreaClearOfTheTopBar() throws Exception {
        launch();
        idle();
        int top = ((RelativeLayout.LayoutParams) activity.adLayout.getChildAt(0).getLayoutParams()).topMargin;
        // The top margin must clear both the drawing area's height and the bottom edge of the
        // settings icon.
        assertTrue(top >= activity.screenHeight);
        assertTrue(top >= activity.settingsIconTop + activity.settingsIconHeight);
    }

    @Test
    public void pauseAndResumeTakeTheBannerOffAndPutItBackOnce() throws Exception {
        launch();
        idle();
        controller.pause();
        assertNull(activity.adLayout.getParent());
        // Pausing detaches adLayout and leaves one other child in the container.
        assertEquals(1, MainActivity.adContainer.getChildCount());
        controller.resume();
        idle();
        assertSame(MainActivity.adContainer, activity.adLayout.getParent());
        // Two children after resume means the banner went back exactly once, not more.
        assertEquals(2, MainActivity.adContainer.getChildCount());
    }

    @Test
    public void revokeRemovesTheBannerAndAsksAgain() throws Exception {
        launch();
        idle();
        RelativeLayout old = activity.adLayout;
        activity.showSettingsDialog();
        View revoke = ShadowAlertDialog.getLatestDialog().findViewById(R.id.revoke);
        assertEquals(View.VISIBLE, revoke.getVisibility());
        revoke.performClick();
        idle();
        assertNull(old.getParent());
        assertNotSame(old, activity.adLayout);
        assertSame(MainActivity.adContainer, activity.adLayout.getParent());
        assertEquals(2, MainActivity.adContainer.getChildCount());
        // A zero consentStatus would mean the app had not asked again after the revoke.
        assertFalse(MainActivity.consentStatus == 0);
    }
}
