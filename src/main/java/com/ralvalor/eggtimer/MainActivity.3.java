package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

//! The main activity

public class MainActivity extends Activity implements View.OnTouchListener {


    static boolean personalizedAds,nonPersonalizedAds;
    static int consentStatus = -1;//0 = undetermined 1=personalized 2=non-personalized
    static boolean adsEnabled2 = true;
    static boolean adminActive = false;
    static boolean adLoaded = false;
    static FrameLayout adContainer;
    static boolean adBuilt = false;
    static boolean adAttached = false;

    boolean adsEnabled = true;

    boolean paused2 = false; // true for debug

    boolean running = true;
    boolean paused = false;

    float screenDensity, screenWidth, screenHeight, adTop, adLeft, adRight, adHeight;

    private ConsentForm consentForm;


    long loadStartTime, lastTickTime, lastFrameTime;


    int alarmIdCount = 0;
    int runCount = 0;
    boolean resumed = false;
    long remainingMs, elapsedOffset;


    RelativeLayout adLayout;
    Thread animThread;
    SharedPreferences prefs;

    NotificationManager notificationManager;
    AlarmReciever alarmReceiver;

    Vibrator vibrator;

    DrawView drawView;
    SoundPool soundPool;
    Random random;
    final Handler uiHandler;
    Handler handler;
    long[] eggStartMillis, countdownMillis, eggRemainingStored;
    boolean[] eggCracked, eggAlerted, eggWaiting, eggBroken, timerPaused, eggActive;
    boolean[] cellArmed;
    float[] columnFill;
    int[] alarmSounds = new int[5];
    boolean[][] cellDirty;

    int resetSoundId, clickSoundId, soundSmash, oneSecondSoundId, hourSoundId;
    int chimeSoundId0, chimeSoundId1, chimeSoundId2, chimeSoundId3, chimeSoundId4;
    boolean soundOn, hasVibrator, vibrateEnabled;
    boolean loadingEnabled = false;
    boolean stayAwake = false;
    boolean alarmIfClosed = true;
    boolean dragActive, dialogOpen, overlayA, dialogOpen2;
    boolean dragging, needsRedraw;
    boolean listVisible, editable;
    Boolean alarmActive0 = false;
    Boolean alarmActive1 = false;
    Boolean alarmActive2 = false;
    Boolean alarmActive3 = false;
    Boolean alarmActive4 = false;
    Runnable startRunnable, adCheckRunnable;
    private Runnable eggDoneRunnable0, eggDoneRunnable1, eggDoneRunnable2, eggDoneRunnable3, eggDoneRunnable4;
    private Runnable alarmRunnable0, alarmRunnable1, alarmRunnable2, alarmRunnable3, alarmRunnable4;
    int loadStep = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // When a launcher intent reaches an instance that is not the task root, it finishes at
        // once. The existing task comes forward instead of a second copy.
        if (!isTaskRoot()) {//decides if application Activity was opened normally
            Intent intent = getIntent();

            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {

                finish();
                return;

            }
        }


        // These are static and outlive the activity. A stale adAttached left true from an earlier
        // instance would stop the new layout from ever being attached.
        adBuilt = false;
        adAttached = false;

        if (adsEnabled) {

            personalizedAds = false;
            nonPersonalizedAds = false;
            consentStatus = -1;
            adsEnabled2 = true;
            adminActive = false;

            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    adminActive = true;
                    ConsentInformation consentInformation2 = ConsentInformation.getInstance(getBaseContext());
                    if (consentInformation2.e()) {
                        adsEnabled2 = true;

                        switch (consentStatus) {
                            case UNKNOWN:
                                MainActivity.consentStatus = 0;
                                break;
                            case PERSONALIZED:
                                // User's consent status PERSONALIZED. Show personalized ads.
                                MainActivity.consentStatus = 1;
                                break;
                            case NON_PERSONALIZED:
                                // User's consent status NON_PERSONALIZED. Show non-personalized ads.
                                MainActivity.consentStatus = 2;
                                break;
                        }


                    } else {
                        adsEnabled2 = false;
                        // In this branch UNKNOWN becomes 1, so checkConsent never shows the form
                        // here.
                        switch (consentStatus) {
                            case UNKNOWN:
                                //no prompt dialog
                                MainActivity.consentStatus = 1;
                                break;
                            case PERSONALIZED:
                                // User's consent status PERSONALIZED. Show personalized ads.
                                MainActivity.consentStatus = 1;
                                break;
                            case NON_PERSONALIZED:
                                // User's consent status NON_PERSONALIZED. Show non-personalized ads.
                                MainActivity.consentStatus = 2;
                                break;
                        }
                    }
                }

                // On failure consentStatus stays -1. checkConsent then passes it to selectAdType,
                // which loads no ad while adsEnabled2 is true.
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                }
            });
        }
        // This has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        createNotificationChannel2();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        alarmReceiver = new AlarmReciever();


        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        loadStartTime = System.currentTimeMillis();

        lastTickTime = loadStartTime;

        Resources resources = getResources();

        screenDensity = resources.getDisplayMetrics().densityDpi;

        screenWidth = resources.getDisplayMetrics().widthPixels;
        screenHeight = resources.getDisplayMetrics().heightPixels;

        float sw1, adheightF1,screenWidthSc1;
        int adHeight1;

        // The banner is 50 units tall at a 320-unit width, scaled to the screen. For example, a
        // width of 1080 gives a scale of 3.375 and a height of 168.75, so adHeight is
        // ceil(168.75)+1 = 170 and adTop is screenHeight - 170.75.
        screenWidthSc1 = screenWidth / 320;
        adheightF1 = 50 * screenWidthSc1;
        adTop = screenHeight - adheightF1 - 2;
        adLeft = 0;
        adRight = screenWidth;
        adHeight1 = (int) Math.ceil(adheightF1) + 1;
        adHeight = adHeight1;
        sw1 = (screenWidth * 0.025f);
        float fb1 = 1;
        float fb2 = adHeight + fb1 + sw1;
        if (!adsEnabled) {
            fb2 = 0;
        }
        // The drawing area loses the banner height plus 1 and a 2.5% width margin. At a width of
        // 1080 that is 170 + 1 + 27 = 198 pixels. Nothing is removed when ads are disabled.
        screenHeight -= fb2;

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);



        hasVibrator = vibrator.hasVibrator();
        if (hasVibrator == true) {
            vibrateEnabled = true;

        } else {
            vibrateEnabled = false;
        }

        soundOn = true;

        // The five eggs are indexed 0 to 4. Each egg's alarm sound defaults to its own index.
        for (int egg = 0; egg < 5; egg++) {
            cellArmed[egg] = false;
            eggAlerted[egg] = false;
            columnFill[egg] = 0f;
            eggWaiting[egg] = false;
            alarmSounds[egg] = egg;
            cellDirty[egg][0] = false;
            cellDirty[egg][1] = false;
            cellDirty[egg][2] = false;
            cellDirty[egg][3] = false;
            cellDirty[egg][4] = false;
            eggBroken[egg] = false;
            eggCracked[egg] = false;


        }

        // Defaults are set first so that whatever loadPreferences reads is applied over them.
        setDefaultResetTimes();

        loadPreferences();

        // This is checked after loadPreferences so the stored setting takes effect.
        if (stayAwake) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

        handler = new Handler();
        random = new Random();


        loadingEnabled = false;
        loadStep = 0;


        startAnimationThread();
        drawView = new DrawView(this);
        drawView.setOnTouchListener(this);

        adContainer = new FrameLayout(this);//ads reside in this layout over the drawView

        adContainer.addView(drawView);
        setContentView(adContainer);

        if (adsEnabled) {
            uiHandler.post(startRunnable);
        }

    }

    private void showConsentForm() {
        URL privacyUrl = null;
        try {

            privacyUrl = new URL("http://www.eggtimer.example/privacy_policy/pp46.html");

        } catch (MalformedURLException e) {
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void a() {

                // The form is shown only while the activity is not finishing. A BadTokenException,
                // which is thrown when the window token is gone, is logged instead of crashing the
                // callback.
                if (!isFinishing()) {
                    try {
                        consentForm.b();
                    } catch (android.view.WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                // The parameter shadows the static field, so the field is written through the
                // class name. Any status other than PERSONALIZED, including UNKNOWN, becomes 2.
                if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                    MainActivity.consentStatus=1;
                    selectAdType();
                } else {

                    MainActivity.consentStatus=2;
                    selectAdType();
                }
            }

            @Override
            public void b() {
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // This resets to undetermined without calling selectAdType, so no ad is loaded
                // after a form error.
                consentStatus = 0;
            }
        }).a().b().c();
        consentForm.a();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 shows the form and defers loading to its close callback. Any other value goes
     * straight to selectAdType.
     */
    private void checkConsent(){
        boolean needsConsent = false;
        if (consentStatus == 0) {//consent undetermined
            showConsentForm();
            needsConsent = true;
        }
        if (!needsConsent) {
            selectAdType();
        }


    }

    /**
     * When adsEnabled2 is false, personalized ads are loaded whatever the status. Otherwise only
     * statuses 1 and 2 load an ad.
     */
    private void selectAdType() {
        if (adsEnabled2) {
            if (consentStatus == 1) {
                personalizedAds = true;
                loadAd();
            } else if (consentStatus == 2) {
                nonPersonalizedAds = true;
                loadAd();
            }
        } else {
            personalizedAds = true;
            loadAd();
        }
    }

    private void loadAd(){
        RequestConfiguration requestConfiguration
                = MobileAds.getRequestConfiguration().toBuilder()
                .setMaxAdContentRating("G")
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        if (adLoaded) {
            uiHandler.postDelayed(adCheckRunnable, 250); // slight delay after load
        }

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    adLoaded = true;
                    if (MainActivity.this.adsEnabled) {
                        if (!adBuilt) {
                            createAdView();
                        }
                        if (adBuilt && !adAttached) {
                            adContainer.addView(adLayout);
                            adAttached = true;
                        }
                    }
                }
            });



    }

    /**
     * This does nothing until initialization has set adLoaded. The banner is placed at adTop
     * across the full width, truncated to whole pixels, over the drawView.
     */
    private void createAdView() {

        if (adLoaded) {
            if (adsEnabled) {

                //banner
                adLayout = new RelativeLayout(this);

                int roundedTop = (int) adTop;
                int roundedHeight = (int) adHeight;
                int roundedWidth = (int) screenWidth;

                RelativeLayout.LayoutParams  relativeParams = new RelativeLayout.LayoutParams(roundedWidth, roundedHeight);

                relativeParams.leftMargin = 0;
                relativeParams.topMargin = roundedTop;
                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.VERTICAL);

                if (adsEnabled) {
                    final AdView mAdView2 = new AdView(this);

                    mAdView2.setAdSize(AdSize.BANNER);

                    // When paused2 is set, the fixed unit id here replaces the app's own and
                    // always requests npa=1.
                    if (paused2) {
                        mAdView2.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                        mAdView2.loadAd(adRequest);

                        ll.addView(mAdView2);

                    }else

                            if(nonPersonalizedAds) {
                                // This is checked before personalizedAds, so if both flags have
                                // been set the request carries npa=1.
                                Bundle extras = new Bundle();
                                extras.putString("npa", "1");
                                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                                mAdView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                                mAdView2.loadAd(adRequest);

                                ll.addView(mAdView2);
                        }


                          else if(personalizedAds){

                            mAdView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                            mAdView2.loadAd(new AdRequest.Builder().build());

                            ll.addView(mAdView2);
                    }
                }


                adLayout.addView(ll, relativeParams);
                adBuilt = true;
            }
        }
    }



    @Override
    protected void onPause() {

        super.onPause();

        drawView.pause();
        resumed = false;
        uiHandler.removeCallbacks(startRunnable);
        uiHandler.removeCallbacks(adCheckRunnable);



        // The ad layout is detached on pause so onResume can attach it again without a duplicate
        // parent.
        if (adBuilt) {
            if (adAttached) {
                adContainer.removeView(adLayout);
                adAttached = false;
            }
        }

        if (handler != null) {
            handler.removeCallbacks(alarmRunnable0);
            handler.removeCallbacks(alarmRunnable1);
            handler.removeCallbacks(alarmRunnable2);
            handler.removeCallbacks(alarmRunnable3);
            handler.removeCallbacks(alarmRunnable4);
        }
        // Eggs still counting down at the pause are marked waiting. onResume uses this to raise an
        // alert only for eggs that finished while the app was away.
        for (int egg = 0; egg < 5; egg++) {
            eggWaiting[egg] = false;
            if (eggActive[egg] && !timerPaused[egg]) {

                remainingMs = countdownMillis[egg] - (lastTickTime - eggStartMillis[egg]);
                if (remainingMs < 0) {//complete

                } else {//not complete
                    eggWaiting[egg] = true;

                }
            }

        }


        if (alarmIfClosed) {
            for (int egg = 0; egg < 5; egg++) {
                if (eggActive[egg] && !timerPaused[egg]) {
                    long remaining = countdownMillis[egg] - (System.currentTimeMillis() - eggStartMillis[egg]);
                    if (remaining < 0) {//complete

                    } else {//schedulealarm
                        // Each scheduled alarm gets a fresh id. The counter wraps to 0 past one
                        // billion so it stays well inside int range.
                        alarmReceiver.scheduleAlarm(this, egg, remaining, alarmIdCount);
                        alarmIdCount++;
                        if (alarmIdCount > 1000000000) {
                            alarmIdCount = 0;
                        }

                    }
                }
            }
        }


        savePreferences();


        // The pool is released on every pause and rebuilt in onResume. The ids are zeroed so they
        // never point into the released pool.
        soundPool.release();

        soundSmash = 0;
        clickSoundId = 0;
        resetSoundId = 0;
        oneSecondSoundId = 0;
        chimeSoundId4 = 0;
        chimeSoundId3 = 0;
        chimeSoundId2 = 0;
        chimeSoundId1 = 0;
        chimeSoundId0 = 0;
        if (animThread.isAlive()) {


            try {
                animThread.join();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        if (this.alarmIfClosed) {
            for (int alarm = 0; alarm < 8; alarm++) {

                if (eggActive[alarm] && !timerPaused[alarm]) {

                    long remaining = (countdownMillis[alarm] - (System.currentTimeMillis() - eggStartMillis[alarm]));
                    if (remaining >= 0) {
                        switch (alarm) {
                            case 0:
                                handler.postDelayed(eggDoneRunnable0, remaining);
                                break;
                            case 1:
                                handler.postDelayed(eggDoneRunnable1, remaining);
                                break;
                            case 2:
                                handler.postDelayed(eggDoneRunnable2, remaining);
                                break;
                            case 3:
                                handler.postDelayed(eggDoneRunnable3, remaining);
                                break;
                            case 4:
                                handler.postDelayed(eggDoneRunnable4, remaining);
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        incrementRunCount();

        prefs = getSharedPreferences("prefs", 0);
        SharedPreferences.Editor editor2 = prefs.edit();

        // The key is written only when it is missing, then read back. A stored count therefore
        // always overrides the in-memory one. commit is synchronous, so the read sees the write.
        if (!prefs.contains("AlarmIDCount")) {
            editor2.putInt("AlarmIDCount", alarmIdCount);
        }
        editor2.commit();
        alarmIdCount = prefs.getInt("AlarmIDCount", alarmIdCount);

        // This cancels up to five ids, counting down from alarmIdCount - 1 and stopping at 0. For
        // example, a count of 7 cancels 6, 5, 4, 3 and 2, which matches the five ids onPause can
        // issue at most.
        int aC = alarmIdCount;
        aC--;
        //cancel alarms
        for (int egg = 0; egg < 5; egg++) {
            if (aC >= 0) {
                alarmReceiver.cancelAlarm(this, aC);
                aC--;
            }
        }


        dragActive = false;
        dialogOpen = false;
        overlayA = false;
        dialogOpen2 = false;
        alarmActive0 = false;
        alarmActive1 = false;
        alarmActive2 = false;
        alarmActive3 = false;
        alarmActive4 = false;

        // Paused timers keep their full countdown, and inactive eggs use their stored remainder.
        // Any egg whose remainder has gone negative is armed.
        for (int egg = 0; egg < 5; egg++) {
            if (eggActive[egg]) {
                if (timerPaused[egg] == true) {
                    remainingMs = countdownMillis[egg];
                } else {
                    remainingMs = countdownMillis[egg] - (this.lastTickTime - eggStartMillis[egg]);
                }

            } else {
                remainingMs = eggRemainingStored[egg];
            }

            if (remainingMs < 0) {

                cellArmed[egg] = true;
                if (eggWaiting[egg]) {
                    eggAlerted[egg] = true;

                }
            }


        }

        drawView.resume();


        // The layout built earlier is reused, and it is only re-added after onPause removed it.
        if (adsEnabled) {
            if (!adBuilt) {
                createAdView();

            }
            if (adBuilt) {
                if (!adAttached) {
                    adContainer.addView(adLayout);
                    adAttached = true;
                }
            }
        }


        // At most five sounds can play at once.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        clickSoundId = soundPool.load(this, R.raw.clickup, 1);

        resetSoundId = soundPool.load(this, R.raw.clcik, 1);

        soundSmash = soundPool.load(this, R.raw.smash2, 1);

        oneSecondSoundId = soundPool.load(this, R.raw.crack, 1);
        hourSoundId = soundPool.load(this, R.raw.wood2, 1);

        chimeSoundId0 = soundPool.load(this, R.raw.tweet, 1);
        chimeSoundId1 = soundPool.load(this, R.raw.bell, 1);
        chimeSoundId2 = soundPool.load(this, R.raw.tweet3, 1);
        chimeSoundId3 = soundPool.load(this, R.raw.abc, 1);
        chimeSoundId4 = soundPool.load(this, R.raw.duh, 1);




        // The loop above reads lastTickTime before this reset, so there it still holds the last
        // tick before the pause; moving this reset earlier would make every running egg look as if
        // no time had passed.
        long startTime = System.currentTimeMillis();
        lastTickTime = startTime;
        lastFrameTime = startTime;


        listVisible = false;
        editable = true;
        elapsedOffset = 0;

        resumed = true;
        dragging = false;
        needsRedraw = false;


    }

/**
 * Channels exist only from API 26. Creating a channel again with the same id does not duplicate
 * it, so this is safe on every create.
 */
private void createNotificationChannel2() {
    if (Build.VERSION.SDK_INT >= 26) {
        String channelID = "eggtimerID0";
        String channelName = "Egg Timer Notifications";
        int importance = 3;//default
        NotificationChannel channel2 = new NotificationChannel(channelID, channelName, importance);
        channel2.setDescription("Sand Timer Notifications");

        NotificationManager mNotificationManager2 =
                getSystemService(NotificationManager.class);
        mNotificationManager2.createNotificationChannel(channel2);

    }
}




    /**
     * commit writes synchronously, so the new count is stored before this returns.
     */
    private void incrementRunCount() {

        runCount++;
        SharedPreferences.Editor editor3 = prefs.edit();
        editor3.putInt("RunCount", runCount);
        editor3.commit();


    }

}
