/*
 * Runs an Android egg timer with five countdown columns, drawn by hand on a SurfaceView and driven
 * by touch, sounds, vibration, notifications and an optional banner ad. onCreate loads saved
 * state, reserves room for the banner and starts a loader thread that computes the layout, paints,
 * label sizes and bitmaps. The TimerView thread, started in onResume, shows a loading screen until
 * that loader is done, then redraws every frame from the per-column arrays and posts the repeating
 * alarm runnables to the UI handler when a running countdown reaches zero. onTouch and handlePress
 * change those same arrays on the UI thread to start, pause, resume, reset and set durations, and
 * the draw thread reads them and updates the fill, alarm and cue flags. onPause stops drawing,
 * saves preferences and, when alarmIfClosed is set, schedules AlarmReciever alarms and delayed
 * notifications, which onResume cancels again.
 */
package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

/**
 * Activity that also handles touch events for its views through onTouch. Timer state, layout
 * measurements, bitmaps, paints and colour filters are kept as fields. Numeric fields start at
 * zero and object fields at null until they are assigned.
 *
 * timerNames and the eggActive-style arrays are sized 8. The alarm and notification runnables, and
 * the arrays sized 5, cover only timers 0 to 4.
 *
 * One view drives five egg timers as columns. Each column keeps a set duration, a live countdown
 * with its start mark, a pause flag, a slider fill and an alarm flag.
 *
 * Main screen activity; it also receives touch events itself as a View.OnTouchListener. The ad and
 * consent fields are static, so every instance shares them.
 *
 * Activity whose layout is computed by hand from the screen size. Every float field is a pixel
 * value derived from screenWidth and screenHeight, so those two must be set before computeLayout
 * runs.
 *
 * This activity holds the state of five timers in parallel arrays indexed 0..4, and the selected
 * timer's index is kept in selectedIndex.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
	/**
	 * Set to true only by selectAdType, when the consent status is 2, and cleared in onCreate.
	 * When it is true, createAdView requests ads with the npa extra, and it checks this flag
	 * before personalizedAds.
	 */
	static boolean nonPersonalizedAds;
	/**
	 * Starts at -1 instead of the int default of 0, so a stored status of 0 can be told apart from
	 * no status having been set yet.
	 */
	//0 = undetermined 1=personalized 2=non-personalized
	static int consentStatus = -1;
	/**
	 * Recomputed in onConsentInfoUpdated from the result of the consent information's e() call.
	 * While it is true, only statuses 1 and 2 lead to an ad, and the settings dialog shows the
	 * revoke button once consent info has arrived.
	 */
	static boolean consentRequired = true;
	static boolean consentChecked;
	static boolean consentFormShown;
	/**
	 * Root content view built in onCreate, with drawView as its first child. The ad layout is
	 * added over it, and onPause and the revoke button remove it again. Because the field is
	 * static, a later instance's onCreate replaces it for every reader.
	 */
	static FrameLayout adContainer;
	/**
	 * Loader thread made by startAnimationThread. If it is still alive, onPause waits for it with
	 * join before returning.
	 */
	Thread animThread;
	/**
	 * Scratch value shared by onPause, onResume and the draw thread. Each writes it before reading
	 * it, so it holds the last computed remaining time and not the state of any one timer.
	 */
	long remainingMs;
	/**
	 * Remaining time of the selected timer in the previous frame. The draw loop stamps finishedAt
	 * only when this value was above zero and the new value is below zero. Changing the selection
	 * or resuming sets it to 0, so the first frame after that cannot stamp finishedAt.
	 */
	long previousRemainingMs;
	/**
	 * Wall-clock time of the last finished frame. frameMs is lastTickTime minus this value, so
	 * onResume sets both to the same time to keep the first frame's step near zero.
	 */
	long lastFrameTime;
	/**
	 * Wall-clock time of the current frame, set by the draw thread on each pass. onPause also uses
	 * its last value to decide which running timers still had time left when drawing stopped.
	 */
	long lastTickTime;
	long startTime;
	float gaugeRightOffset;
	float gaugeLeftOffset;
	/**
	 * Time of the last tick played during a time-label drag. A new tick needs more than
	 * tickIntervalMs since this mark.
	 */
	long lastTickTouchTime;
	Bitmap backdropBitmap;
	Vibrator vibrator;
	/**
	 * Drag value at the last tick. The move handler ticks only when the trimmed value differs from
	 * it, so holding still on one 15 s step stays quiet.
	 */
	long lastTickValue;
	long lastVibrateTime;
	float dialRingX;
	float dialRingY;
	float gaugeX;
	float gaugeY;
	float gaugeWidth;
	float gaugeHeight;
	float indicatorX;
	float bowlX;
	/**
	 * Created in onResume and released in onPause. After the release, the sound ids in use are set
	 * to 0, and every play call checks its id against 0 first.
	 */
	SoundPool soundPool;
	float gaugeRightTop;
	float gaugeLeftTop;
	float rightLowerWidth;
	float rightLowerHeight;
	float rightUpperWidth;
	float rightUpperHeight;
	float rightScaleSize;
	float rightDigitHeight;
	float gaugeRightWidth;
	float gaugeRightHeight;
	float nameBottom;
	float leftEdgeX;
	float settingsWidth;
	float settingsHeight;
	float otherPressX;
	float infoWidth;
	float infoHeight;
	float brownTextSize;
	float brandCenterX;
	float blueTextSize;
	float deleteButtonWidth;
	float deleteButtonHeight;
	float deleteButtonX;
	float deleteButtonY;
	float hoursFillX;
	float hoursFillY;
	float owlWidth;
	float owlHeight;
	float bowlY;
	float indicatorY;
	float upperShellWidthAlias;
	float upperShellHeightAlias;
	float upperShellXAlias;
	float upperShellYAlias;
	float upperCrackedWidth;
	float upperCrackedHeight;
	float shadowLeftXAlias;
	float upperShellYAlias2;
	float shadowWidth;
	float shadowHeight;
	float crackHeight;
	float hourRingCenterX;
	float hourRingCenterY;
	float hourRingDepth;
	float hourTickWidth;
	float rightShadowXMirror;
	float rightUpperYMirror;
	float rightUpperWidthMirror;
	float rightUpperHeightMirror;
	float rightShadowXAlias;
	float rightUpperYAlias;
	float rightUpperWidthAlias;
	float rightUpperHeightAlias;
	float indicatorY2;
	float labelLeft;
	float gridWidth;
	float gridHeight;
	float footerMidX;
	float columnSpacing;
    //column selector
	float columnStartX;
	float plusTextSize;
	float pauseTextSize;
	float dialX3;
	float digitY2;
	float baseTextSize;
	float centerTextSizeLarge;
	float centerTextSizeMedium;
	float centerTextSizeSmall;
	float centerTextSizeTiny;
	float labelTextSize;
	float footerWidth;
	float digitWidth4;
	float labelOffset;
	float baseWidth;
	float labelY;
	float gaugeOffset;
	float leftLabelX;
	float centerColumnX;
	float digitGap;
    //start / pause button
	float cellWidth;
	float owlCapRightWidth;
	float owlCapRightHeight;
	float owlCapRightX;
	float owlCapRightOffsetY;
	float hoursFillHeight;
	float fillHeight;
	float hoursRimX;
	float hoursRimY;
	float owlCapWidth;
	float owlCapHeight;
	float topBarHeight;
    //time selector below the dial
	float bottomY;
	float footerHeight;
	float ringSize;
	float ringIconSize;
	float alarmIconX;
	float alarmIconY;
	float ringCenterX;
	float ringOffsetY;
	float ringDepth;
	float ringWidth;
	float screenLeft;
    //top bar holding the settings and info buttons
	float originX;
	float topBarY;
	float originY;
	float spanWidth;
	float buttonX;
	float buttonY;
	float buttonWidth;
	long alarmStartTime;
	long alarmEndTime;
	float buttonHeight;
	float buttonGap;
	float titleX;
	float titleY;
	float titleTextSize;
	float nameX;
	float nameY;
	float nameTextSize;
	float digitX1;
	float digitX2;
	float digitX3;
	float digitX4;
	float digitWidthProbe;
	long pauseTime;
	float totalTimeWidth;
	float dialSpacing;
	float dialWidthMid;
	float columnHeight;
	float columnY;
	float cellHeight;
	float cellX;
	float gaugeHeightRight;
	float cellY;
	float cellGap;
	float deleteSpacing;
	String hoursText;
	String minutesText;
	String secondsText;
	String tenthsText;
	float menuY;
	float menuWidth;
	float menuHeight;
	float touchX;
	float touchY;
	float touchStartX;
	float touchStartY;
	float dragOffsetX;
	float dragOffsetY;
	float scrollOffset;
	float scrollVelocity;
	float dialAngle;
	float dialAngleStart;
	long hoursSetTime;
	long minutesSetTime;
	long secondsSetTime;
	long tenthsSetTime;
	float timeTextSize;
	float timeWidth;
	float timeHeight;
	float plusX;
	float plusY;
	float minusX;
	float minusY;
	float startX;
	float startY;
	float startWidth;
	float startHeight;
	float stopX;
	Bitmap dialRingBitmap;
	Bitmap digitalTimeBackBitmap;
	Bitmap crackRight1Bitmap;
	Bitmap crackRight2Bitmap;
	Bitmap crackRight3Bitmap;
	Bitmap crack1Bitmap;
	Bitmap crack2Bitmap;
	Bitmap crack3Bitmap;
	Bitmap cupRimBitmap;
	Bitmap glowBitmap;
	Bitmap hoursFillBitmap;
	Bitmap cupBitmap;
	Bitmap cupShadowBitmap;
	Bitmap digit0;
	Bitmap digit1;
	Bitmap digit2;
	Bitmap gaugeFrame0Bitmap;
	Bitmap gaugeFrame1Bitmap;
	Bitmap gaugeFrame2Bitmap;
	Bitmap gaugeFrame3Bitmap;
	Bitmap gaugeFrame4Bitmap;
	Bitmap gaugeFrame5Bitmap;
	Bitmap gaugeAltFrame0Bitmap;
	Bitmap gaugeAltFrame1Bitmap;
	Bitmap gaugeAltFrame2Bitmap;
	Bitmap gaugeAltFrame3Bitmap;
	long animationStartTime;
	long flashStartTime;
	long crackStartTime;
	long lastDrawTime;
	Bitmap faceBitmap;
	Bitmap eggBitmap;
	Bitmap eggFillBitmap;
	Bitmap shadowBitmap;
	Bitmap pressIconBitmap;
	Bitmap infoBitmap;
	Bitmap pauseBarBitmap;
	Bitmap deleteBitmap;
	Bitmap hoursRimBitmap;
	Bitmap majorTickBitmap;
	Bitmap majorTickRightBitmap;
	Bitmap hourRingBitmap;
	Bitmap fillBitmap;
	Bitmap knobBitmap;
	Bitmap knobLitBitmap;
	ColorMatrixColorFilter orangeFilter;
	ColorMatrixColorFilter yellowFilter;
	ColorMatrixColorFilter greenFilter;
	ColorMatrixColorFilter cyanFilter;
	ColorMatrixColorFilter blueFilter;
	ColorMatrixColorFilter purpleFilter;
	ColorMatrixColorFilter pinkFilter;
	ColorMatrixColorFilter brownFilter;
	ColorMatrixColorFilter greyFilter;
	ColorMatrixColorFilter darkFilter;
	ColorMatrixColorFilter lightFilter;
	ColorMatrixColorFilter sepiaFilter;
	ColorMatrixColorFilter invertFilter;
	ColorMatrixColorFilter dimFilter;
	ColorMatrixColorFilter highlightFilter;
	ColorMatrixColorFilter pressedFilter;
	private ConsentForm consentForm;
	Bitmap gaugeAltFrame4Bitmap;
	Bitmap gaugeAltFrame5Bitmap;
	Bitmap alarmBitmap;
	Bitmap indicatorBitmap;
	Bitmap fillRimBitmap;
	Paint bitmapPaint;
	Paint textPaint;
	Paint digitPaint;
	Paint labelPaint;
	Paint shadowPaint;
	Paint fillPaint;
	Paint strokePaint;
	Paint filterPaint;
	Paint buttonPaint;
	Paint titlePaint;
	Paint smallTextPaint;
	Paint largeTextPaint;
	Paint highlightPaint;
	Paint dimPaint;
	Paint backgroundPaint;
	Paint linePaint;
	ColorMatrixColorFilter saturatedRedFilter;
	ColorMatrixColorFilter iconFilter;
	ColorMatrixColorFilter brightGrayFilter;
	ColorMatrixColorFilter redFilter;
	ColorMatrixColorFilter disabledFilter;
	/**
	 * Banner holder built by createAdView. It is added to adContainer only while adAttached is
	 * false, and the revoke button drops it so that a new one is built.
	 */
	RelativeLayout adLayout;
	/**
	 * Pixel size of the display. onCreate reduces screenHeight by the banner space, so every
	 * layout value is measured within the area above the ad.
	 */
	float screenWidth;
	float screenHeight;
	float screenDensity;
	float eggWidth;
	/**
	 * Schedules and cancels alarms by integer id. onPause schedules one for each running timer and
	 * onResume cancels the last five ids.
	 */
	AlarmReciever alarmReceiver;
	/**
	 * Handle to the "prefs" file. loadPreferences assigns it during onCreate, which lets
	 * incrementRunCount use it in onResume before onResume reassigns it.
	 */
	SharedPreferences prefs;
	NotificationManager notificationManager;
	/**
	 * Made on the UI thread in onCreate. It runs the alarm runnables that the draw thread posts
	 * and the notification runnables that onPause posts.
	 */
	Handler handler;
	Canvas canvas;
	/**
	 * Drawing surface. Its thread is started in onResume and joined in onPause.
	 */
	TimerView drawView;
	Random random;
	/**
	 * A new instance starts with playStoreLink true and amazonStoreLink false, whatever later code
	 * reads these flags.
	 */
	
	//Variables
	boolean playStoreLink = true;
	boolean amazonStoreLink = false;
	//set adsEnabled to true to enable ads - set to false to suppress ads (for testing:)
	boolean adsEnabled = true;
	// true for debug
	boolean testAds = false;
	/**
	 * Id given to each system alarm that onPause schedules. It goes up by one per alarm and wraps
	 * to 0 past 1,000,000,000. It is stored as AlarmIDCount, and onResume cancels the five ids
	 * just below it.
	 */
	int alarmIdCount = 0;
	/**
	 * Incremented and stored under RunCount on every onResume. A notification runnable posted
	 * earlier shows nothing once a later run has stored a different count.
	 */
	int runCount = 0;
	/**
	 * Touches are ignored until onResume sets this; onPause clears it.
	 */
	boolean resumed = false;
	//Settings flags
	boolean stayAwake = false;
	/**
	 * When set, the draw loop writes how long a selected timer has been over, as +h:mm:ss below
	 * the dial, for overruns shorter than one day.
	 */
	boolean showOverRunTime = true;
	/**
	 * When set, pressing the time label or the time selector of a running, unpaused timer does
	 * nothing. Idle and paused timers can still be edited.
	 */
	boolean onlyAdjustWhenPaused = false;
	/**
	 * 10 * 1000 is folded to the constant 10000 at compile time.
	 */
	//10000 ms (ten seconds) for the length of the alarm.
	/**
	 * Alarm length in milliseconds. The settings dialog only offers 5000, 10000, 30000 or 60000.
	 */
	//10 secs default
	int alarmLength = 10 * 1000;
	/**
	 * When set, onPause schedules a system alarm and a delayed notification for every timer that
	 * is still running with time left.
	 */
	boolean alarmIfClosed = true;
	/**
	 * Set by the loader thread after the last bitmap is decoded. The loading screen closes only
	 * after this flag is set and loadDuration has passed.
	 */
	boolean loadingDone = false;
	/**
	 * Progress count for the loading arc. It goes up 4 times in the loader thread and once for
	 * each of the 47 bitmaps in loadBitmaps.
	 */
	int loadStep = 0;
	/**
	 * 51 equals the 4 loader steps plus the 47 bitmaps, so the step-based arc reaches a full 360
	 * degrees exactly when loading ends.
	 */
	int progressDenominator = 51;
	/**
	 * This is a boxed Boolean that the alarm runnables unbox in their if tests, so it must never
	 * be set to null. The same holds for alarmActive1 to alarmActive4.
	 */
	//Boolean for alarm 0 is active or not (true/false)
	Boolean alarmActive0 = false;
	//Boolean for alarm 1 is active or not (true/false)
	Boolean alarmActive1 = false;
	//Boolean for alarm 2 is active or not (true/false)
	Boolean alarmActive2 = false;
	//Boolean for alarm 3 is active or not (true/false)
	Boolean alarmActive3 = false;
	//Boolean for alarm 4 is active or not (true/false)
	Boolean alarmActive4 = false;
	/**
	 * Values 0 to 4 select chimeSoundId0 to chimeSoundId4. Value 2 also slows the alarm repeat to
	 * 500 ms.
	 */
	//int for the alarm sound that is selected.
	int[] alarmSounds = new int[5];
	/**
	 * When set, the draw loop plays oneSecondSoundId once for each of a timer's last five seconds,
	 * tracked in countdownTicked.
	 */
	boolean countDownBeep = true;
	boolean[] timerRunning;
	boolean[] soundLoaded;
	int tickSoundId;
	int alarmSoundId;
	int crackSoundId;
	int beepSoundId;
	float eggHeight;
	float backgroundX;
	float backgroundY;
	float faceX;
	float faceY;
	float upperShellWidth;
	float upperShellHeight;
	float lowerShellWidth;
	float lowerShellHeight;
	float digitX;
	float digitY;
	boolean touchDown;
	boolean vibrateOnTick;
	int numRuns;
	boolean[] timerActive;
	boolean nowFlipped;
	boolean animGroup1;
	boolean animGroup2;
	boolean[] buttonPressed;
	boolean[] buttonHighlighted;
	boolean dialTouched;
	float[] dialAngles;
	float shakeAmount;
	boolean alarmFading;
	float timeX;
	float timeY;
	boolean[] alarmPlaying;
	boolean[] alarmDismissed;
	long[] timerEndTimes;
	long[] timerDurations;
	long[] timerPauseTimes;
	boolean[] timerFinished;
	boolean settingsOpen;
	boolean infoOpen;
	boolean editingName;
	float stopY;
	float resetX;
	float resetY;
	float menuX;
	boolean pauseEnable;
	float[] crackPointsX;
	float[] crackPointsY;
	float[] shellOffsets;
	boolean flashOn;
	boolean hoursChanged;
	boolean minutesChanged;
	boolean secondsChanged;
	boolean crackStarted;
	boolean accCheckStarted;
	Matrix matrix;
	Runnable updateRunnable;
	Runnable tickRunnable;
	private Runnable fadeRunnable;
	private Runnable stopAlarmRunnable;
	private Runnable consentRunnable;
	private Runnable adRunnable;
	private Runnable saveRunnable;
	long alarmFiredAt0;
	long alarmFiredAt1;
	long alarmFiredAt2;
	long alarmFiredAt3;
	long alarmFiredAt4;
	/**
	 * Sound ids returned by soundPool.load; 0 means not loaded or released, and every play call
	 * checks for 0 first. resetSoundId plays on delete, and clickSoundId plays on most presses and
	 * drag ticks.
	 */
	int resetSoundId = 0;		//default 0
	int clickSoundId = 0;		//default 0
	int stickySoundId = 0;
	int startSoundId = 0;
	int dingSoundId = 0;		//default 0
	/**
	 * Chimes 0 to 4, loaded in onResume. For timer i, alarmSounds[i] chooses the chime used both
	 * by the repeating alarm and by the 30 second warning.
	 */
	int chimeSoundId0 = 0;
	int chimeSoundId1 = 0;
	int chimeSoundId2 = 0;
	int chimeSoundId3 = 0;
	int chimeSoundId4 = 0;
    /**
     * For each timer, whether the tick for each of its last five seconds has played. The index is
     * the whole seconds left minus one, clamped to 0..4. Editing the time or deleting the timer
     * clears the row.
     */
    boolean[][] countdownTicked = new boolean[5][5];
    /**
     * For each timer, whether the finish sound has played during its last second. It is cleared
     * whenever a new positive time is set.
     */
    boolean[] eggBroken = new boolean[5];
    /**
     * When set, a timer with 30 to 31 seconds left plays its chime once, and its tile flashes if
     * it is not the selected column.
     */
    boolean beepAt30s = true;
    /**
     * For each timer, whether the 30 second chime has run. It is cleared by edits and deletes so
     * the chime can sound again on the next countdown.
     */
    boolean[] warningChimed = new boolean[5];
	/**
	 * Set once MobileAds initialization completes. createAdView builds nothing until then.
	 */
	static boolean adLoaded = false;
	
	//Ads and consent state
	static boolean personalizedAds = true;
	/**
	 * Set by the consent update listener. startRunnable keeps polling until it becomes true.
	 */
	static boolean consentInfoUpdated = false;
	static boolean adRequested = false;
	/**
	 * True once createAdView has built adLayout. The revoke button clears it so the next load
	 * builds a new banner.
	 */
	static boolean adBuilt = false;
	/**
	 * True while adLayout is a child of adContainer. Every add checks it first, and onPause and
	 * revoke clear it when they remove the view.
	 */
	static boolean adAttached = false;
	
	/**
	 * Volume of the delete sound. fadeOutLevel and volume copy its value once, when the instance
	 * is built, so changing fadeInLevel later leaves them unchanged. volume is used for the click
	 * sounds.
	 */
	float fadeInLevel = 0.5f;
	float fadeOutLevel = fadeInLevel;
	float volume = fadeInLevel;
	float fadeStep = 0.05f;
	
	// per-sound volumes
	float hourVolume = 1.0f;
	/**
	 * Left and right volume for chime 0, used by the alarm and by the 30 second warning;
	 * chimeVolume1 to 4 serve the other chimes. hourVolume, above, is the volume of the
	 * last-seconds tick.
	 */
	float chimeVolume0 = 1.0f;   // slot 0
	float chimeVolume1 = 1.0f;   // slot 1
	float chimeVolume2 = 1.0f;   // slot 2
	float chimeVolume3 = 1.0f;   // slot 3
	float chimeVolume4 = 1.0f;   // slot 4
	/**
	 * Volume of the finish sound played in a timer's last second.
	 */
	float extraVolume = 1.0f;
  // Settings
	boolean soundOn = true;
	
	boolean bitmapsLoaded = false;
	
	// loading state
	int loadDuration = 800;
	/**
	 * True while the draw thread shows the loading screen. Once loadingDone is set and
	 * loadDuration has passed, the thread clears it and never sets it again.
	 */
	boolean loading = true;
	
	// preference state
	boolean vibrateEnabled = true;
	
	/**
	 * Whether the device has a vibrator. Every vibrate call checks it together with
	 * vibrateEnabled, and the vibration checkbox in settings is disabled when there is no
	 * vibrator.
	 */
	boolean hasVibrator = false;
	
	/**
	 * Vibration length in ms for button presses. tickVibrateMs is the shorter buzz for drag ticks
	 * and for the label press, and tickIntervalMs is the least time between two drag ticks.
	 */
	int clickVibrateMs = 50;
	int tickVibrateMs = 25;
	int tickIntervalMs = 50;
	
	/**
	 * Column shown on the large dial and edited by the controls. handlePress sets it from the
	 * grid, and it is stored under CurrentEgg. It indexes five-entry arrays, so it must stay
	 * within 0 to 4.
	 */
	int selectedIndex = 0;   // 0-based
	
	/**
	 * Eight names, but only the first five are saved, loaded or edited. The reset-all action
	 * rewrites all eight.
	 */
	String[] timerNames = {
			"Egg Timer 1", "Egg Timer 2", "Egg Timer 3", "Egg Timer 4",
			"Egg Timer 5", "Egg Timer 6", "Egg Timer 7", "Egg Timer 8"
		};
	/**
	 * Set in onPause for each timer that was running with time left, and stored as TimerRunning.
	 * onResume sets eggAlerted for those that ran out meanwhile, so their fill rises on screen.
	 */
	boolean[] eggWaiting = new boolean[5];
    //set while the time label is being dragged
	boolean labelDragging = false;
	/**
	 * Cleared in onResume. While set, the draw loop hides the pause button image.
	 */
	boolean overlayA = false;
    //set when the time selector paused the timer
	boolean pickerPausedTimer = false;
	/**
	 * Marks a finished timer. The draw loop sets it at zero, as do onResume for a timer already
	 * past zero and a time edit to 0. Any positive new time clears it. An armed egg that is not
	 * alerted shows its top with the third crack, and a touch on its face sets eggAlerted.
	 */
	boolean[] cellArmed = new boolean[5];
	/**
	 * Shows the opened egg with the fill image. The fill rises while cellArmed is set. Once
	 * cellArmed is cleared, the fill drains at twice the rate, and this flag clears when the fill
	 * reaches 0.
	 */
	boolean[] eggAlerted = new boolean[5];
    //Whether slider is currently being dragged
	boolean dragActive = false;
    //Current amount the slider is filled
	float[] columnFill = new float[5];
	/**
	 * Fill change in percent per ms. Rising from 0 to 100 takes 1000 ms, and draining at twice the
	 * rate takes 500 ms.
	 */
	float fillRate = .1f;
    //set when the time label drag paused the timer
	boolean labelDragPausedTimer = false;
	boolean needsRedraw = false;
	/**
	 * Start values for the drum label paints in initPaints. The draw loop then overwrites the
	 * scale for each tick mark through textScaleX and textSkewX.
	 */
	float ringTextSkew = 1f;
	float textScaleX = 1f;
	
    //Timer state per column
	boolean[] eggActive = new boolean[8]; //one for each egg timer
	/**
	 * Set by pauseTimer and cleared by resumeTimer. While it is set, countdownMillis alone is the
	 * time left.
	 */
	boolean[] timerPaused = new boolean[8]; //one for each egg timer
    /**
     * Wall-clock ms of the last start or resume of each column.
     */
	// Stored start times
	long[] eggStartMillis = new long[8]; //for eggtimers 1-8
    /**
     * Remaining ms as of eggStartMillis. It only changes on pause, edit, start or delete, not as
     * time runs.
     */
	// Stored remaining time when stopped
	long[] countdownMillis = new long[8]; //for eggtimers 1-8
    /**
     * Duration an idle column starts from. Label drags keep it between 0 and 86385000 ms.
     */
	//Stored Reset Values
	long[] eggRemainingStored = new long[8];
	/**
	 * Per slot, set on the first frame a running timer is at or below zero, so the alarm starts
	 * only once. Any frame where that no longer holds clears it.
	 */
	boolean[] slotFinished = new boolean[8];
	/**
	 * Which time selector panel is open. Every path that opens one closes the other two, so at
	 * most one is open.
	 */
	boolean hoursPickerOpen = false;
	boolean minutesPickerOpen = false;
	boolean secondsPickerOpen = false;
	float modeOneOffset = 0;
	/**
	 * Opening level of each selector panel, from 0 to 100. It changes by 0.2 per ms in the draw
	 * loop. The hours panel is hoursPickerScroll times 0.05 rows high, and the minutes and seconds
	 * panels use 0.11 rows.
	 */
	float hoursPickerScroll = 0;
	float minutesPickerScroll = 0;
	float secondsPickerScroll = 0;
    //set when a touch closed a selector, so moving over it does not open it again
	boolean pickerClosedByTouch = false;
	String dayText = "";
	boolean listVisible = false;
	/**
	 * Angle breakpoints in degrees for the drum marks. The draw loop finds the first entry above a
	 * mark's absolute angle and interpolates scaleTable and easeTable between that entry and the
	 * one before.
	 */
	float[] angleTable = {0, 6f, 12f, 18f, 24f, 30f, 36f, 42f, 48f, 54f, 60f, 66f, 72f, 78f, 80f};
	/**
	 * Vertical scale of the tick bitmap at each angleTable breakpoint. Values between breakpoints
	 * are interpolated.
	 */
	float[] scaleTable = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.98333335f, 0.96666664f, 0.96666664f, 0.95f, 0.93333334f, 0.9166667f, 0.9f, 0.8833333f, 0.9f};
	/**
	 * Fraction of tickSpread by which a mark moves sideways at each angleTable breakpoint. At 30
	 * degrees, for example, the shift is 0.559 of tickSpread.
	 */
	float[] easeTable = {
		    0.0f,
		    0.11844332f,
		    0.23688664f,
		    0.35025382f,
		    0.4568528f,
		    0.55905247f,
		    0.6517767f,
		    0.73434854f,
		    0.8071066f,
		    0.8686971f,
		    0.9184433f,
		    0.9576988f,
		    0.98477155f,
		    1.0f,
		    1.0f
		};

	/**
	 * Set by Start. The draw loop fades the start button out over 400 ms after flipStartTime,
	 * fades the pause button in from 400 to 800 ms, and then clears this flag.
	 */
	boolean startFlipping = false;
	/**
	 * Set by pauseTimer and cleared when a column is chosen or when everything is reset.
	 */
	boolean pauseRequested = false;	
	boolean bellRinging = false;
	/**
	 * True while the delete button fades out over 400 ms after resetPressTime. It also hides the
	 * start button during that fade.
	 */
	boolean resetFading = false;
	/**
	 * Delete responds only while this is set. Pausing and finishing clear it; the draw loop sets
	 * it again once the paused controls or the times-up image are fully shown.
	 */
	boolean resetEnabled = true;
	/**
	 * True on frames where the selected timer is below zero. While it is set, the start button
	 * neither pauses nor resumes.
	 */
	boolean timesUp = false;
	
	/**
	 * One matrix reused for every drum mark; it is reset before each use.
	 */
	Matrix wheelMatrix = new Matrix();
	
	// Reusable handler for UI work
    final Handler uiHandler = new Handler();

	// Waits until consentInfoUpdated is set, then runs the consent check
	Runnable startRunnable = new Runnable() {
        // onCreate posts this once when ads are on, and onPause removes it. Each pass either hands
        // over to checkConsent or posts itself again.
        public void run() {
			if (consentInfoUpdated) {
				checkConsent();
			} else {
				// There is no retry limit. It keeps polling every 250 ms for as long as
				// consentInfoUpdated stays false.
				uiHandler.postDelayed(startRunnable, 250);
			}
        }
    };

    // Builds the ad view once and attaches it to the ad container
	Runnable adCheckRunnable = new Runnable() {
        public void run() {
			// Runs from uiHandler when loadAd finds that initialization already finished on an
			// earlier call. createAdView does nothing until adLoaded is set, so the build is only
			// attempted here.
			if (adsEnabled == true) {
				if (adBuilt == false)
					createAdView();
				if (adBuilt == true) {
					if (adAttached == false) {
						// adAttached guards this add, because onResume, loadAd's completion
						// listener and this runnable can each attach the same layout.
						adContainer.addView(adLayout);
						adAttached = true;
					}
				}
			}
        }
    };
	
	//Egg timer 1 notification handler stuff
	private Runnable eggDoneRunnable0 = new Runnable() {
        public void run() {
		    // Only notify if the stored run count still matches this instance
			int storedRunCount = prefs.getInt("RunCount", runCount);

            // runCount is incremented and stored on every onResume. A post made before a later run
            // stored a different value therefore finds no match and shows nothing.
            if (runCount == storedRunCount) {
                Resources res = getApplicationContext().getResources();
                // The drawable is scaled to the platform's large notification icon size, read in
                // pixels from the system dimensions.
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.notification0);
                Bitmap largeIcon = Bitmap.createScaledBitmap(icon, width, height, true);

                // Tapping the notification launches MainActivity through this PendingIntent, which
                // uses request code 0 and no flags.
                Intent intent = new Intent(MainActivity.this, MainActivity.class);

                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                // From Android O a notification needs a channel, and "eggtimerID0" is the channel
                // that createNotificationChannel registers. Older versions set the priority on the
                // builder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[0] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[0] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT);
                }

                Notification newMessageNotification = mBuilder.build();
                // The default notification sound is added to the flags after the build.
                newMessageNotification.defaults |= Notification.DEFAULT_SOUND;
                // Each timer's runnable notifies with id 0, so a newer notification replaces an
                // older one that is still showing.
                notificationManager.notify(0, newMessageNotification);
            }
        }
    };
	/**
	 * Same as eggDoneRunnable0 for timer 1: the same run-count check, channel and notification id,
	 * with the notification1 icon and timerNames[1].
	 */
	private Runnable eggDoneRunnable1 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res = getApplicationContext().getResources();
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.notification1);
                Bitmap largeIcon = Bitmap.createScaledBitmap(icon, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[1] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[1] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT);
                }

                Notification newMessageNotification = mBuilder.build();
                newMessageNotification.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(0, newMessageNotification);
            }
        }
    };
	/**
	 * Same as eggDoneRunnable0 for timer 2, with the notification2 icon and timerNames[2].
	 */
	private Runnable eggDoneRunnable2 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res = getApplicationContext().getResources();
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.notification2);
                Bitmap largeIcon = Bitmap.createScaledBitmap(icon, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[2] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[2] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT);
                }

                Notification newMessageNotification = mBuilder.build();
                newMessageNotification.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(0, newMessageNotification);
            }
        }
    };
	/**
	 * Same as eggDoneRunnable0 for timer 3, with the notification3 icon and timerNames[3].
	 */
	private Runnable eggDoneRunnable3 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res = getApplicationContext().getResources();
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.notification3);
                Bitmap largeIcon = Bitmap.createScaledBitmap(icon, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[3] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[3] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT);
                }

                Notification newMessageNotification = mBuilder.build();
                newMessageNotification.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(0, newMessageNotification);
            }
        }
    };
	/**
	 * Same as eggDoneRunnable0 for timer 4, with the notification4 icon and timerNames[4].
	 */
	private Runnable eggDoneRunnable4 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res = getApplicationContext().getResources();
                int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.notification4);
                Bitmap largeIcon = Bitmap.createScaledBitmap(icon, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[4] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[4] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(largeIcon)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT);
                }

                Notification newMessageNotification = mBuilder.build();
                newMessageNotification.defaults |= Notification.DEFAULT_SOUND;
                notificationManager.notify(0, newMessageNotification);
            }
        }
    };

    // Handlers and runnables for end of EggTimer Alarm
	
	//Handler for Egg Timer 1 alarm
	private Runnable alarmRunnable0 = new Runnable() {
	    // Runs on handler after the draw thread posts it when timer 0 finishes. Each pass first
	    // ends the alarm if more than alarmLength has passed since alarmFiredAt0. It then plays
	    // the chosen chime, vibrates, and reposts only while alarmActive0 is still true. The pass
	    // that clears the flag, or the first pass after a touch clears it, therefore still plays
	    // once. With the 10000 ms default and a 250 ms repeat, about 42 passes play.
	    public void run() {
			//Turn off the alarm
			  if (System.currentTimeMillis() - alarmFiredAt0 > alarmLength) {
			      alarmActive0 = false;
			  }
			//Now play the appropriate sound for this timer.
			  if (alarmSounds[0] == 0) {
				  if (chimeSoundId0 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId0, chimeVolume0, chimeVolume0, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[0] == 1) {
				  if (chimeSoundId1 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId1, chimeVolume1, chimeVolume1, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[0] == 2) {
				  if (chimeSoundId2 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId2, chimeVolume2, chimeVolume2, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[0] == 3) {
				  if (chimeSoundId3 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId3, chimeVolume3, chimeVolume3, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[0] == 4) {
				  if (chimeSoundId4 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId4, chimeVolume4, chimeVolume4, 0, 0, 1);
					  }
				  }
			  }
			// Vibrate if the device has a vibrator and vibration is enabled
		      if (hasVibrator) {
		    	  if (vibrateEnabled) {
		          vibrator.vibrate(150);	//vibrate for 150ms.
		    	}
		      }     
            if(alarmActive0){
            	//Set the handler to play the sound again for 10 seconds.
            	if (alarmSounds[0] == 2) {
            		// Sound 2 repeats every 500 ms, so it plays about half as often as the others
            		// within the same alarmLength.
            		handler.postDelayed(this, 500);	//runnable will play the sound once more after x delay ms.
            	} else {
            		handler.postDelayed(this, 250);	//runnable will play the sound once more after x delay ms.
            	}
			  }
        }
    };
	
	//Handler for Egg Timer 2 alarm
	private Runnable alarmRunnable1 = new Runnable() {
	    // Same as alarmRunnable0 for timer 1, timed from alarmFiredAt1 and stopped through
	    // alarmActive1.
	    public void run() {
			//Turn off the alarm
			  if (System.currentTimeMillis() - alarmFiredAt1 > alarmLength) {
			      alarmActive1 = false;
			  }
			//Now play the appropriate sound for this timer.
			  if (alarmSounds[1] == 0) {
				  if (chimeSoundId0 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId0, chimeVolume0, chimeVolume0, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[1] == 1) {
				  if (chimeSoundId1 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId1, chimeVolume1, chimeVolume1, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[1] == 2) {
				  if (chimeSoundId2 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId2, chimeVolume2, chimeVolume2, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[1] == 3) {
				  if (chimeSoundId3 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId3, chimeVolume3, chimeVolume3, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[1] == 4) {
				  if (chimeSoundId4 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId4, chimeVolume4, chimeVolume4, 0, 0, 1);
					  }
				  }
			  }
			  // Vibrate if the device has a vibrator and vibration is enabled
		      if (hasVibrator) {
		    	  if (vibrateEnabled) {
		          vibrator.vibrate(150);	//vibrate for 150ms.
		    	}
		      }     
            if(alarmActive1){
            	//Set the handler to play the sound again for 10 seconds.
            	if (alarmSounds[1] == 2) {
            		handler.postDelayed(this, 500);	//runnable will play the sound once more after x delay ms.
            	} else {
            		handler.postDelayed(this, 250);	//runnable will play the sound once more after x delay ms.
            	}  	
			  }
        }
    };
	
	
	//Handler for Egg Timer 3 alarm
	private Runnable alarmRunnable2 = new Runnable() {
	    // Same as alarmRunnable0 for timer 2, timed from alarmFiredAt2 and stopped through
	    // alarmActive2.
	    public void run() {
			//Turn off the alarm
			  if (System.currentTimeMillis() - alarmFiredAt2 > alarmLength) {
			      alarmActive2 = false;
			  }
			//Now play the appropriate sound for this timer.
			  if (alarmSounds[2] == 0) {
				  if (chimeSoundId0 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId0, chimeVolume0, chimeVolume0, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[2] == 1) {
				  if (chimeSoundId1 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId1, chimeVolume1, chimeVolume1, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[2] == 2) {
				  if (chimeSoundId2 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId2, chimeVolume2, chimeVolume2, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[2] == 3) {
				  if (chimeSoundId3 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId3, chimeVolume3, chimeVolume3, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[2] == 4) {
				  if (chimeSoundId4 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId4, chimeVolume4, chimeVolume4, 0, 0, 1);
					  }
				  }
			  }
			  // Vibrate if the device has a vibrator and vibration is enabled
		      if (hasVibrator) {
		    	  if (vibrateEnabled) {
		          vibrator.vibrate(150);	//vibrate for 150ms.
		    	}
		      }     
            if(alarmActive2){
            	//Set the handler to play the sound again for 10 seconds.
            	if (alarmSounds[2] == 2) {
            		handler.postDelayed(this, 500);	//runnable will play the sound once more after x delay ms.
            	} else {
            		handler.postDelayed(this, 250);	//runnable will play the sound once more after x delay ms.
            	}
			  }
        }
    };
	
	//Handler for Egg Timer 4 alarm
	private Runnable alarmRunnable3 = new Runnable() {
	    // Same as alarmRunnable0 for timer 3, timed from alarmFiredAt3 and stopped through
	    // alarmActive3.
	    public void run() {
			//Turn off the alarm
			  if (System.currentTimeMillis() - alarmFiredAt3 > alarmLength) {
			      alarmActive3 = false;
			  }
			//Now play the appropriate sound for this timer.
			  if (alarmSounds[3] == 0) {
				  if (chimeSoundId0 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId0, chimeVolume0, chimeVolume0, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[3] == 1) {
				  if (chimeSoundId1 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId1, chimeVolume1, chimeVolume1, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[3] == 2) {
				  if (chimeSoundId2 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId2, chimeVolume2, chimeVolume2, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[3] == 3) {
				  if (chimeSoundId3 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId3, chimeVolume3, chimeVolume3, 0, 0, 1);
					  }
				  }
			  }
			  if (alarmSounds[3] == 4) {
				  if (chimeSoundId4 != 0) {
					  if (soundOn == true) {
						  soundPool.play(chimeSoundId4, chimeVolume4, chimeVolume4, 0, 0, 1);
					  }
				  }
			  }
			  // Vibrate if the device has a vibrator and vibration is enabled
		      if (hasVibrator) {
		    	  if (vibrateEnabled) {
		          vibrator.vibrate(150);	//vibrate for 150ms.
		    	}
		      }     
            if(alarmActive3){
            	//Set the handler to play the sound again for 10 seconds.
            	if (alarmSounds[3] == 2) {
            		handler.postDelayed(this, 500);	//runnable will play the sound once more after x delay ms.
            	} else {
            		handler.postDelayed(this, 250);	//runnable will play the sound once more after x delay ms.
            	}
			  }
        }
    };
    
  //Handler for Egg Timer 5 alarm
  	private Runnable alarmRunnable4 = new Runnable() {
  	    // Same as alarmRunnable0 for timer 4, timed from alarmFiredAt4 and stopped through
  	    // alarmActive4.
  	    public void run() {
  			//Turn off the alarm
  			  if (System.currentTimeMillis() - alarmFiredAt4 > alarmLength) {
  			      alarmActive4 = false;
  			  }
  			//Now play the appropriate sound for this timer.
  			  if (alarmSounds[4] == 0) {
  				  if (chimeSoundId0 != 0) {
  					  if (soundOn == true) {
  						  soundPool.play(chimeSoundId0, chimeVolume0, chimeVolume0, 0, 0, 1);
  					  }
  				  }
  			  }
  			  if (alarmSounds[4] == 1) {
  				  if (chimeSoundId1 != 0) {
  					  if (soundOn == true) {
  						  soundPool.play(chimeSoundId1, chimeVolume1, chimeVolume1, 0, 0, 1);
  					  }
  				  }
  			  }
  			  if (alarmSounds[4] == 2) {
  				  if (chimeSoundId2 != 0) {
  					  if (soundOn == true) {
  						  soundPool.play(chimeSoundId2, chimeVolume2, chimeVolume2, 0, 0, 1);
  					  }
  				  }
  			  }
  			  if (alarmSounds[4] == 3) {
  				  if (chimeSoundId3 != 0) {
  					  if (soundOn == true) {
  						  soundPool.play(chimeSoundId3, chimeVolume3, chimeVolume3, 0, 0, 1);
  					  }
  				  }
  			  }
  			  if (alarmSounds[4] == 4) {
  				  if (chimeSoundId4 != 0) {
  					  if (soundOn == true) {
  						  soundPool.play(chimeSoundId4, chimeVolume4, chimeVolume4, 0, 0, 1);
  					  }
  				  }
  			  }
  			  // Vibrate if the device has a vibrator and vibration is enabled
  		      if (hasVibrator) {
  		    	  if (vibrateEnabled) {
  		          vibrator.vibrate(150);	//vibrate for 150ms.
  		    	}
  		      }     
              if(alarmActive4){
              	//Set the handler to play the sound again for 10 seconds.
              	if (alarmSounds[4] == 2) {
              		handler.postDelayed(this, 500);	//runnable will play the sound once more after x delay ms.
              	} else {
              		handler.postDelayed(this, 250);	//runnable will play the sound once more after x delay ms.
              	}
  			  }
          }
      };

    /**
     * Banner bounds in pixels, set in onCreate from the full screen size. createAdView places the
     * banner at adTop, with height adHeight and the full screen width.
     */
    float adTop, adLeft, adRight, adHeight;


    /**
     * Start time of the loading screen. Both the time-based arc and the minimum loadDuration are
     * measured from it.
     */
    long loadStartTime;

    /**
     * soundSmash plays once in a timer's last second, and oneSecondSoundId once per second in the
     * last five. onResume loads hourSoundId along with them.
     */
    int soundSmash, oneSecondSoundId, hourSoundId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // When this activity is not the root of its task and was started by a launcher MAIN
        // intent, it finishes at once without any setup.
        if (!isTaskRoot()) {//decides if application Activity was opened normally
            Intent intent = getIntent();

            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {

                finish();
                return;

            }
        }


        // These flags are static, so an earlier instance may have left them set while this
        // instance has a new, empty adContainer. Clearing them lets createAdView build and attach
        // a fresh banner.
        adBuilt = false;
        adAttached = false;

        if (adsEnabled) {

            // Consent state starts over on each onCreate. The listener below fills it in later,
            // and startRunnable waits for consentInfoUpdated before it acts.
            personalizedAds = false;
            nonPersonalizedAds = false;
            consentStatus = -1;
            consentRequired = true;
            consentInfoUpdated = false;

            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // Set first, so startRunnable can go on even when the switch below matches no
                    // case.
                    consentInfoUpdated = true;
                    ConsentInformation consentInformation2 = ConsentInformation.getInstance(getBaseContext());
                    // When consent is required, an UNKNOWN status becomes 0 and later opens the
                    // form. When it is not required, UNKNOWN counts as personalized.
                    if (consentInformation2.e()) {
                        consentRequired = true;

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
                        consentRequired = false;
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
                // which loads no ad while consentRequired is true.
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                }
            });
        }
        // This must run before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The channel has to exist before any notification runnable builds a notification on
        // Android O or later.
        createNotificationChannel();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        alarmReceiver = new AlarmReciever();


        // The volume keys then act on the music stream, which is the stream the SoundPool plays
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        loadStartTime = System.currentTimeMillis();

        lastTickTime = loadStartTime;

        Resources resources = getResources();

        screenDensity = resources.getDisplayMetrics().densityDpi;

        screenWidth = resources.getDisplayMetrics().widthPixels;
        screenHeight = resources.getDisplayMetrics().heightPixels;

        float bannerMargin, bannerHeight,bannerScale;

        // The banner is 50 units high on a 320-unit-wide scale. Example: a 1080 px width gives a
        // scale of 3.375, a banner 168.75 px high, adHeight 170 and a margin of 27. That reserves
        // 198 px at the bottom.
        bannerScale = screenWidth / 320;
        bannerHeight = 50 * bannerScale;
        adTop = screenHeight - bannerHeight - 2;
        adLeft = 0;
        adRight = screenWidth;
        adHeight = (int) Math.ceil(bannerHeight) + 1;
        bannerMargin = (screenWidth * 0.025f);
        float bannerSpace = adHeight + 1 + bannerMargin;
        if (!adsEnabled) {
            bannerSpace = 0;
        }
        // All later layout uses this reduced height, so the dial and the time bar end above the
        // banner. adTop was computed from the full height before this subtraction.
        screenHeight -= bannerSpace;

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);



        // vibrateEnabled follows the hardware here, but loadPreferences below may replace it with
        // the stored value.
        hasVibrator = vibrator.hasVibrator();
        if (hasVibrator == true) {
            vibrateEnabled = true;

        } else {
            vibrateEnabled = false;
        }

        soundOn = true;

        // Per-timer flags start cleared, and each timer's alarm sound defaults to its own index, 0
        // to 4, before stored values are read.
        for (int egg = 0; egg < 5; egg++) {
            cellArmed[egg] = false;
            eggAlerted[egg] = false;
            columnFill[egg] = 0f;
            eggWaiting[egg] = false;
            alarmSounds[egg] = egg;
            countdownTicked[egg][0] = false;
            countdownTicked[egg][1] = false;
            countdownTicked[egg][2] = false;
            countdownTicked[egg][3] = false;
            countdownTicked[egg][4] = false;
            eggBroken[egg] = false;
            warningChimed[egg] = false;


        }

        // Defaults are set before loadPreferences. That method writes them only for keys not
        // stored yet and then reads every key back, so saved durations take precedence.
        setDefaultResetTimes();

        loadPreferences();

        // stayAwake comes from the preferences, so the window flag is applied only after they are
        // loaded.
        if (stayAwake) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

        // Created on the UI thread, so every runnable posted to it runs on the UI thread,
        // including those the draw thread posts.
        handler = new Handler();
        random = new Random();


        loadingDone = false;
        loadStep = 0;


        // The loader thread starts before the view exists. The draw thread started in onResume
        // keeps showing the loading screen until this thread sets loadingDone.
        startAnimationThread();
        drawView = new TimerView(this);
        // Touches on the surface go to this activity's onTouch.
        drawView.setOnTouchListener(this);

        adContainer = new FrameLayout(this);//ads reside in this layout over the drawView

        adContainer.addView(drawView);
        setContentView(adContainer);

        if (adsEnabled) {
            // Consent polling starts only when ads are on. Nothing else loads an ad until
            // checkConsent runs.
            uiHandler.post(startRunnable);
        }

    }

    /**
     * Builds the consent form with a listener and calls its a() method. The listener's a()
     * callback calls consentForm.b() unless the activity is finishing. Closing the form stores
     * status 1 for PERSONALIZED and 2 for any other result, then runs selectAdType. A form error
     * sets the status to 0.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        // If the address is malformed, privacyUrl stays null and is passed to the builder as it
        // is.
        try {

            privacyUrl = new URL("http://www.eggtimer.example/privacy_policy/pp46.html");

        } catch (MalformedURLException e) {
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void a() {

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
                consentStatus = 0;
            }
        }).a().b().c();
        consentForm.a();
        try {
            // Blocks the calling thread for 10 ms after the form call.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 opens the consent form and leaves the ad choice to the form's close callback. Any
     * other status goes straight to selectAdType, including -1 after a failed update.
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
     * When consentRequired is false, personalized ads are loaded whatever the status. Otherwise only
     * statuses 1 and 2 load an ad.
     */
    private void selectAdType() {
        // Neither flag is cleared here; only onCreate resets them. After a revoke and a new choice
        // both may be set, and createAdView checks nonPersonalizedAds first.
        if (consentRequired) {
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
        // The content rating cap is set on the global request configuration before initialization,
        // so every later request carries it.
        RequestConfiguration requestConfiguration
                = MobileAds.getRequestConfiguration().toBuilder()
                .setMaxAdContentRating("G")
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // If an earlier call already finished initializing, adCheckRunnable attaches the banner
        // 250 ms later. initialize is still called again below.
        if (adLoaded) {
            uiHandler.postDelayed(adCheckRunnable, 250); // slight delay after load
        }

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Completion sets adLoaded, the flag createAdView waits for, then builds and
                    // attaches the banner once.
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

    private void createAdView() {

        // Does nothing until MobileAds has finished initializing. The banner sits in a
        // RelativeLayout over the drawing and is moved down to adTop by its top margin, with the
        // full screen width and height adHeight.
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
                // The AdView goes into a vertical LinearLayout, which is placed with the relative
                // params.
                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.VERTICAL);

                if (adsEnabled) {
                    final AdView adView = new AdView(this);

                    adView.setAdSize(AdSize.BANNER);

                    // When testAds is set, the fixed unit id here replaces the app's own and
                    // always requests npa=1.
                    if (testAds) {
                        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                        adView.loadAd(adRequest);

                        ll.addView(adView);

                    }else

                            if(nonPersonalizedAds) {
                                // A non-personalized request adds the npa extra, set to "1",
                                // through the AdMob adapter's network extras.
                                Bundle extras = new Bundle();
                                extras.putString("npa", "1");
                                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                                adView.loadAd(adRequest);

                                ll.addView(adView);
                        }


                          else if(personalizedAds){

                            // A personalized request uses a plain AdRequest.
                            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

                            adView.loadAd(new AdRequest.Builder().build());

                            ll.addView(adView);
                    }
                }


                // adBuilt is set even when neither flag chose a request. In that case the layout
                // holds an empty LinearLayout.
                adLayout.addView(ll, relativeParams);
                adBuilt = true;
            }
        }
    }



    @Override
    protected void onPause() {

        super.onPause();

        // stop() joins the draw thread, so no frame runs while the state below changes and the
        // sound pool is released.
        drawView.stop();
        resumed = false;
        // Pending consent polling and ad checks are dropped. onCreate posts the consent poll, and
        // onResume attaches any banner already built.
        uiHandler.removeCallbacks(startRunnable);
        uiHandler.removeCallbacks(adCheckRunnable);



        // The banner leaves the container while paused. adBuilt stays true, so onResume can add
        // the same layout back.
        if (adBuilt) {
            if (adAttached) {
                adContainer.removeView(adLayout);
                adAttached = false;
            }
        }

        // Removing the alarm runnables stops any repeating chime. onResume also clears the
        // alarmActive flags.
        if (handler != null) {
            handler.removeCallbacks(alarmRunnable0);
            handler.removeCallbacks(alarmRunnable1);
            handler.removeCallbacks(alarmRunnable2);
            handler.removeCallbacks(alarmRunnable3);
            handler.removeCallbacks(alarmRunnable4);
        }
        // eggWaiting marks timers that were running with time left at the last frame. Example:
        // countdownMillis 300000 started at time T, with the last frame at T + 120000, leaves
        // 180000, so the flag is set.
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


        // With alarmIfClosed, each running timer that still has time left gets a system alarm
        // after that remaining time. Each alarm takes the next id from alarmIdCount, and the ids
        // wrap to 0 after 1,000,000,000.
        if (alarmIfClosed) {
            for (int egg = 0; egg < 5; egg++) {
                if (eggActive[egg] && !timerPaused[egg]) {
                    long remaining = countdownMillis[egg] - (System.currentTimeMillis() - eggStartMillis[egg]);
                    if (remaining < 0) {//complete

                    } else {//schedulealarm
                        alarmReceiver.scheduleAlarm(this, egg, remaining, alarmIdCount);
                        alarmIdCount++;
                        if (alarmIdCount > 1000000000) {
                            alarmIdCount = 0;
                        }

                    }
                }
            }
        }


        // Saved after eggWaiting and alarmIdCount are updated, so the next start reads both.
        savePreferences();


        // The pool is released and the ids are set to 0, so a play call that still runs, such as a
        // settings preview, skips them.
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
        // Waits for the loader thread if it is still decoding bitmaps.
        if (animThread.isAlive()) {


            try {
                animThread.join();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        // The same running timers also get a delayed notification on handler after their remaining
        // time. The loop runs to 8, but only cases 0 to 4 post anything. onResume removes these
        // posts.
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

        // Runs before prefs is reassigned below, using the preferences object that loadPreferences
        // set during onCreate. The new stored RunCount makes notification posts from earlier runs
        // show nothing.
        incrementRunCount();

        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Writes the current count only when the key is missing, then reads the stored value back.
        if (!prefs.contains("AlarmIDCount")) {
            editor.putInt("AlarmIDCount", alarmIdCount);
        }
        editor.commit();
        alarmIdCount = prefs.getInt("AlarmIDCount", alarmIdCount);

        // Cancels at most the five ids just below alarmIdCount and never goes below 0. Example: a
        // count of 7 cancels ids 6, 5, 4, 3 and 2, and a count of 2 cancels only 1 and 0.
        int alarmId = alarmIdCount;
        alarmId--;
        //cancel alarms
        for (int egg = 0; egg < 5; egg++) {
            if (alarmId >= 0) {
                alarmReceiver.cancelAlarm(this, alarmId);
                alarmId--;
            }
        }
        // Drops the notification posts from onPause, since the timers are on screen again.
        handler.removeCallbacks(eggDoneRunnable0);
        handler.removeCallbacks(eggDoneRunnable1);
        handler.removeCallbacks(eggDoneRunnable2);
        handler.removeCallbacks(eggDoneRunnable3);
        handler.removeCallbacks(eggDoneRunnable4);


        // Drag and alarm state from before the pause is cleared, so a chime that was ringing does
        // not start again.
        dragActive = false;
        labelDragging = false;
        overlayA = false;
        pickerPausedTimer = false;
        alarmActive0 = false;
        alarmActive1 = false;
        alarmActive2 = false;
        alarmActive3 = false;
        alarmActive4 = false;

        // Recomputes each timer's remaining time against the clock. A timer below zero is armed.
        // If it was also running when the activity left, eggAlerted is set so its fill rises on
        // screen.
        for (int egg = 0; egg < 5; egg++) {
            if (eggActive[egg]) {
                if (timerPaused[egg] == true) {
                    remainingMs = countdownMillis[egg];
                } else {
                    remainingMs = countdownMillis[egg] - (System.currentTimeMillis() - eggStartMillis[egg]);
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

        // onPause set the sound ids to 0, so frames drawn before the loads below reassign them
        // play nothing.
        drawView.start();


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


        // Up to five streams play at once on the music stream. load returns an id at once while
        // decoding goes on in the background.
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




        // Both frame marks start at the same time, so the first frame's frameMs is near zero and
        // the fill and selector animations do not jump.
        long startTime = System.currentTimeMillis();
        lastTickTime = startTime;
        lastFrameTime = startTime;


        listVisible = false;
        resetEnabled = true;
        previousRemainingMs = 0;

        // Touches are accepted from here on.
        resumed = true;
        labelDragPausedTimer = false;
        needsRedraw = false;


    }

/**
 * Registers the channel that the notification runnables use on Android O and later. Its id must
 * match the one passed to Notification.Builder there.
 */
private void createNotificationChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        String channelID = "eggtimerID0";
        String channelName = "Egg Timer Notifications";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelID, channelName, importance);
        channel.setDescription("Sand Timer Notifications");

        NotificationManager mNotificationManager =
                getSystemService(NotificationManager.class);
        mNotificationManager.createNotificationChannel(channel);

    }
}




    /**
     * Stores the new count synchronously with commit, so it is in the file before any pending
     * notification post compares against it.
     */
    private void incrementRunCount() {

        runCount++;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("RunCount", runCount);
        editor.commit();


    }
    long savedTime;
    float contentTop;
    float contentHeight;
    float barLeftX;
    float barWidth;
    float settingsY;
    float infoX;
    float infoY;
    float timeLabelX;
    float nameTop;
    float settingsX;
    long settingsPressTime;
    long infoPressTime;
    float timeLabelY;
    float timeLabelWidth;
    float timeLabelHeight;
    /**
     * Touch position where a time-label drag began. Only the horizontal distance from it changes
     * the time.
     */
    float dragStartX;
    float dragStartY;
    /**
     * Time the label drag started from: countdownMillis for a started timer, eggRemainingStored
     * otherwise. A cancelled drag restores it.
     */
    long dragBaseTime;
    float sliderLength;
    float sliderX;
    float sliderTop;
    float sliderWidth;
    float sliderHeight;
    /**
     * Touch point and fill value where a fill drag began. The new fill is computed from the
     * vertical distance to this point.
     */
    float sliderDragX;
    float sliderDragY;
    float sliderDragStartFill;
    float dialX1;
    float dialX2;
    float dialCenterX;
    float centerY;
    float digitCount;
    float dialDigitGap;
    /**
     * Time of the last Start press. The start button fades out over 400 ms from here, and the
     * pause button fades in from 400 to 800 ms.
     */
    long flipStartTime;
    /**
     * Time of the last delete or reset-all. The delete button fades out over the next 400 ms.
     */
    long resetPressTime;
    /**
     * Set by a press on the settings or info icon. The draw loop shows that icon with pressPaint
     * for 400 ms after the press, then clears the flag.
     */
    boolean settingsPressed;
    boolean infoPressed;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Touches are ignored until the activity is ready
        if (resumed) {
            int actionMasked = event.getActionMasked();
            // For down, up and move events this index is 0. Only a further finger's pointer-down
            // gives another index.
            int pointerIndex = event.getActionIndex();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    long eventTime = event.getEventTime();
                    // Converts the event's uptime stamp to wall-clock time: the current time minus
                    // how long ago the event happened. An event 30 ms old maps to now - 30, which
                    // keeps input lag out of pause and start times.
                    long timeAtEvent = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime);

                    // While labelDragging is set, the press does not reach handlePress, so the
                    // buttons cannot act during a drag.
                    if (!labelDragging) {
                        handlePress(x, y, timeAtEvent);
                    }
                    //Slider pressed: the first touch arms it, a later touch starts a drag
                    if (cellArmed[selectedIndex] && y >= owlFaceTop && y < owlFaceTop + owlFaceHeight
                            && x >= owlFaceLeft && x < owlFaceLeft + owlFaceWidth) {
                        // The touch must fall inside the egg face. The first touch on an armed egg
                        // only sets eggAlerted, which starts the fill rising. A later touch starts
                        // dragging the fill from its current value.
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
                    boolean noAlarmSilenced;
                    // Only this first test can set noAlarmSilenced to true, and each later match
                    // sets it to false. It therefore ends true only when no ringing alarm of the
                    // selected column was stopped, and only then can the label drag below start.
                    if (alarmActive0 && selectedIndex == 0 && y >= dialContentTop && y <= dialContentTop + dialContentHeight) {
                        alarmActive0 = false;
                        noAlarmSilenced = false;
                    } else {
                        noAlarmSilenced = true;
                    }
                    if (alarmActive1 && selectedIndex == 1 && y >= dialContentTop && y <= dialContentTop + dialContentHeight) {
                        alarmActive1 = false;
                        noAlarmSilenced = false;
                    }
                    if (alarmActive2 && selectedIndex == 2 && y >= dialContentTop && y <= dialContentTop + dialContentHeight) {
                        alarmActive2 = false;
                        noAlarmSilenced = false;
                    }
                    if (alarmActive3 && selectedIndex == 3 && y >= dialContentTop && y <= dialContentTop + dialContentHeight) {
                        alarmActive3 = false;
                        noAlarmSilenced = false;
                    }
                    if (alarmActive4 && selectedIndex == 4 && y >= dialContentTop && y <= dialContentTop + dialContentHeight) {
                        alarmActive4 = false;
                        noAlarmSilenced = false;
                    }

                    //Time label pressed: start dragging the time
                    if (!hoursPickerOpen && !minutesPickerOpen && !secondsPickerOpen && noAlarmSilenced
                            && (!onlyAdjustWhenPaused || timerPaused[selectedIndex] || !eggActive[selectedIndex])
                            && y >= timeDragAreaTop && y < timeDragAreaTop + timeDragAreaHeight
                            && x >= timeDragAreaLeft && x < timeDragAreaLeft + timeDragAreaWidth) {
                        // A running timer is paused first so the drag edits a fixed remaining
                        // time. labelDragPausedTimer records that the release has to resume it.
                        if (!timerPaused[selectedIndex]) {
                            pauseTimer(timeAtEvent);
                            labelDragPausedTimer = true;
                        }
                        if (eggActive[selectedIndex]) {
                            dragBaseTime = countdownMillis[selectedIndex];
                        } else {
                            dragBaseTime = eggRemainingStored[selectedIndex];
                        }
                        // Example for lastTickValue below: a base of 307000 ms is stored as
                        // 300000, the 15 s step it lies in. A move that stays in that step
                        // therefore plays no tick.
                        labelDragging = true;
                        dragStartX = x;
                        dragStartY = y;
                        // Starting the tick clock at the press makes the first move tick wait at
                        // least tickIntervalMs.
                        lastTickTouchTime = timeAtEvent;
                        //reset the tick value so we don't immediately play the tick sound
                        lastTickValue = dragBaseTime - dragBaseTime % 15000L;
                        if (clickSoundId != 0 && soundOn) {
                            soundPool.play(clickSoundId, volume, volume, 0, 0, 1.5F);
                        }
                        if (hasVibrator && vibrateEnabled) {
                            vibrator.vibrate(tickVibrateMs);
                        }
                    }

                    //The touch was on the time selector
                    if (y >= digitalTimeTop && (!onlyAdjustWhenPaused || timerPaused[selectedIndex] || !eggActive[selectedIndex])) {
                        //pause the timer while editing
                        if (!timerPaused[selectedIndex] && !pickerPausedTimer) {
                            pauseTimer(timeAtEvent);
                            pickerPausedTimer = true;
                        }
                        // Tapping an open selector closes it and sets pickerClosedByTouch, so the
                        // move handler does not reopen it under the finger that is still down.
                        // Opening one closes the others and clears every scroll offset.
                        if (x > dialBarGapOneCenterX - digitalTimeDigitGap && x < dialBarGapOneCenterX + digitalTimeDigitGap) {
                            // Each selector's touch zone is the strip within digitalTimeDigitGap
                            // of its centre: dialBarGapOneCenterX for hours,
                            // dialBarGapThreeCenterX for minutes and dialBarGapFourCenterX for
                            // seconds.
                            if (hoursPickerOpen) {
                                hoursPickerOpen = false;
                                pickerClosedByTouch = true;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                            } else {
                                minutesPickerOpen = false;
                                secondsPickerOpen = false;
                                hoursPickerOpen = true;
                                secondsPickerScroll = 0.0F;
                                minutesPickerScroll = 0.0F;
                                hoursPickerScroll = 0.0F;
                                modeOneOffset = 0.0F;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                                pickerClosedByTouch = false;
                            }
                        }
                        if (x > dialBarGapThreeCenterX - digitalTimeDigitGap && x < dialBarGapThreeCenterX + digitalTimeDigitGap) {
                            if (minutesPickerOpen) {
                                minutesPickerOpen = false;
                                pickerClosedByTouch = true;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                            } else {
                                hoursPickerOpen = false;
                                secondsPickerOpen = false;
                                minutesPickerOpen = true;
                                secondsPickerScroll = 0.0F;
                                minutesPickerScroll = 0.0F;
                                hoursPickerScroll = 0.0F;
                                modeOneOffset = 0.0F;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                                pickerClosedByTouch = false;
                            }
                        }
                        if (x > dialBarGapFourCenterX - digitalTimeDigitGap && x < dialBarGapFourCenterX + digitalTimeDigitGap) {
                            if (secondsPickerOpen) {
                                secondsPickerOpen = false;
                                pickerClosedByTouch = true;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                            } else {
                                hoursPickerOpen = false;
                                minutesPickerOpen = false;
                                secondsPickerOpen = true;
                                secondsPickerScroll = 0.0F;
                                minutesPickerScroll = 0.0F;
                                hoursPickerScroll = 0.0F;
                                modeOneOffset = 0.0F;
                                if (clickSoundId != 0 && soundOn) {
                                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                                }
                                if (hasVibrator && vibrateEnabled) {
                                    vibrator.vibrate(clickVibrateMs);
                                }
                                pickerClosedByTouch = false;
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    float x3 = event.getX(pointerIndex);
                    float y3 = event.getY(pointerIndex);

                    // Each pixel moved up raises the fill by 70 / owlCapOffset points. Example:
                    // with owlCapOffset 150 px and a start fill of 50, a release 30 px higher
                    // gives 50 + 30 * 70 / 150 = 64.
                    if (dragActive) {
                        // y increases downward; fill percentage grows upward
                        float valueDiff = sliderDragStartFill - (y3 - sliderDragY) * 70.0F / owlCapOffset;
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
                    // Moving left adds time and moving right removes it, 600000 ms across the full
                    // timeDragAreaWidth. Example: on a 700 px area, a release 175 px left of the
                    // start on a 300000 base adds 150000, giving 450000. Java's % keeps the sign,
                    // so a negative sum is trimmed toward zero and then clamped to 0.
                    if (labelDragging) {
                        float timeDelta = (dragStartX - x3) / timeDragAreaWidth * 600000.0F;
                        long dragVal = dragBaseTime + (int) timeDelta;
                        //Trim drag values to 15 second steps
                        long trimmed = dragVal - dragVal % 15000L;
                        // 86385000 ms is 23:59:45, the largest 15 s step below 24 hours. Any
                        // larger trimmed value is replaced by it.
                        long newTime = 86385000L;
                        if (trimmed <= 86385000L) {
                            newTime = trimmed;
                        }
                        if (newTime < 0L) {
                            newTime = 0L;
                        }
                        // A positive time clears the finish cues and the armed state so they can
                        // fire again. A time of 0 arms the column, as for a finished timer.
                        if (newTime > 0L) {
                            for (int c = 0; c < 5; c++) {
                                countdownTicked[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            warningChimed[selectedIndex] = false;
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
                        if (labelDragPausedTimer) {
                            long eventTime3 = event.getEventTime();
                            resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime3));
                            labelDragPausedTimer = false;
                        }
                        labelDragging = false;
                    }
                    //Keep the selector open when the touch ends on it
                    if (x3 >= digitalTimeLeft && y3 >= digitalTimeTop
                            && (hoursPickerOpen && x3 > dialBarGapOneCenterX - digitalTimeDigitGap && x3 < dialBarGapOneCenterX + digitalTimeDigitGap
                            || minutesPickerOpen && x3 > dialBarGapThreeCenterX - digitalTimeDigitGap && x3 < dialBarGapThreeCenterX + digitalTimeDigitGap
                            || secondsPickerOpen && x3 > dialBarGapFourCenterX - digitalTimeDigitGap && x3 < dialBarGapFourCenterX + digitalTimeDigitGap)
                            || x3 >= digitalTimeLeft && y3 < digitalTimeTop
                            && (hoursPickerOpen && y3 > digitalTimeTop - hoursPickerScroll * pickerRowHeight * 0.05F
                            || minutesPickerOpen && y3 > digitalTimeTop - minutesPickerScroll * pickerRowHeight * 0.11F
                            || secondsPickerOpen && y3 > digitalTimeTop - secondsPickerScroll * pickerRowHeight * 0.11F)) {
                        break;
                    }
                    // A release anywhere else closes every selector. If the selector had paused
                    // the timer, it resumes from the event's time.
                    hoursPickerOpen = false;
                    minutesPickerOpen = false;
                    secondsPickerOpen = false;
                    if (pickerPausedTimer) {
                        long eventTime4 = event.getEventTime();
                        resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime4));
                        pickerPausedTimer = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x2 = event.getX(pointerIndex);
                    float y2 = event.getY(pointerIndex);
                    long eventTime2 = event.getEventTime();
                    long timeAtEvent2 = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime2);

                    // The same mapping as on release, applied live. Reaching 0 here does not clear
                    // eggAlerted; only a release at 0 does.
                    if (dragActive) {
                        // y increases downward; fill percentage grows upward
                        float valueDiff = sliderDragStartFill - (y2 - sliderDragY) * 70.0F / owlCapOffset;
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
                    if (labelDragging) {
                        float timeDelta = (dragStartX - x2) / timeDragAreaWidth * 600000.0F;
                        long dragVal = dragBaseTime + (int) timeDelta;
                        //Trim drag values to 15 second steps
                        dragVal = dragVal - dragVal % 15000L;
                        if (dragVal < 0L) {
                            dragVal = 0L;
                        }
                        if (dragVal > 86385000L) {
                            dragVal = 86385000L;
                        }
                        // Unlike the release, a move does not reset the finish cues. It only
                        // disarms the column once the time is positive.
                        if (dragVal > 0L) {
                            cellArmed[selectedIndex] = false;
                        }
                        if (eggActive[selectedIndex]) {
                            countdownMillis[selectedIndex] = dragVal;
                        } else {
                            eggRemainingStored[selectedIndex] = dragVal;
                        }
                        // tick when the value changed and enough time has passed since the last tick
                        if (timeAtEvent2 - lastTickTouchTime > tickIntervalMs && lastTickValue != dragVal) {
                            lastTickValue = dragVal;
                            lastTickTouchTime = timeAtEvent2;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.5F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(tickVibrateMs);
                            }
                        }
                    }

                    //Sliding along the time selector opens the selector under the finger
                    if (x2 >= digitalTimeLeft && y2 >= digitalTimeTop && !pickerClosedByTouch
                            && (!eggActive[selectedIndex] || timerPaused[selectedIndex])) {
                        // Unlike a press, sliding opens a selector only for an idle or paused
                        // timer, whatever onlyAdjustWhenPaused says. It also does nothing right
                        // after a tap has closed one.
                        if (!hoursPickerOpen && x2 > dialBarGapOneCenterX - digitalTimeDigitGap && x2 < dialBarGapOneCenterX + digitalTimeDigitGap) {
                            minutesPickerOpen = false;
                            secondsPickerOpen = false;
                            hoursPickerOpen = true;
                            secondsPickerScroll = 0.0F;
                            minutesPickerScroll = 0.0F;
                            hoursPickerScroll = 0.0F;
                            modeOneOffset = 0.0F;
                        }
                        if (!minutesPickerOpen && x2 > dialBarGapThreeCenterX - digitalTimeDigitGap && x2 < dialBarGapThreeCenterX + digitalTimeDigitGap) {
                            hoursPickerOpen = false;
                            secondsPickerOpen = false;
                            minutesPickerOpen = true;
                            secondsPickerScroll = 0.0F;
                            minutesPickerScroll = 0.0F;
                            hoursPickerScroll = 0.0F;
                            modeOneOffset = 0.0F;
                        }
                        if (!secondsPickerOpen && x2 > dialBarGapFourCenterX - digitalTimeDigitGap && x2 < dialBarGapFourCenterX + digitalTimeDigitGap) {
                            hoursPickerOpen = false;
                            minutesPickerOpen = false;
                            secondsPickerOpen = true;
                            secondsPickerScroll = 0.0F;
                            minutesPickerScroll = 0.0F;
                            hoursPickerScroll = 0.0F;
                            modeOneOffset = 0.0F;
                        }
                        // Sliding past the seconds zone closes all three selectors.
                        if (x2 > dialBarGapFourCenterX + digitalTimeDigitGap) {
                            hoursPickerOpen = false;
                            secondsPickerOpen = false;
                            minutesPickerOpen = false;
                        }
                    }

                    //Picking a value from the open selector
                    if (y2 < digitalTimeTop) {
                        // The hours panel is scroll * pickerRowHeight * 0.05 high, five rows when
                        // fully open. Minutes and seconds use 0.11, for eleven rows. The row under
                        // the finger is counted from that panel's top.
                        if (hoursPickerOpen) {
                            float scrollHeight = hoursPickerScroll * pickerRowHeight * 0.05F;
                            float pickOffsetY = y2 - (digitalTimeTop - scrollHeight);
                            // Math.round maps x into seven slots across barWidth, and only slots 1
                            // to 6 are cells, so touches near either edge pick nothing. Rows count
                            // from the panel's top, scrollHeight above digitalTimeTop, with
                            // pickerRowHeight as the row height, and row 0 holds no value. Example:
                            // row 2, column 3 gives (2-1)*6 + (3-1) = 8.
                            int pickColumn = Math.round((x2 - digitalTimeLeft) / barWidth * 7.0F);
                            // Math.round places column k between (k - 0.5) / 7 and (k + 0.5) / 7
                            // of barWidth. That is centred where the draw loop writes the column's
                            // numbers, at k * barWidth / 7.
                            if (pickColumn > 0 && pickColumn < 7) {
                                int pickRow = (int) Math.floor(pickOffsetY / pickerRowHeight);
                                if (pickRow > 0) {
                                    // adjustHours ignores values outside 0 to 23, and the minute
                                    // and second setters ignore those outside 0 to 59. A cell
                                    // beyond the last value therefore changes nothing, though the
                                    // cues below are still reset.
                                    adjustHours((pickRow - 1) * 6 + (pickColumn - 1));
                                    for (int c = 0; c < 5; c++) {
                                        countdownTicked[selectedIndex][c] = false;
                                    }
                                    eggBroken[selectedIndex] = false;
                                    warningChimed[selectedIndex] = false;
                                }
                            }
                        }
                        if (minutesPickerOpen) {
                            float scrollHeight = minutesPickerScroll * pickerRowHeight * 0.11F;
                            float pickOffsetY = y2 - (digitalTimeTop - scrollHeight);
                            int pickColumn = Math.round((x2 - digitalTimeLeft) / barWidth * 7.0F);
                            if (pickColumn > 0 && pickColumn < 7) {
                                int pickRow = (int) Math.floor(pickOffsetY / pickerRowHeight);
                                if (pickRow > 0) {
                                    adjustMinutes((pickRow - 1) * 6 + (pickColumn - 1));
                                    for (int c = 0; c < 5; c++) {
                                        countdownTicked[selectedIndex][c] = false;
                                    }
                                    eggBroken[selectedIndex] = false;
                                    warningChimed[selectedIndex] = false;
                                }
                            }
                        }
                        if (secondsPickerOpen) {
                            float scrollHeight = secondsPickerScroll * pickerRowHeight * 0.11F;
                            float pickOffsetY = y2 - (digitalTimeTop - scrollHeight);
                            int pickColumn = Math.round((x2 - digitalTimeLeft) / barWidth * 7.0F);
                            if (pickColumn > 0 && pickColumn < 7) {
                                int pickRow = (int) Math.floor(pickOffsetY / pickerRowHeight);
                                if (pickRow > 0) {
                                    adjustSeconds((pickRow - 1) * 6 + (pickColumn - 1));
                                    for (int c = 0; c < 5; c++) {
                                        countdownTicked[selectedIndex][c] = false;
                                    }
                                    eggBroken[selectedIndex] = false;
                                    warningChimed[selectedIndex] = false;
                                }
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    //Finish any pending drag, restoring the time it started from
                    dragActive = false;
                    if (labelDragging) {
                        if (eggActive[selectedIndex]) {
                            countdownMillis[selectedIndex] = dragBaseTime;
                        } else {
                            eggRemainingStored[selectedIndex] = dragBaseTime;
                        }
                        // A base of 0 leaves the column armed, the same as a release at 0.
                        if (dragBaseTime > 0L) {
                            cellArmed[selectedIndex] = false;
                        } else {
                            cellArmed[selectedIndex] = true;
                        }
                        if (labelDragPausedTimer) {
                            long eventTime3 = event.getEventTime();
                            resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime3));
                            labelDragPausedTimer = false;
                        }
                        labelDragging = false;
                    }
                    if (pickerPausedTimer) {
                        long eventTime4 = event.getEventTime();
                        resumeTimer(System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime4));
                        pickerPausedTimer = false;
                    }
                    break;
                // A further finger's press is handled like a first one, so buttons respond while
                // another finger is down.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    float x5 = event.getX(pointerIndex);
                    float y5 = event.getY(pointerIndex);
                    long eventTime5 = event.getEventTime();
                    long timeAtEvent5 = System.currentTimeMillis() - (SystemClock.uptimeMillis() - eventTime5);
                    if (!labelDragging) {
                        handlePress(x5, y5, timeAtEvent5);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Every event is consumed, including those that arrive before onResume sets resumed.
        return true;
    }

    private void handlePress(float x, float y, long timestamp) {
        // Handles one press at wall-clock time timestamp. The top bar test checks the settings and
        // info icons on its own. The grid and dial tests form one if-else chain on y: a column
        // choice in the grid, or, in the dial area, the name and the start, pause, resume and
        // delete controls, or a selector pick when one is open.
        if (y >= originY && y < originY + topBarHeight && x >= originX && x < originX + spanWidth) {
            //settings button pressed
            if (y >= settingsIconTop && y < settingsIconTop + settingsIconHeight && x >= settingsIconLeft && x < settingsIconLeft + settingsIconWidth) {
                settingsPressed = true;
                // The press time drives the 400 ms pressed look in the draw loop.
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
            if (y >= infoTop && y < infoTop + infoHeight && x >= infoLeft && x < infoLeft + infoWidth) {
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
        if (y >= gridTop && y < gridTop + gridTileHeight && x >= gridLeft && x < gridLeft + gridWidth) {
            // Column from the x position over the full width. Example: x = 500 on a 1080 px screen
            // gives floor(2.31) = 2, the third column. The clamp covers a touch at the right edge.
            int newSelected = (int) Math.floor(x / screenWidth * 5.0F);
            //clipping to [0, 4]
            if (newSelected < 0) {
                newSelected = 0;
            }
            if (newSelected > 4) {
                newSelected = 4;
            }
            //A touch on a ringing column only turns its alarm off
            boolean noAlarmSilenced;
            if (alarmActive0 && newSelected == 0) {
                // The alarm runnable sees the cleared flag on its next pass, plays once more and
                // stops posting itself.
                alarmActive0 = false;
                noAlarmSilenced = false;
            } else {
                noAlarmSilenced = true;
            }
            if (alarmActive1 && newSelected == 1) {
                alarmActive1 = false;
                noAlarmSilenced = false;
            }
            if (alarmActive2 && newSelected == 2) {
                alarmActive2 = false;
                noAlarmSilenced = false;
            }
            if (alarmActive3 && newSelected == 3) {
                alarmActive3 = false;
                noAlarmSilenced = false;
            }
            if (alarmActive4 && newSelected == 4) {
                alarmActive4 = false;
                noAlarmSilenced = false;
            }
            if (noAlarmSilenced) {
                if (clickSoundId != 0 && soundOn) {
                    soundPool.play(clickSoundId, volume, volume, 0, 0, 1.5F);
                }
                if (hasVibrator && vibrateEnabled) {
                    vibrator.vibrate(clickVibrateMs);
                }
                // Choosing a column clears the display state that belongs to the selection.
                // Setting previousRemainingMs to 0 keeps the next frame from stamping finishedAt
                // for the newly chosen timer.
                selectedIndex = newSelected;
                pauseRequested = false;
                bellRinging = false;
                resetFading = false;
                pauseRequested = false;
                previousRemainingMs = 0L;
                timesUp = false;
                resetEnabled = true;
                listVisible = false;
            }
        } else if (y >= dialContentTop && y < dialContentTop + dialContentHeight) {
            // In the dial area the controls react only while every selector is closed. Otherwise
            // the press picks a value, in the branch further down.
            if (!hoursPickerOpen && !minutesPickerOpen && !secondsPickerOpen) {
                //Timer name pressed: edit it
                if (y >= footerTop && y < footerBottom) {
                    // Opens a name editor for the selected column. The OK handler writes to
                    // timerNames at whatever selectedIndex is when OK is pressed. The next
                    // savePreferences stores the change.
                    View namePopUpView = LayoutInflater.from(this).inflate(com.ralvalor.eggtimer.R.layout.edit_timer_name, null);
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setView(namePopUpView);
                    final EditText userInput = (EditText) namePopUpView.findViewById(com.ralvalor.eggtimer.R.id.editText1);
                    userInput.setText(timerNames[selectedIndex]);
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
                float dialYDiff = y - dialCenterY;
                Math.sqrt(dialXDiff * dialXDiff + dialYDiff * dialYDiff);
                float tapAngle = angleOf(dialXDiff, dialYDiff) + 90.0F;
                while (tapAngle < -180.0F) {
                    tapAngle += 360.0F;
                }
                while (tapAngle > 180.0F) {
                    tapAngle -= 360.0F;
                }

                // While timesUp is set, neither pause nor resume reacts to the button.
                if (eggActive[selectedIndex]) {
                    // A started timer that is running: a press on the start button pauses it. A
                    // paused or overdue timer: the start button resumes it unless timesUp is set,
                    // and the delete button resets it while resetEnabled is set.
                    if (!timerPaused[selectedIndex] && !timesUp) {
                        //Timer running: the button pauses it
                        if (x > startButtonLeft && x < startButtonLeft + startButtonWidth && y > startButtonTop && y < startButtonTop + startButtonHeight) {
                            pauseTimer(timestamp);
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                            // Delete stays disabled just after pausing. The draw loop sets
                            // resetEnabled again once the paused controls are shown.
                            resetEnabled = false;
                        }
                    } else if (x > startButtonLeft && x < startButtonLeft + startButtonWidth && y > startButtonTop && y < startButtonTop + startButtonHeight) {
                        //Timer paused: the button resumes it
                        if (!timesUp) {
                            resumeTimer(timestamp);
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    } else if (x > resetButtonLeft && x < resetButtonLeft + resetButtonWidth
                            && y > resetButtonTop && y < resetButtonTop + resetButtonHeight && resetEnabled) {
                        //Delete pressed: reset the timer
                        eggActive[selectedIndex] = false;
                        timerPaused[selectedIndex] = false;
                        eggStartMillis[selectedIndex] = 0L;
                        countdownMillis[selectedIndex] = 0L;
                        resetPressTime = System.currentTimeMillis();
                        resetFading = true;
                        // With a positive stored duration the egg is closed and the cues are
                        // rearmed. With 0 the column stays armed.
                        if (eggRemainingStored[selectedIndex] > 0L) {
                            cellArmed[selectedIndex] = false;
                            for (int c = 0; c < 5; c++) {
                                countdownTicked[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            warningChimed[selectedIndex] = false;
                        }
                        if (resetSoundId != 0 && soundOn) {
                            soundPool.play(resetSoundId, fadeInLevel, fadeInLevel, 0, 0, 1.0F);
                        }
                        if (hasVibrator && vibrateEnabled) {
                            vibrator.vibrate(clickVibrateMs);
                        }
                    }
                } else if (x > startButtonLeft && x < startButtonLeft + startButtonWidth && y > startButtonTop && y < startButtonTop + startButtonHeight) {
                    //Egg Timer Start pressed
                    eggActive[selectedIndex] = true;
                    countdownMillis[selectedIndex] = eggRemainingStored[selectedIndex];
                    eggStartMillis[selectedIndex] = timestamp;
                    flipStartTime = System.currentTimeMillis();
                    startFlipping = true;
                    if (clickSoundId != 0 && soundOn) {
                        soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                    }
                    if (hasVibrator && vibrateEnabled) {
                        vibrator.vibrate(clickVibrateMs);
                    }
                }
            } else {
                //Picking a value from the open selector
                if (hoursPickerOpen) {
                    // Same pick mapping as in onTouch's move handler, but a valid cell here also
                    // clicks and vibrates.
                    float scrollHeight = hoursPickerScroll * pickerRowHeight * 0.05F;
                    float pickOffsetY = y - (digitalTimeTop - scrollHeight);
                    int pickColumn = Math.round((x - digitalTimeLeft) / barWidth * 7.0F);
                    if (pickColumn > 0 && pickColumn < 7) {
                        int pickRow = (int) Math.floor(pickOffsetY / pickerRowHeight);
                        if (pickRow > 0) {
                            adjustHours((pickRow - 1) * 6 + (pickColumn - 1));
                            for (int c = 0; c < 5; c++) {
                                countdownTicked[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            warningChimed[selectedIndex] = false;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    }
                }
                if (minutesPickerOpen) {
                    float scrollHeight = minutesPickerScroll * pickerRowHeight * 0.11F;
                    float pickOffsetY = y - (digitalTimeTop - scrollHeight);
                    int pickColumn = Math.round((x - digitalTimeLeft) / barWidth * 7.0F);
                    if (pickColumn > 0 && pickColumn < 7) {
                        int pickRow = (int) Math.floor(pickOffsetY / pickerRowHeight);
                        if (pickRow > 0) {
                            adjustMinutes((pickRow - 1) * 6 + (pickColumn - 1));
                            for (int c = 0; c < 5; c++) {
                                countdownTicked[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            warningChimed[selectedIndex] = false;
                            if (clickSoundId != 0 && soundOn) {
                                soundPool.play(clickSoundId, volume, volume, 0, 0, 1.0F);
                            }
                            if (hasVibrator && vibrateEnabled) {
                                vibrator.vibrate(clickVibrateMs);
                            }
                        }
                    }
                }
                if (secondsPickerOpen) {
                    float scrollHeight = secondsPickerScroll * pickerRowHeight * 0.11F;
                    float pickOffsetY = y - (digitalTimeTop - scrollHeight);
                    int pickColumn = Math.round((x - digitalTimeLeft) / barWidth * 7.0F);
                    if (pickColumn > 0 && pickColumn < 7) {
                        int pickRow = (int) Math.floor(pickOffsetY / pickerRowHeight);
                        if (pickRow > 0) {
                            adjustSeconds((pickRow - 1) * 6 + (pickColumn - 1));
                            for (int c = 0; c < 5; c++) {
                                countdownTicked[selectedIndex][c] = false;
                            }
                            eggBroken[selectedIndex] = false;
                            warningChimed[selectedIndex] = false;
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
     * countdownMillis already holds the time left at the pause, so only the start mark moves. The
     * next frame computes countdownMillis - (now - timestamp).
     */
    private void resumeTimer(long timestamp) {
        eggStartMillis[selectedIndex] = timestamp;
        timerPaused[selectedIndex] = false;
    }

    /**
     * Folds the time run since the last start into countdownMillis. Example: 300000 ms started at
     * 1000 and paused at 61000 leaves 240000. It must not be called on a timer that is already
     * paused, since it would subtract the same span again; callers check timerPaused first.
     */
    private void pauseTimer(long timestamp) {
        timerPaused[selectedIndex] = true;
        // pauseTime records the wall clock, while the countdown uses the event timestamp passed
        // in.
        pauseTime = System.currentTimeMillis();
        pauseRequested = true;
        //subtract the time that ran since the timer was last started
        countdownMillis[selectedIndex] = countdownMillis[selectedIndex] - (timestamp - eggStartMillis[selectedIndex]);
    }
	SharedPreferences preferences;
	boolean windowHasFocus = false;
	boolean[] cellSelected;
	boolean[] alertOpen;

	//Settings dialog
	public void showSettingsDialog()
	{
		// Shows the settings as a dialog of checkboxes, radio buttons and buttons. Done copies the
		// checkboxes and the alarm length into fields and saves preferences. The stay-awake box
		// applies at once through its listener. Each sub-dialog opened from the buttons applies
		// its own changes on its own OK or Yes.
		LayoutInflater inflater = LayoutInflater.from(this);
		final View settingsDialog = inflater.inflate(R.layout.settings,null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(settingsDialog);
		final CheckBox cb1 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxStayAwake);
		final CheckBox cb2 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxSoundOn);
		final CheckBox cb4 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxVibrate);
		final CheckBox cb9 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxShowOveRunTime);
		final CheckBox cb10 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxOnlyAdjustWhenPaused);
		final CheckBox cb11 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxCountdownbeep);
		final CheckBox cb12 = (CheckBox) settingsDialog.findViewById(R.id.checkBox30sbeep);
		final CheckBox cb13 = (CheckBox) settingsDialog.findViewById(R.id.checkBoxAlarmifClosed);
		final Button b1 = (Button) settingsDialog.findViewById(R.id.button1);
		final Button b2 = (Button) settingsDialog.findViewById(R.id.button3);
		final Button b2b = (Button) settingsDialog.findViewById(R.id.button3b);
		final Button b3 = (Button) settingsDialog.findViewById(R.id.button4);
		RadioGroup rg1 = (RadioGroup) settingsDialog.findViewById(R.id.radiogroup1);
		final RadioButton rb01 = (RadioButton) settingsDialog.findViewById(R.id.radioButton1A);
		final RadioButton rb02 = (RadioButton) settingsDialog.findViewById(R.id.radioButton1B);
		final RadioButton rb03 = (RadioButton) settingsDialog.findViewById(R.id.radioButton1C);
		final RadioButton rb04 = (RadioButton) settingsDialog.findViewById(R.id.radioButton1D);
		final Button rv = (Button) settingsDialog.findViewById(R.id.revoke);
		//Revoke button visibility is only set when ads are enabled
		if(adsEnabled)
		{
			// The revoke button shows only after consent info has arrived and consent is required.
			// With ads off, its visibility stays as the layout defines it.
			if(consentInfoUpdated && consentRequired)
			{
				//Show the Revoke button
				rv.setVisibility(View.VISIBLE);
			}
			else
			{
				//Hide the Revoke button
				rv.setVisibility(View.INVISIBLE);
			}
		}
		cb1.setChecked(stayAwake);
		cb2.setChecked(soundOn);
		cb4.setChecked(vibrateEnabled);
		// Without a vibrator the vibration box is disabled but still shows the stored value.
		cb4.setEnabled(hasVibrator);
		if (showOverRunTime)cb9.setChecked(true);
		else cb9.setChecked(false);
		if (onlyAdjustWhenPaused)cb10.setChecked(true);
		else cb10.setChecked(false);
		
		if (countDownBeep)cb11.setChecked(true);
		else cb11.setChecked(false);
		if (beepAt30s)cb12.setChecked(true);
		else cb12.setChecked(false);
		if (alarmIfClosed)cb13.setChecked(true);
		else cb13.setChecked(false);

		// Only these four lengths match a radio button. Any other stored length leaves all four
		// unchecked, and Done then keeps alarmLength as it was.
		if (alarmLength==5000) rb01.setChecked(true);
		if (alarmLength==10000) rb02.setChecked(true);
		if (alarmLength==30000) rb03.setChecked(true);
		if (alarmLength==60000) rb04.setChecked(true);

		// With sound off, the widgets' own click sounds are turned off as well.
		if (!soundOn)
			{
			cb1.setSoundEffectsEnabled(false);
			cb2.setSoundEffectsEnabled(false);
			cb4.setSoundEffectsEnabled(false);
			cb9.setSoundEffectsEnabled(false);
			cb10.setSoundEffectsEnabled(false);
			cb11.setSoundEffectsEnabled(false);
			cb12.setSoundEffectsEnabled(false);
			cb13.setSoundEffectsEnabled(false);
			b1.setSoundEffectsEnabled(false);
			b2.setSoundEffectsEnabled(false);
			b2b.setSoundEffectsEnabled(false);
			b3.setSoundEffectsEnabled(false);
			rb01.setSoundEffectsEnabled(false);
			rb02.setSoundEffectsEnabled(false);
			rb03.setSoundEffectsEnabled(false);
			rb04.setSoundEffectsEnabled(false);
			rv.setSoundEffectsEnabled(false);
			}
		//Save the settings when Done is pressed
		builder.setPositiveButton("Done", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
				{
					// cb1's listener already keeps stayAwake in step. Reading the box again here
					// keeps the saved value equal to what it shows.
					stayAwake = cb1.isChecked();
					soundOn = cb2.isChecked();
					vibrateEnabled = cb4.isChecked();
					showOverRunTime = cb9.isChecked();
					onlyAdjustWhenPaused = cb10.isChecked();
					countDownBeep = cb11.isChecked();
					beepAt30s = cb12.isChecked();
					alarmIfClosed = cb13.isChecked();
					if (rb01.isChecked())alarmLength=5000;
					if (rb02.isChecked())alarmLength=10000;
					if (rb03.isChecked())alarmLength=30000;
					if (rb04.isChecked())alarmLength=60000;
					savePreferences();
				}
			});
				



		//Show the Settings dialog
		AlertDialog dialog = builder.create();
		dialog.show();
		// BUTTON1 is the positive button; its click sound follows soundOn.
		dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
		dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// The dialog fills 95 percent of the screen area above the banner, since screenHeight
		// excludes the banner space.
		lp.width = (int) (screenWidth * 0.95f);
		lp.height = (int) (screenHeight * 0.95f);
		lp.x = 0;
		lp.y = 0;
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
		
		//Reset everything to default values button (reset times, timer names, stayawake, sound on, alarm length)
		b1.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v) 
		    {
				LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
	    		final View areYouSure2 = inflater.inflate(R.layout.are_you_sure_all,null);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	    	    builder.setView(areYouSure2);
	        	
	            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
					{ public void onClick(DialogInterface dialog, int id) { dialog.cancel();}});

	        	builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
	        		{
	            		public void onClick(DialogInterface dialog,int id) 
	            		{
							// Checking cb1 fires its change listener, registered further down,
							// which adds the keep-screen-on flag at once.
							if (!stayAwake)
							{
								stayAwake = true;
								cb1.setChecked(true);
							}
							
							if (hasVibrator)	vibrateEnabled = true;
							cb4.setChecked(vibrateEnabled);
							soundOn = true;
							cb2.setChecked(soundOn);
							
		    				
							// Names and egg states are reset here for the five columns, and names
							// again for all eight below.
							for (int i = 0; i < 5; i++)
							{
								timerNames[i] = ("Egg Timer " + (i+1));
								cellArmed[i] = false;
								eggAlerted[i] = false;
							}
							showOverRunTime = true;
							cb9.setChecked(true);
							onlyAdjustWhenPaused = false;
							cb10.setChecked(false);
							countDownBeep = true;
							cb11.setChecked(true);
							beepAt30s = true;
							cb12.setChecked(true);
							alarmLength= 10000;
							rb02.setChecked(true);
							alarmIfClosed = true;
							cb13.setChecked(true);
							resetPressTime = System.currentTimeMillis(); //reset the delete timer
							// resetFading is true only while setDefaultResetTimes runs and is
							// cleared again just after.
							resetFading=true;
							// setDefaultResetTimes also stops every timer through resetTimerState
							// and restores the five default durations.
							setDefaultResetTimes();

							for (int i = 0; i < 8; i++)
							{
								timerNames[i] = ("Egg Timer " + (i+1));
							}
							pauseRequested = false;
							resetFading=false;
							pauseRequested = false;
							previousRemainingMs = 0;
							timesUp=false;
							resetEnabled=true;
		    				// Saves at once, so the reset is kept even if the settings dialog is
		    				// then closed without Done.
		    				savePreferences();
	            		}
	        		});
				AlertDialog dialog = builder.create();
				dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				dialog.show();
				dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
				dialog.getButton(AlertDialog.BUTTON2).setSoundEffectsEnabled(soundOn);
		    }});//End of Reset everything          


		//Revoke consent so the user can set it again
		rv.setOnClickListener(new View.OnClickListener() 
		{
			@Override
		    public void onClick(View v) 
			{
				// Removes the banner and forgets it, so the next loadAd builds a new one with the
				// newly chosen request type.
				if(adBuilt)
				{
					//Delete the Adview and container
					if(adAttached)
					{
						//Delete the adContainer from the screen
						adContainer.removeView(adLayout);
						adAttached=false;
					}
					adBuilt = false;
					adLayout = null;
				}
				// Status 0 makes checkConsent show the form again, and its close callback then
				// calls selectAdType.
				consentStatus=0;
				checkConsent();
			}
		});


		//Reset the timer button
		b2.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
		    public void onClick(View v) 
		    {
				LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
	    		final View areYouSure2Dialog = inflater.inflate(R.layout.are_you_sure_timers,null);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	    	    builder.setView(areYouSure2Dialog);
	        	
	            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
					{ public void onClick(DialogInterface dialog, int id) { dialog.cancel();}});

	        	builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
	        		{
	            		public void onClick(DialogInterface dialog,int id) 
	            		{
	            			//Reset the Timer
	            			resetTimerState();
							for (int i = 0; i < 5; i++)
							{
								cellArmed[i] = false;
								eggAlerted[i] = false;
							}

	            		}
	        		});
				AlertDialog dialog = builder.create();
				dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				dialog.show();
				dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
				dialog.getButton(AlertDialog.BUTTON2).setSoundEffectsEnabled(soundOn);
		    }});//End of Reset timer          
		
		//Timer names button
		b2b.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
				LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
	    		final View editNamesDialog = inflater.inflate(R.layout.edit_egg_names,null);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	    	    builder.setView(editNamesDialog);
	    	    
	    		final EditText text1 = (EditText) editNamesDialog.findViewById(R.id.editText1);
	    		final EditText text2 = (EditText) editNamesDialog.findViewById(R.id.editText2);
	    		final EditText text3 = (EditText) editNamesDialog.findViewById(R.id.editText3);
	    		final EditText text4 = (EditText) editNamesDialog.findViewById(R.id.editText4);
	    		final EditText text5 = (EditText) editNamesDialog.findViewById(R.id.editText5);
				final Button b5 = (Button) editNamesDialog.findViewById(R.id.button1);
				if (soundOn)
				{
					b5.setSoundEffectsEnabled(true);
				}
				else
				{
					b5.setSoundEffectsEnabled(false);
				}

				// The fields start from the current names. Only OK copies them back, so the revert
				// button alone changes just the text in the fields.
				text1.setText(timerNames[0]);
				text2.setText(timerNames[1]);
				text3.setText(timerNames[2]);
				text4.setText(timerNames[3]);
				text5.setText(timerNames[4]);
	    		//Revert to default names
	        	b5.setOnClickListener(new View.OnClickListener() 
	    		{
	    		    @Override
	    		    public void onClick(View v) 
	    		    {
	    				text1.setText("Egg Timer 1");
	    				text2.setText("Egg Timer 2");
	    				text3.setText("Egg Timer 3");
	    				text4.setText("Egg Timer 4");
	    				text5.setText("Egg Timer 5");
	    			
	    		    }
	    		});

	            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
					{ public void onClick(DialogInterface dialog, int id) { dialog.cancel();}});

	        	builder.setPositiveButton("OK",new DialogInterface.OnClickListener() 
	        		{
	            		public void onClick(DialogInterface dialog,int id) 
	            		{
	            			timerNames[0] = text1.getText().toString();
	            			timerNames[1] = text2.getText().toString();
	            			timerNames[2] = text3.getText().toString();
	            			timerNames[3] = text4.getText().toString();
	            			timerNames[4] = text5.getText().toString();
	            		}
	        		});
				AlertDialog dialog = builder.create();
				dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				dialog.show();
				dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
				dialog.getButton(AlertDialog.BUTTON2).setSoundEffectsEnabled(soundOn);
		    }});//End of timer names          
		
		//Egg timer sounds button
		b3.setOnClickListener(new View.OnClickListener() 
		{
		    public void onClick(View v) 
		    {
				LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
	    		final View alarmSoundsDialog = inflater.inflate(R.layout.alarm_sounds,null);
				final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	    	    builder.setView(alarmSoundsDialog);
	    	    RadioGroup a = (RadioGroup) alarmSoundsDialog.findViewById(R.id.radiogroup1);
	    	    final RadioButton a0 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton1A);
	    	    final RadioButton a1 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton1B);
	    	    final RadioButton a2 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton1C);
	    	    final RadioButton a3 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton1D);
	    	    final RadioButton a4 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton1E);
	    	    RadioGroup b = (RadioGroup) alarmSoundsDialog.findViewById(R.id.radiogroup2);
	    	    final RadioButton b0 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton2A);
	    	    final RadioButton b1 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton2B);
	    	    final RadioButton b2 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton2C);
	    	    final RadioButton b3 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton2D);
	    	    final RadioButton b4 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton2E);
	    	    RadioGroup c = (RadioGroup) alarmSoundsDialog.findViewById(R.id.radiogroup3);
	    	    final RadioButton c0 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton3A);
	    	    final RadioButton c1 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton3B);
	    	    final RadioButton c2 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton3C);
	    	    final RadioButton c3 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton3D);
	    	    final RadioButton c4 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton3E);
	    	    RadioGroup d = (RadioGroup) alarmSoundsDialog.findViewById(R.id.radiogroup4);
	    	    final RadioButton d0 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton4A);
	    	    final RadioButton d1 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton4B);
	    	    final RadioButton d2 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton4C);
	    	    final RadioButton d3 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton4D);
	    	    final RadioButton d4 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton4E);
	    	    RadioGroup e = (RadioGroup) alarmSoundsDialog.findViewById(R.id.radiogroup5);
	    	    final RadioButton e0 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton5A);
	    	    final RadioButton e1 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton5B);
	    	    final RadioButton e2 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton5C);
	    	    final RadioButton e3 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton5D);
	    	    final RadioButton e4 = (RadioButton) alarmSoundsDialog.findViewById(R.id.radioButton5E);

				// The radio buttons' own click sounds are off, so a pick makes only the chime
				// preview heard.
				a0.setSoundEffectsEnabled(false);
				a1.setSoundEffectsEnabled(false);
				a2.setSoundEffectsEnabled(false);
				a3.setSoundEffectsEnabled(false);
				a4.setSoundEffectsEnabled(false);
				b0.setSoundEffectsEnabled(false);
				b1.setSoundEffectsEnabled(false);
				b2.setSoundEffectsEnabled(false);
				b3.setSoundEffectsEnabled(false);
				b4.setSoundEffectsEnabled(false);
				c0.setSoundEffectsEnabled(false);
				c1.setSoundEffectsEnabled(false);
				c2.setSoundEffectsEnabled(false);
				c3.setSoundEffectsEnabled(false);
				c4.setSoundEffectsEnabled(false);
				d0.setSoundEffectsEnabled(false);
				d1.setSoundEffectsEnabled(false);
				d2.setSoundEffectsEnabled(false);
				d3.setSoundEffectsEnabled(false);
				d4.setSoundEffectsEnabled(false);
				e0.setSoundEffectsEnabled(false);
				e1.setSoundEffectsEnabled(false);
				e2.setSoundEffectsEnabled(false);
				e3.setSoundEffectsEnabled(false);
				e4.setSoundEffectsEnabled(false);

	    	    // Each group shows the current sound of one timer: group a for timer 0 through
	    	    // group e for timer 4.
	    	    if (alarmSounds[0]==0) a0.setChecked(true);if (alarmSounds[0]==1) a1.setChecked(true);if (alarmSounds[0]==2) a2.setChecked(true);if (alarmSounds[0]==3) a3.setChecked(true);if (alarmSounds[0]==4) a4.setChecked(true);
	    	    if (alarmSounds[1]==0) b0.setChecked(true);if (alarmSounds[1]==1) b1.setChecked(true);if (alarmSounds[1]==2) b2.setChecked(true);if (alarmSounds[1]==3) b3.setChecked(true);if (alarmSounds[1]==4) b4.setChecked(true);
	    	    if (alarmSounds[2]==0) c0.setChecked(true);if (alarmSounds[2]==1) c1.setChecked(true);if (alarmSounds[2]==2) c2.setChecked(true);if (alarmSounds[2]==3) c3.setChecked(true);if (alarmSounds[2]==4) c4.setChecked(true);
	    	    if (alarmSounds[3]==0) d0.setChecked(true);if (alarmSounds[3]==1) d1.setChecked(true);if (alarmSounds[3]==2) d2.setChecked(true);if (alarmSounds[3]==3) d3.setChecked(true);if (alarmSounds[3]==4) d4.setChecked(true);
	    	    if (alarmSounds[4]==0) e0.setChecked(true);if (alarmSounds[4]==1) e1.setChecked(true);if (alarmSounds[4]==2) e2.setChecked(true);if (alarmSounds[4]==3) e3.setChecked(true);if (alarmSounds[4]==4) e4.setChecked(true);
	    	    
	            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
						{ public void onClick(DialogInterface dialog, int id) { dialog.cancel();}});

	        	builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
	        		{
	            		public void onClick(DialogInterface dialog,int id) 
	            		{
	        	    	    // OK copies each group's checked button back into alarmSounds. A group
	        	    	    // with nothing checked keeps its old value.
	        	    	    if (a0.isChecked()) alarmSounds[0]=0;if (a1.isChecked()) alarmSounds[0]=1;if (a2.isChecked()) alarmSounds[0]=2;if (a3.isChecked()) alarmSounds[0]=3;if (a4.isChecked()) alarmSounds[0]=4;
	        	    	    if (b0.isChecked()) alarmSounds[1]=0;if (b1.isChecked()) alarmSounds[1]=1;if (b2.isChecked()) alarmSounds[1]=2;if (b3.isChecked()) alarmSounds[1]=3;if (b4.isChecked()) alarmSounds[1]=4;
	        	    	    if (c0.isChecked()) alarmSounds[2]=0;if (c1.isChecked()) alarmSounds[2]=1;if (c2.isChecked()) alarmSounds[2]=2;if (c3.isChecked()) alarmSounds[2]=3;if (c4.isChecked()) alarmSounds[2]=4;
	        	    	    if (d0.isChecked()) alarmSounds[3]=0;if (d1.isChecked()) alarmSounds[3]=1;if (d2.isChecked()) alarmSounds[3]=2;if (d3.isChecked()) alarmSounds[3]=3;if (d4.isChecked()) alarmSounds[3]=4;
	        	    	    if (e0.isChecked()) alarmSounds[4]=0;if (e1.isChecked()) alarmSounds[4]=1;if (e2.isChecked()) alarmSounds[4]=2;if (e3.isChecked()) alarmSounds[4]=3;if (e4.isChecked()) alarmSounds[4]=4;
	            		}
	        		});
				AlertDialog dialog = builder.create();
				dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				dialog.show();
				dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
				dialog.getButton(AlertDialog.BUTTON2).setSoundEffectsEnabled(soundOn);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(dialog.getWindow().getAttributes());
				lp.width = (int) (screenWidth * 0.95f);
				lp.height = (int) (screenHeight * 0.95f);
				lp.x = 0;
				lp.y = 0;
				lp.gravity = Gravity.CENTER;
				dialog.getWindow().setAttributes(lp);


	    		//Set on click listeners for each radiobutton group
	    	    a.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
	    	        // The preview listeners are registered after the initial setChecked calls, so
	    	        // opening the dialog plays nothing. A preview plays at volume 0.9 whenever its
	    	        // chime is loaded, without checking soundOn.
	    	        @Override
	    	        public void onCheckedChanged(RadioGroup group, int checkedId)
	    	        {
	                	if (a0.isChecked()) {if (chimeSoundId0!=0) soundPool.play(chimeSoundId0, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (a1.isChecked()) {if (chimeSoundId1!=0) soundPool.play(chimeSoundId1, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (a2.isChecked()) {if (chimeSoundId2!=0) soundPool.play(chimeSoundId2, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (a3.isChecked()) {if (chimeSoundId3!=0) soundPool.play(chimeSoundId3, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (a4.isChecked()) {if (chimeSoundId4!=0) soundPool.play(chimeSoundId4, 0.9f, 0.9f, 0, 0, 1.0f);}	        	    		
	                }
	    	    });
				b.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
				{
				  @Override
				  public void onCheckedChanged(RadioGroup group, int checkedId) 
				  {
					  if (b0.isChecked()) {if (chimeSoundId0!=0) soundPool.play(chimeSoundId0, 0.9f, 0.9f, 0, 0, 1.0f);}
	              	  else if (b1.isChecked()) {if (chimeSoundId1!=0) soundPool.play(chimeSoundId1, 0.9f, 0.9f, 0, 0, 1.0f);}
	              	  else if (b2.isChecked()) {if (chimeSoundId2!=0) soundPool.play(chimeSoundId2, 0.9f, 0.9f, 0,0, 1.0f);}
	              	  else if (b3.isChecked()) {if (chimeSoundId3!=0) soundPool.play(chimeSoundId3, 0.9f, 0.9f, 0, 0, 1.0f);}
	              	  else if (b4.isChecked()) {if (chimeSoundId4!=0) soundPool.play(chimeSoundId4, 0.9f, 0.9f, 0, 0, 1.0f);}	        	    		
				  }
				});
				c.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                 {
                     @Override
                     public void onCheckedChanged(RadioGroup group, int checkedId)
                     {
                     	if (c0.isChecked()) {if (chimeSoundId0!=0) soundPool.play(chimeSoundId0, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (c1.isChecked()) {if (chimeSoundId1!=0) soundPool.play(chimeSoundId1, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (c2.isChecked()) {if (chimeSoundId2!=0) soundPool.play(chimeSoundId2, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (c3.isChecked()) {if (chimeSoundId3!=0) soundPool.play(chimeSoundId3, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (c4.isChecked()) {if (chimeSoundId4!=0) soundPool.play(chimeSoundId4, 0.9f, 0.9f, 0, 0, 1.0f);}	        	    		
                     }
                 });
				d.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                 {
                     @Override
                     public void onCheckedChanged(RadioGroup group, int checkedId)
                     {
	                 	if (d0.isChecked()) {if (chimeSoundId0!=0) soundPool.play(chimeSoundId0, 0.9f, 0.9f, 0, 0, 1.0f);}
	                 	else if (d1.isChecked()) {if (chimeSoundId1!=0) soundPool.play(chimeSoundId1, 0.9f, 0.9f, 0, 0, 1.0f);}
	                 	else if (d2.isChecked()) {if (chimeSoundId2!=0) soundPool.play(chimeSoundId2, 0.9f, 0.9f, 0, 0, 1.0f);}
	                 	else if (d3.isChecked()) {if (chimeSoundId3!=0) soundPool.play(chimeSoundId3, 0.9f, 0.9f, 0, 0, 1.0f);}
	                 	else if (d4.isChecked()) {if (chimeSoundId4!=0)soundPool. play(chimeSoundId4, 0.9f, 0.9f, 0, 0, 1.0f);}	        	    		
                     }
                 });
				e.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                 {
                     @Override
                     public void onCheckedChanged(RadioGroup group, int checkedId)
                     {
	                 	if (e0.isChecked()) {if (chimeSoundId0!=0) soundPool.play(chimeSoundId0, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (e1.isChecked()) {if (chimeSoundId1!=0) soundPool.play(chimeSoundId1, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (e2.isChecked()) {if (chimeSoundId2!=0) soundPool.play(chimeSoundId2, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (e3.isChecked()) {if (chimeSoundId3!=0) soundPool.play(chimeSoundId3, 0.9f, 0.9f, 0, 0, 1.0f);}
	                	else if (e4.isChecked()) {if (chimeSoundId4!=0) soundPool.play(chimeSoundId4, 0.9f, 0.9f, 0, 0, 1.0f);}	        	    		
                     }
                 });
		    }});//End of timer sounds
		
		//Stay awake checkbox
		cb1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() 
		{
		    // Applies the screen-on flag as soon as the box changes, before Done is pressed.
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		    {
				stayAwake = isChecked;
				if (stayAwake)
				{
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				else
				{
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}

	       	}
		});//End of stayawake Edit        

		
	}
	float readoutShift, halfBaseTextSize;

	//----Color Filters----
	ColorMatrixColorFilter dimGrayFilter, warmGrayFilter, greenTintFilter, 
	squashFilter, tiltLeftFilter, tiltLeftSpinFilter, tallFilter, tintFilterAlt2, stretchedFilter, stretchedWideFilter, squeezedFilter,
	rotatedFilter, rotatedSpinFilter, desaturatedFilter, flatSquashFilter;
	
	//----Paints----
	Paint blueTextPaint, brownTextPaint, pressPaint, eggPaint, goldShadowPaint, goldShadowFillPaint, 
	centerLargePaint, centerMediumPaint, centerSmallPaint, centerTinyPaint, overtimePaint, bronzePaint, barPaint, creamShadowPaint;

	ColorMatrixColorFilter iconFilter0, iconFilter2, iconFilter3, enlargedFilter;

	
	
	public void showInfoDialog() {
		 	
		// Builds the info dialog in code: a title row with a more-apps link, a privacy policy
		// link, and a WebView showing a guide page bundled in the app's assets. All of it sits in
		// a ScrollView sized to 95 percent of the area above the banner.
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	ScrollView sv = new ScrollView(this);
    	LinearLayout ll = new LinearLayout(this);
     	TextView sView2 = new TextView(this);
    	TextView sView3 = new TextView(this);
       	ll.setOrientation(LinearLayout.VERTICAL);
    	// linear horiz. layout
    	LinearLayout ll_tv = new LinearLayout(this);
		ll_tv.setOrientation(LinearLayout.HORIZONTAL);    	
    	
    	TextView sView4 = new TextView(this);

    	sView2.setText("Info");
    	sView2.setTextSize(20);
    	sView2.setPadding(4,12,4,2);    	
    	
    	sView4.setText("    Tap here for more apps from Samplesoft");
    	sView4.setTextColor(Color.rgb(30,170,250));
    	sView4.setTextSize(12);
    	sView4.setPadding(4,12,4,8);
    	
    	ll_tv.addView(sView2);
    	ll_tv.addView(sView4);
    	sView4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link text changes colour once tapped. Each store flag that is true starts
				// its own view intent.
				sView4.setTextColor(Color.rgb(120,100,220));

				// The playStoreLink and amazonStoreLink flags are checked separately, so each true
				// flag starts its own view intent.
				if(playStoreLink == true){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",
									Uri.parse("market://search?q=pub:samplesoft"));
								    	startActivity(viewIntent);
		    	}
				if(amazonStoreLink == true){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",
									Uri.parse("http://www.amazon.com/gp/mas/dl/android?asin=YOUR_ASIN&showAll=1"));
								    	startActivity(viewIntent);
		    	}
			}
    	});    	
    	
    	ll.addView(ll_tv);    	

    	TextView sView5 = new TextView(this);
    	sView5.setText("Tap here for Privacy Policy");
    	sView5.setTextColor(Color.rgb(30, 170, 250));
    	sView5.setTextSize(12);
    	sView5.setPadding(4, 22, 4, 26);

    	sView5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sView5.setTextColor(Color.rgb(120,100,220));
		        Intent viewIntent = 
		            new Intent("android.intent.action.VIEW",
		                Uri.parse("http://www.samplesoft.example/privacy_policy/pp46.html"));
		        		startActivity(viewIntent);
			}
    	});

    	ll.addView(sView5);    	
    	
    	sView3.setText("A brief guide to this app follows:");
    	sView3.setTextSize(12);
    	sView3.setPadding(4,8,4,8);
    	
    	WebView webView = new WebView(this);

    	ll.addView(sView3);
    	ll.addView(webView);
    	
    	sv.addView(ll);
    	
    	webView.loadUrl("file:///android_asset/index_eggtimer.html" ); // loads the bundled guide page
    	
    	builder.setView(sv);
    	AlertDialog dialog = builder.create();
    	dialog.show();
    	
    	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    	lp.copyFrom(dialog.getWindow().getAttributes());
    	lp.width = (int)(0.95f * screenWidth);
    	lp.height = (int)(0.95f * screenHeight);
    	lp.x = 0;
    	lp.y = 0;
    	lp.gravity = Gravity.CENTER;
    	dialog.getWindow().setAttributes(lp); 

    } 
	
	private void setDefaultResetTimes() {    	
    	// Stops all timers and sets the default durations: 1, 5, 10, 25 and 45 minutes for columns
    	// 0 to 4.
    	resetTimerState();
    	eggRemainingStored[0] = 60000; 
    	eggRemainingStored[1] = 300000;		//Reset Time (milliseconds)
    	eggRemainingStored[2] = 600000;
    	eggRemainingStored[3] = 1500000;
    	eggRemainingStored[4] = 2700000;	
    } 
	
	/**
	 * Returns the first five timers to idle with no live countdown. eggRemainingStored, which
	 * holds the durations, is left as it is.
	 */
	private void resetTimerState() {    	
    	// This covers exactly 5 slots, so every per-slot array must hold at least 5 entries, and
    	// countdownTicked[k] at least 5. eggAlerted and eggWaiting are not cleared here.
    	for(int k=0; k<5; k++){
    		eggStartMillis[k] = 0;
    		countdownMillis[k] = 0;
    		eggActive[k] = false;
    		timerPaused[k] = false;
    		slotFinished[k] = false;
    		countdownTicked[k][0] = false;
    		countdownTicked[k][1] = false;
    		countdownTicked[k][2] = false;
    		countdownTicked[k][3] = false;
    		countdownTicked[k][4] = false;
    		eggBroken[k] = false;
    		warningChimed[k] = false;
    	}
    } 
    
    /**
     * Opens the "prefs" file, writes the current field value for every missing key, then reads
     * every key back. On a first run this stores the defaults; after that, the stored values
     * replace the fields. Keys must match savePreferences: for example, eggAlerted is kept under
     * Owl_Open and eggWaiting under TimerRunning.
     */
    private void loadPreferences() {    	
    	prefs = getSharedPreferences("prefs",MODE_PRIVATE);

      	SharedPreferences.Editor editor;
    	editor = prefs.edit();
    	if (!prefs.contains("SoundOn"))
   	    	editor.putBoolean("SoundOn",soundOn);  	    		
    	if (!prefs.contains("vibrateOn"))
   	    	editor.putBoolean("vibrateOn",vibrateEnabled);    	
    	if (!prefs.contains("stayAwake"))
   	    	editor.putBoolean("stayAwake",stayAwake);   	
    	if (!prefs.contains("CurrentEgg"))
   	    	editor.putInt("CurrentEgg",selectedIndex);
    	if (!prefs.contains("ShowOverRunTime"))
   	    	editor.putBoolean("ShowOverRunTime", showOverRunTime);    	
    	if (!prefs.contains("OnlyPausedAdjust"))
   	    	editor.putBoolean("OnlyPausedAdjust", onlyAdjustWhenPaused);   	    		
    	if (!prefs.contains("AlarmLength"))
   	    	editor.putInt("AlarmLength", alarmLength);    	
    	if (!prefs.contains("CountDownBeep"))
   	    	editor.putBoolean("CountDownBeep", countDownBeep);
    	if (!prefs.contains("BeepAt30sec"))
   	    	editor.putBoolean("BeepAt30sec", beepAt30s);    	
    	if (!prefs.contains("AlarmIDCount"))
   	    	editor.putInt("AlarmIDCount", alarmIdCount);
    	if (!prefs.contains("AlarmifClosed"))
   	    	editor.putBoolean("AlarmifClosed", alarmIfClosed);
    	
    	for(int m=0;m<5;m++){			
        	if (!prefs.contains("TimerNames"+m)) 
       	    	editor.putString("TimerNames"+m,timerNames[m]);        	
            	if (!prefs.contains("ResetTimes"+m)) editor.putLong("ResetTimes"+m, eggRemainingStored[m]);
         	if (!prefs.contains("StartTimes"+m)) editor.putLong("StartTimes"+m, eggStartMillis[m]);
        	if (!prefs.contains("StopRemTimes"+m)) editor.putLong("StopRemTimes"+m, countdownMillis[m]);
        	if (!prefs.contains("TStarted"+m)) editor.putBoolean("TStarted"+m, eggActive[m]);
        	if (!prefs.contains("TPaused"+m)) editor.putBoolean("TPaused"+m, timerPaused[m]);
        	if (!prefs.contains("Owl_Open"+m)) editor.putBoolean("Owl_Open"+m, eggAlerted[m]);  
        	if (!prefs.contains("TimerRunning"+m)) editor.putBoolean("TimerRunning"+m, eggWaiting[m]);
    		if (!prefs.contains("AlarmSound"+m)) editor.putInt("AlarmSound"+m, alarmSounds[m]);          		
    	}
    	if (!prefs.contains("RunCount"))
	    	editor.putInt("RunCount", runCount);
    	editor.commit();		
    	soundOn = prefs.getBoolean("SoundOn",soundOn);   	
    	vibrateEnabled = prefs.getBoolean("vibrateOn",vibrateEnabled);
    	stayAwake = prefs.getBoolean("stayAwake", stayAwake);
    	// CurrentEgg becomes selectedIndex, which indexes five-entry arrays, so only 0 to 4 are
    	// expected here.
    	selectedIndex = prefs.getInt("CurrentEgg",selectedIndex);
    	showOverRunTime = prefs.getBoolean("ShowOverRunTime", showOverRunTime);    	
    	onlyAdjustWhenPaused = prefs.getBoolean("OnlyPausedAdjust", onlyAdjustWhenPaused);    	    	
   	 	alarmLength = prefs.getInt("AlarmLength", alarmLength);
   	    countDownBeep = prefs.getBoolean("CountDownBeep", countDownBeep);
   	 	beepAt30s = prefs.getBoolean("BeepAt30sec", beepAt30s);    	
    	alarmIdCount = prefs.getInt("AlarmIDCount", alarmIdCount);
      	alarmIfClosed = prefs.getBoolean("AlarmifClosed", alarmIfClosed);
    	// Only the first five timers' names and states are stored and read. Entries 5 to 7 of the
    	// eight-entry arrays keep their defaults.
    	for(int k=0;k<5;k++){			
        	timerNames[k] = prefs.getString("TimerNames"+k,timerNames[k]);           	
            	eggRemainingStored[k] = prefs.getLong("ResetTimes"+k,eggRemainingStored[k]);
        	eggStartMillis[k] = prefs.getLong("StartTimes"+k,eggStartMillis[k]);
        	countdownMillis[k] = prefs.getLong("StopRemTimes"+k,countdownMillis[k]);
            eggActive[k] = prefs.getBoolean("TStarted"+k,eggActive[k]);
            timerPaused[k] = prefs.getBoolean("TPaused"+k, timerPaused[k]);
            eggAlerted[k] = prefs.getBoolean("Owl_Open"+k, eggAlerted[k]);
            eggWaiting[k] = prefs.getBoolean("TimerRunning"+k, eggWaiting[k]);	 
 	    	alarmSounds[k] = prefs.getInt("AlarmSound"+k, alarmSounds[k]);
    	}
    	runCount = prefs.getInt("RunCount", runCount);    	
    }
    
    /**
     * Writes every setting and the state of the first five timers synchronously with commit. prefs
     * must already be set, which loadPreferences in onCreate ensures. A running timer is stored as
     * its start mark and countdown, so after a reload its remaining time has kept counting against
     * the clock.
     */
    private void savePreferences() {

		SharedPreferences.Editor editor;
    	editor = prefs.edit();
    	editor.putBoolean("SoundOn",soundOn);    	
    	editor.putBoolean("vibrateOn",vibrateEnabled);
    	editor.putBoolean("stayAwake", stayAwake);
    	editor.putInt("CurrentEgg", selectedIndex);
    	editor.putBoolean("ShowOverRunTime", showOverRunTime);    	
    	editor.putBoolean("OnlyPausedAdjust", onlyAdjustWhenPaused);    	        	
 	    editor.putInt("AlarmLength", alarmLength);
 	    editor.putBoolean("CountDownBeep", countDownBeep);
 	    editor.putBoolean("BeepAt30sec", beepAt30s);
 	    editor.putInt("AlarmIDCount", alarmIdCount);
 	    editor.putBoolean("AlarmifClosed", alarmIfClosed);
 	    for(int k=0;k<5;k++){
    		editor.putString("TimerNames"+k,timerNames[k]);
	    	editor.putLong("ResetTimes"+k, eggRemainingStored[k]);
	    	editor.putLong("StartTimes"+k, eggStartMillis[k]);
	    	editor.putLong("StopRemTimes"+k, countdownMillis[k]);
	    	editor.putBoolean("TStarted"+k, eggActive[k]);
	    	editor.putBoolean("TPaused"+k, timerPaused[k]);
	    	editor.putBoolean("Owl_Open"+k, eggAlerted[k]);
	    	editor.putBoolean("TimerRunning"+k, eggWaiting[k]);
	 	    editor.putInt("AlarmSound"+k, alarmSounds[k]);
 	    }
 	    editor.putInt("RunCount", runCount);
 	   editor.commit();    	
    }

	
	/**
	 * Runs the loading steps on a separate thread in a fixed order. computeLayout comes first
	 * because initPaints reads its text sizes, and sizeLabels needs both the layout and the
	 * digitPaint from initPaints. loadBitmaps then scales every image to the computed sizes. Each
	 * step raises loadStep for the progress arc, and loadingDone is set last.
	 */
	private void startAnimationThread() {
		animThread = new Thread(new Runnable() {
			@Override
			public void run() {
		    	 loadStep++;
		    	 computeLayout();
		    	 loadStep++;
		    	 initPaints();
		    	 loadStep++;
		    	 sizeLabels();
		    	 loadStep++;
		    	 loadBitmaps();
		    	 loadingDone = true;	    	 
			}		
		});
		animThread.start();
    }
	
	/**
	 * Builds the text paints and the colour filters that tint each column. A
	 * ColorMatrixColorFilter copies its matrix when made, so the same three ColorMatrix objects
	 * are reused for every filter. setConcat(a, b) makes a * b, so b acts on the colour first.
	 * setRotate takes axis 0, 1 or 2, for red, green or blue, and an angle in degrees.
	 */
	private void initPaints() {
	   	//------Brown Text-------
	   	brownTextPaint = new Paint();
	   	brownTextPaint.setColor(Color.argb(255, 50, 30, 20)); 
	   	brownTextPaint.setStyle(Style.FILL_AND_STROKE);
	   	// appNameTextSize and appSubtitleTextSize come from computeLayout, which runs first.
	   	brownTextPaint.setTextSize(appNameTextSize);
	
	   	//------Blue Text-------
	   	blueTextPaint = new Paint();
	   	blueTextPaint.setColor(Color.argb(255, 71, 164, 236)); 
	   	blueTextPaint.setStyle(Style.FILL_AND_STROKE);
	   	blueTextPaint.setTextSize(appSubtitleTextSize);
	
	   	//------Centered Text, Large-------
	   	centerLargePaint = new Paint();
	   	centerLargePaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerLargePaint.setStyle(Style.FILL_AND_STROKE);
	   	centerLargePaint.setTextSize(dialNumberTextSize);
	   	centerLargePaint.setTextAlign(Paint.Align.CENTER);
	   	// Start values only; the draw loop sets scale and skew for each tick mark.
	   	centerLargePaint.setTextSkewX(ringTextSkew);
	   	centerLargePaint.setTextScaleX(textScaleX);
	   	
	   	//------Centered Text, Medium-------
	   	centerMediumPaint = new Paint();
	   	centerMediumPaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerMediumPaint.setStyle(Style.FILL_AND_STROKE);
	   	centerMediumPaint.setTextSize(dialHourTextSize);
	   	centerMediumPaint.setTextAlign(Paint.Align.CENTER);
	   	centerMediumPaint.setTextSkewX(ringTextSkew);
	   	centerMediumPaint.setTextScaleX(textScaleX);
	   	
	   	//------Centered Text, Small-------
	   	centerSmallPaint = new Paint();
	   	centerSmallPaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerSmallPaint.setStyle(Style.FILL_AND_STROKE);
	   	centerSmallPaint.setTextSize(tileNumberTextSize);
	   	centerSmallPaint.setTextAlign(Paint.Align.CENTER);
	   	centerSmallPaint.setTextSkewX(ringTextSkew);
	   	centerSmallPaint.setTextScaleX(textScaleX);

	   	//------Centered Text, Tiny-------
	   	centerTinyPaint = new Paint();
	   	centerTinyPaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerTinyPaint.setStyle(Style.FILL_AND_STROKE);
	   	centerTinyPaint.setTextSize(tileHourTextSize);
	   	centerTinyPaint.setTextAlign(Paint.Align.CENTER);
	   	centerTinyPaint.setTextSkewX(ringTextSkew);
	   	centerTinyPaint.setTextScaleX(textScaleX);

	   	ColorMatrix matrix = new ColorMatrix();
	   	ColorMatrix matrix2 = new ColorMatrix();
	   	ColorMatrix matrix1 = new ColorMatrix();
	   	
		//---Hue rotated + scaled, used for the press paint-----
		matrix.reset();
		// Rotation about the red axis by 90 degrees, then a scale of 1.4, 0.8 and 1.2 for red,
		// green and blue.
		matrix.setRotate(0, 90);
		matrix2.reset();
		matrix2.setScale(1.4f,0.8f,1.2f, 1f);
		matrix.setConcat(matrix2, matrix);
		ColorMatrixColorFilter pressFilter = new ColorMatrixColorFilter(
				matrix);
		pressPaint = new Paint();
		pressPaint.setColorFilter(pressFilter);
	
		//-------Plain-------
		matrix.reset();
		// A reset matrix is the identity, so this filter leaves colours unchanged.
		iconFilter0 = new ColorMatrixColorFilter(
				matrix);
	
		//-------Dimmed Gray-------
		matrix.reset();
		// Saturation 0 turns colours grey, then every channel is scaled to 70 percent.
		matrix.setSaturation(0F);
		matrix2.reset();
		matrix2.setScale(.7f,.7f,.7f, 1f);
		matrix.setConcat(matrix2, matrix);
		dimGrayFilter = new ColorMatrixColorFilter(
				matrix);
	
		//-------Brightened Gray-------
		matrix.reset();
		matrix.setSaturation(0F);
		matrix2.reset();
		matrix2.setScale(1.7f,1.7f,1.7f, 1f);
		matrix.setConcat(matrix2, matrix);
		brightGrayFilter = new ColorMatrixColorFilter(
				matrix);
	
		//-------Half Saturation + Red Tint-------
		matrix.reset();
		matrix.setSaturation(0.5F);
		matrix2.reset();
		matrix2.setScale(1.7f, 1.0f, 1.0f, 1.0f);
		matrix.setConcat(matrix2, matrix);
		warmGrayFilter = new ColorMatrixColorFilter(
				matrix);
	
		//-------Rotate 45 degrees + Tint-------
		matrix.reset();
		// Three steps: rotate about the green axis by -45 degrees, halve the saturation, then
		// scale by 1.7. Each setConcat puts the new matrix in front, so it acts after the earlier
		// ones.
		matrix.setRotate(1, -45);
		matrix1.reset();
		matrix1.setSaturation(0.5f);
		matrix.setConcat(matrix1, matrix);
		matrix2.reset();
		matrix2.setScale(1.7f, 1.7f, 1.7f, 1.0f);
		matrix.setConcat(matrix2, matrix);
		iconFilter2 = new ColorMatrixColorFilter(
				matrix);
	
		matrix.reset();
		matrix.setRotate(1, 45);
		matrix2.reset();
		matrix2.setScale(1.5f, 1.5f, 1.5f, 1.0f);
		matrix.setConcat(matrix2, matrix);
		enlargedFilter = new ColorMatrixColorFilter(
				matrix);		
	
		matrix.reset();
		matrix.setSaturation(0.5F);
		matrix2.reset();
		matrix2.setScale(2.2f, 0.5f, 0.5f, 1.0f);
		matrix.setConcat(matrix2, matrix);
		saturatedRedFilter = new ColorMatrixColorFilter(
				matrix);
	
		matrix.reset();
		matrix.setRotate(1, -110);
		matrix1.reset();
		matrix1.setSaturation(0.5f);
		matrix.setConcat(matrix1, matrix);
		matrix2.reset();
		matrix2.setScale(2.0f, 2.0f, 2.0f, 1.0f);
		matrix.setConcat(matrix2, matrix);
		iconFilter3 = new ColorMatrixColorFilter(
				matrix);
	
	
	
		matrix.reset();
		matrix.setRotate(2, -45);
		matrix1.reset();
		matrix1.setSaturation(0.5f);
		matrix.setConcat(matrix1, matrix);
		matrix2.reset();
		matrix2.setScale(1.4f, 1.4f, 1.4f, 1.4f);
		matrix.setConcat(matrix2, matrix);
		greenTintFilter = new ColorMatrixColorFilter(
				matrix);
	
		eggPaint = new Paint();      
	
	   	goldShadowPaint = new Paint();
	   	goldShadowPaint.setColor(Color.argb(255, 238, 181, 63)); 
	   	goldShadowPaint.setStyle(Style.FILL_AND_STROKE);
	   	goldShadowPaint.setTextSize(footerTextSize);
	   	goldShadowPaint.setShadowLayer(3, 1, 1, Color.argb(255, 70, 70, 70));
	
	   	//------Centered labels-------
	   	labelPaint = new Paint();
	   	labelPaint.setColor(Color.argb(255, 220, 170, 50)); 
	   	labelPaint.setTextSize(tileLabelTextSize);
	   	labelPaint.setStyle(Style.FILL_AND_STROKE);
	   	labelPaint.setShadowLayer(3.0f, 1.0f, 1.0f, Color.argb(255, 70, 70, 70));
	   	labelPaint.setTextAlign(Paint.Align.CENTER);
	   	halfBaseTextSize = baseTextSize*0.5f;
	   	
	   	digitPaint = new Paint();
	   	digitPaint.setColor(Color.argb(255, 238, 181, 63)); 
	   	digitPaint.setStyle(Style.FILL_AND_STROKE);
	
	   	goldShadowFillPaint = new Paint();
	   	goldShadowFillPaint.setColor(Color.argb(255, 238, 181, 63)); 
	   	goldShadowFillPaint.setStyle(Style.FILL_AND_STROKE);
	   	goldShadowFillPaint.setShadowLayer(2, 1, 1, Color.argb(255, 70, 70, 70));
	
	   	creamShadowPaint = new Paint();
	   	creamShadowPaint.setColor(Color.argb(255, 255, 240, 220)); 
	   	creamShadowPaint.setStyle(Style.FILL_AND_STROKE);
	   	creamShadowPaint.setShadowLayer(2, 1, 1, Color.argb(255, 70, 70, 70));
	
	   	//------Bronze fill-------
	   	bronzePaint = new Paint();
	   	bronzePaint.setColor(Color.argb(255, 180, 142, 60)); 
	   	bronzePaint.setStyle(Style.FILL_AND_STROKE);
	
	   	//------Translucent gray fill-------
	   	barPaint = new Paint();
	   	barPaint.setColor(Color.argb(220, 100, 100, 100)); 
	   	barPaint.setStyle(Style.FILL_AND_STROKE);
	   	
	   	overtimePaint = new Paint();
	   	overtimePaint.setTextSize(captionTextSize);
	   	overtimePaint.setColor(Color.argb(255, 238, 181, 63)); 
	   	overtimePaint.setStyle(Style.FILL_AND_STROKE);
	
	   	//---Darkening matrix, combined with the rotations below-----
	   	matrix1.reset();
	   	// matrix1 scales to 80 percent. It is kept for rotatedSpinFilter and tiltLeftSpinFilter
	   	// below, where setConcat(matrix, matrix1) applies this darkening before the rotation.
	   	matrix1.setScale(0.8f, 0.8f, 0.8f, 1.0f);
	   			
	   	// After the reset, setConcat with the identity leaves only the scale 1.1, 0.8 and 0.8.
	   	matrix.reset();
	   	matrix2.reset();
	   	matrix2.setScale(1.1f,0.8f,0.8f, 1f);
	   	matrix.setConcat(matrix2, matrix);
	   	squashFilter = new ColorMatrixColorFilter(
	   			matrix);
	   	
	   	//-------Desaturated-------
		matrix.reset();
		matrix.setSaturation(0F);
		matrix2.reset();
		matrix2.setScale(.8f,.8f,.8f, 1f);
		matrix.setConcat(matrix2, matrix);
		desaturatedFilter = new ColorMatrixColorFilter(
				matrix);	   	
		
		matrix.reset();
		matrix.setRotate(0, -45F);
		matrix.setConcat(matrix, matrix1);
		rotatedSpinFilter = new ColorMatrixColorFilter(
			matrix);
	   	
	   	matrix.reset();
	   	matrix.setRotate(1, 135F);
	   	matrix2.reset();
	   	matrix2.setScale(0.9f,1.1f,0.9f, 1f);
	   	matrix.setConcat(matrix2, matrix);
	   	squeezedFilter = new ColorMatrixColorFilter(
	   			matrix);
	
	   	matrix.reset();
	   	matrix.setRotate(1, 135F);
	   	matrix2.reset();
	   	matrix2.setScale(1.0f,1.35f,1.0f, 1f);
	   	matrix.setConcat(matrix2, matrix);
	   	flatSquashFilter = new ColorMatrixColorFilter(
	   			matrix);
	   	
		matrix.reset();
		matrix.setRotate(0, 90);
		rotatedFilter = new ColorMatrixColorFilter(
			matrix);
	
		//-------Rotate 45 degrees-------
		matrix.reset();
		matrix.setRotate(1, -45);
		tiltLeftFilter = new ColorMatrixColorFilter(
				matrix);
	
		// matrix still holds tiltLeftFilter's -45 degree green-axis rotation, so this filter is
		// that rotation followed by scaling red and green by 1.2.
		matrix2.reset();
		matrix2.setScale(1.2f, 1.2f, 1F, 1.0f);
		matrix.setConcat(matrix2, matrix);
		tintFilterAlt2 = new ColorMatrixColorFilter(
				matrix);
	
		//-------Rotate 45 degrees-------
		matrix.reset();
			matrix.setRotate(2, -45);
			matrix.setConcat(matrix, matrix1);
			tiltLeftSpinFilter = new ColorMatrixColorFilter(
					matrix);		
		
		matrix.reset();
		matrix.setRotate(1, 75);
		matrix2.reset();
		matrix2.setScale(1.0f,0.9f,1.0f, 1f);
		matrix.setConcat(matrix2, matrix);
		tallFilter = new ColorMatrixColorFilter(
				matrix);
	
		matrix.reset();
		matrix.setRotate(1, 75);
		matrix2.reset();
		matrix2.setScale(1.3f,1.1f,1.3f, 1f);
		matrix.setConcat(matrix2, matrix);
		stretchedFilter = new ColorMatrixColorFilter(
				matrix);		
	
		matrix.reset();
		matrix.setRotate(1, 75);
		matrix2.reset();
		matrix2.setScale(1.3f,1.2f,1.0f, 1f);
		matrix.setConcat(matrix2, matrix);
		stretchedWideFilter = new ColorMatrixColorFilter(
				matrix);		
	
	
	}


    /* object attributes */
    float logoWidth;
    float logoHeight;
    Bitmap logoBitmap;
    /**
     * Bounds of the large dial in pixels, on the 1000 by 1200 grid described in computeLayout. The
     * alarm-silencing and control touch tests use its vertical range.
     */
    float dialContentTop;
    float dialContentLeft;
    float dialContentWidth;
    float dialContentHeight;
    float adWidth;
    float logoLeft;
    float logoTop;
    float dialCrackedWidth;
    float dialCrackedHeight;
    float dialShadowLeft;
    float dialShadowTop;
    float dialShadowWidth;
    float dialShadowHeight;
    float dialGaugeLeft;
    float dialGaugeTop;
    float dialGaugeWidth;
    float dialGaugeHeight;
    float dialTicksWidth;
    float dialTicksHeight;
    float dialTicksTop;
    float dialTicksCenterX;
    float dialCrackHeight;
    float tileLowerLeft;
    float tileLowerTop;
    float tileLowerWidth;
    float tileLowerHeight;
    float tileUpperLeft;
    float tileUpperTop;
    float tileUpperWidth;
    float tileUpperHeight;
    float tileUpperCurrentLeft;
    float tileUpperCurrentTop;
    float tileUpperCurrentWidth;
    float gridLeft;
    float gridTop;
    float gridTileSize;
    float gridTileWidth;
    /**
     * Top of the time bar at the bottom of the screen. A press at or below it counts as a press on
     * the time selector.
     */
    float digitalTimeTop;
    float digitalTimeAreaHeight;
    float digitalTimeLeft;
    float dialLowerLeft;
    float dialLowerTop;
    float dialLowerWidth;
    float dialLowerHeight;
    float dialUpperLeft;
    float dialUpperTop;
    float dialUpperWidth;
    float dialUpperHeight;
    float dialUpperCurrentLeft;
    float dialUpperCurrentTop;
    float dialUpperCurrentWidth;
    float dialUpperCurrentHeight;
    float dialCrackedLeft;
    float dialCrackedTop;
    float settingsIconWidth;
    float settingsIconTop;
    float settingsIconHeight;
    float infoLeft;
    float infoTop;
    float appNameX;
    float appNameY;
    float appNameTextSize;
    float appSubtitleX;
    float appSubtitleY;
    float appSubtitleTextSize;
    float resetButtonWidth;
    float resetButtonHeight;
    float resetButtonLeft;
    float resetButtonTop;
    float startButtonWidth;
    float startButtonHeight;
    float startButtonLeft;
    float startButtonTop;
    float pauseButtonWidth;
    float pauseButtonHeight;
    float pauseButtonLeft;
    float pauseButtonTop;
    float timeDragAreaLeft;
    float tileUpperCurrentHeight;
    float tileCrackedLeft;
    float tileCrackedTop;
    float tileCrackedWidth;
    float tileCrackedHeight;
    float tileShadowLeft;
    float tileShadowTop;
    float tileShadowWidth;
    float tileShadowHeight;
    float tileGaugeLeft;
    float tileGaugeTop;
    float tileGaugeWidth;
    float tileGaugeHeight;
    float tileTicksWidth;
    float tileTicksHeight;
    float tileTicksTop;
    float tileTicksCenterX;
    float tileCrackHeight;
    float gridTileContentWidth;
    float gridTileHeight;
    float footerCenterX;
    float footerTextY;
    float footerTextSize;
    float footerTop;
    float footerBottom;
    float settingsIconLeft;
    float tileOwlLeft;
    float tileOwlTop;
    float tileOwlWidth;
    float tileOwlHeight;
    float tileOwlCapLeft;
    float tileOwlCapTop;
    float tileOwlCapWidth;
    float tileOwlCapHeight;
    float tileOwlCapOffset;
    float dialHourTextSize;
    float dialNumberTextSize;
    float tileHourTextSize;
    float tileNumberTextSize;
    float dialHourY;
    float dialNumberY;
    float tileHourY;
    float tileNumberY;
    /**
     * The strip of the dial that starts a time drag when pressed.
     */
    float timeDragAreaTop;
    float timeDragAreaWidth;
    float timeDragAreaHeight;
    float owlLeft;
    float owlTop;
    float owlCapLeft;
    float owlCapTop;
    /**
     * Full travel of the fill image in pixels. An empty fill is drawn this far below its rest
     * position, and the fill drag divides by this value.
     */
    float owlCapOffset;
    /**
     * Rectangle on the egg face where a touch arms or drags the fill.
     */
    float owlFaceLeft;
    float owlFaceTop;
    float owlFaceWidth;
    float owlFaceHeight;
    /**
     * Centres of the hour, minute and second zones in the time bar. Selector touch zones and digit
     * positions are measured from them.
     */
    float dialBarGapOneCenterX;
    float dialBarGapTwoCenterX;
    float dialBarGapThreeCenterX;
    float dialBarGapFourCenterX;
    float dialBarGapOneLeftX;
    float dialBarGapTwoLeftX;
    float dialBarGapThreeLeftX;
    float dialBarGapFourLeftX;
    float digitalTimeEndX;
    float digitalTimeTextY;
    float digitalTimeDigitGap;
    float digitalTimeDigitHeight;
    float tileLabelTextSize;
    float dialCenterY;
    float timesUpWidth;
    float timesUpHeight;
    float timesUpLeft;
    float timesUpTop;
    float captionY;
    float captionTextSize;
    /**
     * Row height of the selector panels above the time bar.
     */
    float pickerRowHeight;
    float digitalTimeUnitWidth;
    Bitmap tileGaugeFrame0Bitmap;
    Bitmap tileGaugeFrame1Bitmap;
    Bitmap tileGaugeFrame2Bitmap;
    Bitmap tileGaugeFrame3Bitmap;
    Bitmap tileGaugeFrame4Bitmap;
    Bitmap tileGaugeFrame5Bitmap;
    Bitmap dialCrack1Bitmap;
    Bitmap dialCrack2Bitmap;
    Bitmap dialCrack3Bitmap;
    Bitmap tileLowerBitmap;
    Bitmap tileShadowBitmap;
    Bitmap tileUpperBitmap;
    Bitmap tileCrackedBitmap;
    Bitmap tileOwlBitmap;
    Bitmap tileOwlCapBitmap;
    Bitmap dialLowerBitmap;
    Bitmap dialShadowBitmap;
    Bitmap dialUpperBitmap;
    Bitmap dialCrackedBitmap;
    Bitmap settingsBitmap;
    Bitmap owlBitmap;
    Bitmap owlCapBitmap;
    Bitmap startBitmap;
    Bitmap resetBitmap;
    Bitmap pauseBitmap;
    Bitmap pausedBitmap;
    Bitmap tileMajorTickBitmap;
    Bitmap tileCrack1Bitmap;
    Bitmap tileCrack2Bitmap;
    Bitmap tileCrack3Bitmap;
    Bitmap timesUpBitmap;
    float touchMoveDistance;
    boolean logoLoaded;

    /**
     * Fits the time bar digits: the text size starts near the bar's scale and shrinks until "88"
     * fits the gap. Example: a 1080 px bar starts at size 153 with a 135 px gap. The loop stops
     * one size below the first size that fits, and textSize++ restores it. The unit labels use
     * half that size. Each two-digit field starts one "8" width left of its zone centre, so it is
     * centred on the zone.
     */
    private void sizeLabels() {
        // start from an estimate based on the width of the digital time bar
        int textSize = (int) (barWidth / 1200.0F * 170.0F);
        Paint probePaint = new Paint();
        float gapWidth = barWidth / 1200.0F * 150.0F;
        float measuredWidth = 2.0F * gapWidth;

        // shrink the text size until "88" fits into the gap
        while (measuredWidth > gapWidth) {
            probePaint.setTextSize(textSize);
            measuredWidth = probePaint.measureText("88");
            textSize--;
        }
        textSize++;

        float digitTextSize = textSize;
        digitPaint.setTextSize(digitTextSize);
        float smallTextSize = (int) (digitTextSize * 0.5F);
        goldShadowFillPaint.setTextSize(smallTextSize);
        creamShadowPaint.setTextSize(smallTextSize);

        // so what's the width of one digit?
        digitWidthProbe = digitPaint.measureText("8");

        // shift the positions left by the width of one digit
        dialBarGapOneLeftX = dialBarGapOneCenterX - digitWidthProbe;
        dialBarGapTwoLeftX = dialBarGapTwoCenterX - digitWidthProbe;
        dialBarGapThreeLeftX = dialBarGapThreeCenterX - digitWidthProbe;
        dialBarGapFourLeftX = dialBarGapFourCenterX - digitWidthProbe;
        // The bar content ends at 21/24 of its width.
        digitalTimeEndX = digitalTimeLeft + barWidth / 24.0F * 21.0F;
    }

    private void computeLayout() {
        /* Compute the size and positions of all UI elements. The dial artwork is laid out on a
         * 1000 (wide) x 1200 (high) reference grid which is scaled to the available space.
         */

        /* Top bar holding the settings and info icons */
        originX = 0.0F;
        originY = 0.0F;
        spanWidth = screenWidth;
        topBarHeight = (int) (screenWidth / 8.0F);
        float topBarGap = topBarHeight / 16.0F;

        /* The grid of five egg tiles sits below the top bar */
        gridLeft = 0.0F;
        gridTop = originY + topBarHeight + topBarGap;
        gridWidth = screenWidth;
        // Each tile is a fifth of the width and 1.2 times that high, truncated: 216 px wide gives
        // 259. The artwork inside uses gridTileContentWidth, 215 px here, a little narrower than
        // the tile step.
        gridTileSize = (int) (gridWidth / 5.0F / 1000.0F * 1200.0F);
        gridTileWidth = gridWidth / 5.0F;
        gridTileHeight = gridTileSize;
        gridTileContentWidth = (int) (gridTileSize / 1200.0F * 1000.0F);

        /* The digital time display is at the bottom of the screen */
        barWidth = screenWidth;
        digitalTimeAreaHeight = (int) (barWidth / 1200.0F * 200.0F);
        // screenHeight was already reduced by the banner space, so the time bar ends just above
        // the banner.
        digitalTimeTop = screenHeight - digitalTimeAreaHeight;
        digitalTimeLeft = 0.0F;

        /* The dial takes the space between the grid and the digital time display */
        float dialAreaHeight = screenHeight - digitalTimeAreaHeight - (gridTop + gridTileSize);

        // Example on 1080 x 1962 after the banner: top bar 135, grid top 143.4375, tiles 259, and
        // a time bar 180 high at 1782, leaving a dial area 1379.56 px high. That is 1.277 times
        // the width, above 1.2, so the dial takes 1080 x 1296 and moves down 41.78 px to be
        // centred, starting at 444.22.
        if (dialAreaHeight / screenWidth > 1.2F) {
            /* The area is taller than the dial proportions: use the full width and
             * centre the dial within the height
             */
            dialContentLeft = 0.0F;
            dialContentWidth = screenWidth;
            dialContentHeight = dialContentWidth / 1000.0F * 1200.0F;
            dialContentTop = gridTop + gridTileSize + (dialAreaHeight - dialContentHeight) * 0.5F;
        } else {
            /* Otherwise use the full height, and adjust the width to keep the
             * proportions right and centre it horizontally
             */
            dialContentTop = gridTop + gridTileSize;
            dialContentHeight = dialAreaHeight;
            dialContentWidth = dialContentHeight / 1200.0F * 1000.0F;
            dialContentLeft = (screenWidth - dialContentWidth) * 0.5F;
        }

        /* Layer: Dial Lower */
        dialLowerLeft = dialContentLeft + dialContentWidth / 1000.0F * 190.0F;
        dialLowerWidth = dialContentWidth / 1000.0F * 620.0F;
        dialLowerHeight = dialContentHeight / 1200.0F * 350.0F;
        dialLowerTop = dialContentTop + dialContentHeight / 1200.0F * 604.0F - 1.0F;        // top shifted up by one pixel

        /* Layer: Dial Shadow */
        dialShadowLeft = dialContentLeft;
        dialShadowWidth = dialContentWidth;
        dialShadowHeight = dialContentHeight / 1200.0F * 200.0F;
        dialShadowTop = dialContentTop + dialContentHeight / 1200.0F * 884.0F - 1.0F;    // top shifted up by one pixel

        /* Layer: Dial Upper */
        dialUpperLeft = dialContentLeft + dialContentWidth / 1000.0F * 190.0F;
        dialUpperWidth = dialContentWidth / 1000.0F * 620.0F;
        dialUpperHeight = dialContentHeight / 1200.0F * 424.0F;
        dialUpperTop = dialContentTop + dialContentHeight / 1200.0F * 180.0F;

        /* Layer: Dial Upper (current position) and Dial Upper-Cracked */
        dialUpperCurrentLeft = dialCrackedLeft = dialUpperLeft;
        dialUpperCurrentWidth = dialCrackedWidth = dialUpperWidth;
        dialUpperCurrentHeight = dialCrackedHeight = dialUpperHeight;
        dialUpperCurrentTop = dialCrackedTop = dialUpperTop;

        /* Layer: Dial Cracks */
        dialCrackHeight = dialContentHeight / 1200.0F * 128.0F;

        /* Layer: Dial Gauge */
        dialGaugeLeft = dialContentLeft + dialContentWidth / 1000.0F * 190.0F;
        dialGaugeWidth = dialContentWidth / 1000.0F * 620.0F;
        dialGaugeHeight = dialContentHeight / 1200.0F * 70.0F;
        dialGaugeTop = dialContentTop + dialContentHeight / 1200.0F * 534.0F;

        /* Layer: Dial Ticks */
        dialTicksCenterX = dialContentLeft + dialContentWidth / 1000.0F * 500.0F;
        dialTicksWidth = dialContentWidth / 1000.0F * 24.0F;
        dialTicksHeight = dialContentHeight / 1200.0F * 44.0F;
        dialTicksTop = dialContentTop + dialContentHeight / 1200.0F * 550.0F;

        /* Drum numbers and the hour label below the zero */
        dialHourTextSize = (int) (dialContentHeight / 1200.0F * 57.0F);
        dialHourY = dialContentTop + dialContentHeight / 1200.0F * 537.0F;
        dialNumberY = dialContentTop + dialContentHeight / 1200.0F * 475.0F;
        dialNumberTextSize = (int) (dialContentHeight / 1200.0F * 62.0F);

        /* The same layers scaled to a grid tile */
        tileLowerLeft = gridTileContentWidth / 1000.0F * 190.0F;
        tileLowerWidth = gridTileContentWidth / 1000.0F * 620.0F;
        tileLowerHeight = gridTileHeight / 1200.0F * 350.0F;
        tileLowerTop = gridTileHeight / 1200.0F * 604.0F - 1.0F;

        tileShadowLeft = 0.0F;
        tileShadowWidth = gridTileContentWidth;
        tileShadowHeight = gridTileHeight / 1200.0F * 200.0F;
        tileShadowTop = gridTileHeight / 1200.0F * 884.0F - 1.0F;

        tileUpperLeft = gridTileContentWidth / 1000.0F * 190.0F;
        tileUpperWidth = gridTileContentWidth / 1000.0F * 620.0F;
        tileUpperHeight = gridTileHeight / 1200.0F * 424.0F;
        tileUpperTop = gridTileHeight / 1200.0F * 180.0F;

        tileUpperCurrentLeft = tileCrackedLeft = tileUpperLeft;
        tileUpperCurrentWidth = tileCrackedWidth = tileUpperWidth;
        tileUpperCurrentHeight = tileCrackedHeight = tileUpperHeight;
        tileUpperCurrentTop = tileCrackedTop = tileUpperTop;

        tileCrackHeight = gridTileHeight / 1200.0F * 128.0F;

        tileGaugeLeft = gridTileContentWidth / 1000.0F * 190.0F;
        tileGaugeWidth = gridTileContentWidth / 1000.0F * 620.0F;
        tileGaugeHeight = gridTileHeight / 1200.0F * 70.0F;
        tileGaugeTop = gridTileHeight / 1200.0F * 534.0F;

        tileTicksCenterX = gridTileContentWidth / 1000.0F * 500.0F;
        tileTicksWidth = gridTileContentWidth / 1000.0F * 24.0F;
        tileTicksHeight = gridTileHeight / 1200.0F * 44.0F;
        tileTicksTop = gridTileHeight / 1200.0F * 550.0F;

        tileHourTextSize = (int) (gridTileHeight / 1200.0F * 57.0F);
        tileHourY = gridTileHeight / 1200.0F * 537.0F;
        tileNumberY = gridTileHeight / 1200.0F * 475.0F;
        tileNumberTextSize = (int) (gridTileHeight / 1200.0F * 62.0F);

        /* Layer: Owl */
        owlLeft = dialContentLeft + dialContentWidth / 1000.0F * 300.0F;
        owlWidth = dialContentWidth / 1000.0F * 400.0F;
        owlHeight = dialContentHeight / 1200.0F * 300.0F;
        owlTop = dialContentTop + dialContentHeight / 1200.0F * 0.0F;

        /* Layer: Owl Cap */
        owlCapLeft = dialContentLeft + dialContentWidth / 1000.0F * 300.0F;
        owlCapWidth = dialContentWidth / 1000.0F * 400.0F;
        owlCapHeight = dialContentHeight / 1200.0F * 300.0F;
        owlCapTop = dialContentTop + dialContentHeight / 1200.0F * 0.0F;

        owlFaceLeft = dialContentLeft + dialContentWidth / 1000.0F * 320.0F;
        owlFaceWidth = dialContentWidth / 1000.0F * 360.0F;
        owlFaceHeight = dialContentHeight / 1200.0F * 310.0F;
        owlFaceTop = dialContentTop + dialContentHeight / 1200.0F * 36.0F;
        owlCapOffset = dialContentHeight / 1200.0F * 150.0F;

        /* The owl scaled to a grid tile */
        tileOwlLeft = gridTileContentWidth / 1000.0F * 300.0F;
        tileOwlWidth = gridTileContentWidth / 1000.0F * 400.0F;
        tileOwlHeight = gridTileHeight / 1200.0F * 300.0F;
        tileOwlTop = gridTileHeight / 1200.0F * 0.0F;
        tileOwlCapLeft = gridTileContentWidth / 1000.0F * 300.0F;
        tileOwlCapWidth = gridTileContentWidth / 1000.0F * 400.0F;
        tileOwlCapHeight = gridTileHeight / 1200.0F * 300.0F;
        tileOwlCapTop = gridTileHeight / 1200.0F * 0.0F;
        tileOwlCapOffset = gridTileHeight / 1200.0F * 150.0F;

        /* Area dragged sideways to set the time */
        timeDragAreaLeft = dialContentLeft + dialContentWidth / 1000.0F * 150.0F;
        timeDragAreaWidth = dialContentWidth / 1000.0F * 700.0F;
        timeDragAreaHeight = dialContentHeight / 1200.0F * 274.0F;
        timeDragAreaTop = dialContentTop + dialContentHeight / 1200.0F * 350.0F;

        /* Text in the top bar */
        appNameX = originX + spanWidth * 0.5F;
        appNameY = topBarHeight * 0.87F;
        appNameTextSize = topBarHeight * 0.6F;
        appSubtitleX = originX + spanWidth * 0.5F;
        appSubtitleY = topBarHeight * 0.33F;
        appSubtitleTextSize = topBarHeight * 0.3F;

        /* Settings icon on the left of the top bar */
        settingsIconLeft = originX;
        settingsIconTop = originY;
        settingsIconWidth = topBarHeight;
        settingsIconHeight = settingsIconWidth;

        /* Info icon on the right of the top bar */
        infoLeft = originX + spanWidth - settingsIconWidth;
        infoTop = originY;
        infoWidth = topBarHeight;
        infoHeight = infoWidth;

        /* Reset button */
        resetButtonWidth = dialContentWidth / 1000.0F * 220.0F;
        resetButtonHeight = resetButtonWidth;
        resetButtonLeft = dialContentLeft;
        resetButtonTop = dialContentTop + dialContentHeight / 1200.0F * 50.0F;

        /* Start button */
        startButtonWidth = dialContentWidth / 1000.0F * 220.0F;
        startButtonHeight = startButtonWidth;
        startButtonLeft = dialContentLeft + dialContentWidth - startButtonWidth;
        startButtonTop = dialContentTop + dialContentHeight / 1200.0F * 50.0F;

        /* Pause button shares the place of the start button */
        pauseButtonWidth = startButtonWidth;
        pauseButtonHeight = startButtonHeight;
        pauseButtonLeft = startButtonLeft;
        pauseButtonTop = startButtonTop;

        /* Text below the dial */
        footerCenterX = dialContentLeft + dialContentWidth * 0.5F;
        footerTextY = dialContentTop + dialContentHeight / 1200.0F * 1130.0F;
        footerTextSize = dialContentHeight / 1200.0F * 80.0F;
        footerTop = dialContentTop + dialContentHeight / 1200.0F * 1020.0F;
        footerBottom = dialContentTop + dialContentHeight / 1200.0F * 1170.0F;
        captionY = dialContentTop + dialContentHeight / 1200.0F * 1038.0F;
        captionTextSize = dialContentHeight / 1200.0F * 100.0F;

        tileLabelTextSize = gridTileHeight * 0.45F;
        dialCenterX = dialContentLeft + dialContentWidth * 0.5F;

        /* Digital time display */
        digitalTimeTextY = digitalTimeTop + digitalTimeAreaHeight / 200.0F * 150.0F;
        dialBarGapTwoCenterX = digitalTimeLeft + barWidth / 1200.0F * 150.0F;
        dialBarGapThreeCenterX = digitalTimeLeft + barWidth / 1200.0F * 574.0F;
        dialBarGapFourCenterX = digitalTimeLeft + barWidth / 1200.0F * 994.0F;
        digitalTimeDigitGap = barWidth / 1200.0F * 120.0F;
        digitalTimeDigitHeight = digitalTimeAreaHeight / 200.0F * 135.0F;
        digitalTimeUnitWidth = barWidth / 24.0F * 2.0F;
        // The height above the time bar is split into eighteen rows. Example: (1962 - 180) / 18
        // gives 99 px, so the fully open minutes panel, eleven rows, is 1089 px tall.
        pickerRowHeight = (float) Math.floor((screenHeight - digitalTimeAreaHeight) / 18.0F);
        // The hours zone is centred at 3/24 of the bar, 135 px on a 1080 px bar.
        dialBarGapOneCenterX = digitalTimeLeft + barWidth / 24.0F * 3.0F;

        /* Times up message */
        dialCenterY = dialContentTop + dialContentHeight * 0.5F;
        timesUpWidth = dialContentHeight / 1200.0F * 400.0F;
        timesUpHeight = timesUpWidth / 620.0F * 140.0F;
        timesUpLeft = dialContentLeft + dialContentHeight / 1200.0F * 300.0F;
        timesUpTop = dialContentTop + dialContentHeight / 1200.0F * 700.0F;

        /* Logo */
        logoLeft = screenWidth * 0.25F;
        logoWidth = screenWidth * 0.5F;
        logoTop = screenHeight * 0.15F;
        logoHeight = screenWidth * 0.5F;
    }

    /**
     * Decodes each drawable with inScaled false, so density scaling is skipped, then scales it to
     * the exact size from computeLayout. Each bitmap adds one to loadStep. These 47 steps and the
     * 4 in the loader thread make up the 51 of progressDenominator. The dial artwork is decoded a
     * second time at tile size further down.
     */
    private void loadBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inSampleSize = 1;
        options.inTargetDensity = DisplayMetrics.DENSITY_XHIGH;

        // ------------------------------ RESIZE BITMAPS SCALE ----------------------------------
        // loadStep counts the bitmaps loaded so far

        logoBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.li2, options), (int) logoWidth, (int) logoHeight, true);
        loadStep++;
        // logoLoaded lets the loading screen draw the logo while the rest is still being decoded.
        logoLoaded = true;

        dialLowerBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lower, options), (int) dialLowerWidth, (int) dialLowerHeight, true);
        loadStep++;
        dialShadowBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow, options), (int) dialShadowWidth, (int) dialShadowHeight, true);
        loadStep++;
        dialUpperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper, options), (int) dialUpperWidth, (int) dialUpperHeight, true);
        loadStep++;
        dialCrackedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper_cracked_open, options), (int) dialCrackedWidth, (int) dialCrackedHeight, true);
        loadStep++;
        dialCrack1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack1, options), (int) dialCrackedWidth, (int) dialCrackHeight, true);
        loadStep++;
        dialCrack2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack2, options), (int) dialCrackedWidth, (int) dialCrackHeight, true);
        loadStep++;
        dialCrack3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack3, options), (int) dialCrackedWidth, (int) dialCrackHeight, true);
        loadStep++;
        settingsBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.settings, options), (int) settingsIconWidth, (int) settingsIconHeight, true);
        loadStep++;
        infoBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.info1, options), (int) infoWidth, (int) infoHeight, true);
        loadStep++;
        owlBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl, options), (int) owlWidth, (int) owlHeight, true);
        loadStep++;
        owlCapBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl_cap, options), (int) owlCapWidth, (int) owlCapHeight, true);
        loadStep++;
        digitalTimeBackBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.digtime_back, options), (int) barWidth, (int) digitalTimeAreaHeight, true);
        loadStep++;
        resetBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.reset, options), (int) resetButtonWidth, (int) resetButtonHeight, true);
        loadStep++;
        startBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start, options), (int) startButtonWidth, (int) startButtonHeight, true);
        loadStep++;
        pauseBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pause, options), (int) pauseButtonWidth, (int) pauseButtonHeight, true);
        loadStep++;
        pausedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.paused, options), (int) pauseButtonWidth, (int) pauseButtonHeight, true);
        loadStep++;
        gaugeFrame0Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge0, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge1, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge2, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge3, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame4Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge4, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeFrame5Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge5, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame0Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge0b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge1b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge2b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge3b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame4Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge4b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        gaugeAltFrame5Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge5b, options), (int) dialGaugeWidth, (int) dialGaugeHeight, true);
        loadStep++;
        majorTickBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.major_tick, options), (int) dialTicksWidth, (int) dialTicksHeight, true);
        loadStep++;

        // the same artwork scaled for the grid tiles
        tileLowerBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lower, options), (int) tileLowerWidth, (int) tileLowerHeight, true);
        loadStep++;
        tileShadowBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow, options), (int) tileShadowWidth, (int) tileShadowHeight, true);
        loadStep++;
        tileUpperBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper, options), (int) tileUpperWidth, (int) tileUpperHeight, true);
        loadStep++;
        tileCrackedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upper_cracked_open, options), (int) tileCrackedWidth, (int) tileCrackedHeight, true);
        loadStep++;
        tileCrack1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack1, options), (int) tileCrackedWidth, (int) tileCrackHeight, true);
        loadStep++;
        tileCrack2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack2, options), (int) tileCrackedWidth, (int) tileCrackHeight, true);
        loadStep++;
        tileCrack3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.egg_crack3, options), (int) tileCrackedWidth, (int) tileCrackHeight, true);
        loadStep++;
        tileOwlBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl, options), (int) tileOwlWidth, (int) tileOwlHeight, true);
        loadStep++;
        tileOwlCapBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.owl_cap, options), (int) tileOwlCapWidth, (int) tileOwlCapHeight, true);
        loadStep++;
        tileGaugeFrame0Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge0, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame1Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge1, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame2Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge2, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame3Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge3, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame4Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge4, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileGaugeFrame5Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gauge5, options), (int) tileGaugeWidth, (int) tileGaugeHeight, true);
        loadStep++;
        tileMajorTickBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.major_tick, options), (int) tileTicksWidth, (int) tileTicksHeight, true);
        loadStep++;
        timesUpBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.timesup, options), (int) timesUpWidth, (int) timesUpHeight, true);
        loadStep++;
    }



  static boolean sharedFlag;
  boolean[] isNoticed;
  long[] timeToCook;
  int activeTab;

  // Audio
  SoundPool sp;
  int clickId;

  // Time formatting
  String hourString, minuteString, secondString, centiString;
  String dayString;

  // Angle in degrees (0..360) of the vector (tempX, tempY)
  public float angleOf(float tempX, float tempY) {
    // Examples with y pointing down the screen: (1, 1) gives 45, (-1, 1) gives 135, (-1, -1) gives
    // 225 and (1, -1) gives 315. (0, 1) gives 90 and (0, -1) gives 270, and the origin also gives
    // 90.
    float angle = 0.0f;
    if (tempY >= 0.0f) {
      if (tempX >= 0.0f) {
        if (tempX == 0.0f) angle = 90.0f;
        else angle = (float) ((Math.atan(tempY/tempX)) / Math.PI * 180.0f);
      }
      else {
        angle = (float) (180.0f - ((Math.atan(tempY/(-tempX)))/Math.PI*180.0f));
      }
    }
    else {
      if (tempX >= 0.0f) {
        if (tempX == 0.0f) angle = 270.0f;
        else angle = (float) (360.0f - ((Math.atan((-tempY)/tempX))/Math.PI*180.0f));
      }
      else {
        angle = (float) (180.0f + ((Math.atan(tempY/tempX))/Math.PI*180.0f));
      }
    }
    return angle;
  }

  // ---- Hour / Minute / Second adjustment helpers ----

  private void adjustHours(int curHours) {
    // Sets the hour field of the selected timer's time and keeps its minutes and seconds. From
    // 5400000 ms (1:30:00) with curHours 3, hours is 1, delta is 2, giving 12600000 ms (3:30:00).
    if (curHours < 24 & curHours >= 0) {
      long startMillis;
      // A started timer edits its running countdown, clamped at zero so an overdue timer restarts
      // from 0. Any other timer edits its stored reset time.
      if (eggActive[selectedIndex]) {
        startMillis = countdownMillis[selectedIndex];
        if (startMillis < 0) startMillis = 0;
      } else {
        startMillis = eggRemainingStored[selectedIndex];
      }
      long cmillis = startMillis;
      int millis = (int) (cmillis % 1000);
      cmillis = cmillis - millis;
      int seconds = (int) (((cmillis % 60000))/1000.0f);
      cmillis = cmillis - 1000*(seconds);
      int minutes = (int) (((cmillis % 3600000))/60000.0f);
      cmillis = cmillis - 60000*minutes;
      int hours = (int) (((cmillis % 86400000))/(3600000.0f));

      int deltaHours = curHours - hours;
      // deltaHours * 3600000 is computed in int and then widened. The largest difference, 23
      // hours, is 82800000, well inside the int range.
      long deltams = deltaHours*3600000;
      if(eggActive[selectedIndex]){
        countdownMillis[selectedIndex] = startMillis + deltams;
        // Any positive result clears cellArmed, so editing disarms the timer.
        if(countdownMillis[selectedIndex] > 0){
          cellArmed[selectedIndex] = false;
        }
      }
      else{
        eggRemainingStored[selectedIndex] = startMillis + deltams;
        if(eggRemainingStored[selectedIndex] > 0){
          cellArmed[selectedIndex] = false;
        }
      }
      // The click plays only when the hour really changed, so repeated moves over one cell stay
      // silent.
      if (curHours != hours) {
        if (clickSoundId != 0 & soundOn)
          soundPool.play(clickSoundId, volume*.1f, volume*.1f, 0, 0, 2.0f);
      }
    }
  }

  private void adjustMinutes(int curMinutes) {
    // Sets the minute part and keeps hours, seconds and milliseconds. Example: 5400000 ms
    // (1:30:00) with curMinutes 45 finds 30 minutes and adds 15 * 60000, giving 6300000 ms
    // (1:45:00). A started timer's countdown is first clamped at 0, as in adjustHours.
    if (curMinutes < 60 & curMinutes >= 0) {
      long startMillis;
      if (eggActive[selectedIndex]) {
        startMillis = countdownMillis[selectedIndex];
        if (startMillis < 0) startMillis = 0;
      } else {
        startMillis = eggRemainingStored[selectedIndex];
      }
      long cmillis = startMillis;
      int millis = (int) (cmillis % 1000);
      cmillis = cmillis - millis;
      int seconds = (int) (((cmillis % 60000))/1000.0f);
      cmillis = cmillis - 1000*(seconds);
      int minutes = (int) (((cmillis % 3600000))/60000.0f);

      int deltaMinutes = curMinutes - minutes;
      long deltams = deltaMinutes*60000;
      if(eggActive[selectedIndex]){
        countdownMillis[selectedIndex] = startMillis + deltams;
        if(countdownMillis[selectedIndex] > 0){
          cellArmed[selectedIndex] = false;
        }
      }
      else{
        eggRemainingStored[selectedIndex] = startMillis + deltams;
        if(eggRemainingStored[selectedIndex] > 0){
          cellArmed[selectedIndex] = false;
        }
      }
      if (curMinutes != minutes) {
        if (clickSoundId != 0 & soundOn)
          soundPool.play(clickSoundId, volume*.1f, volume*.1f, 0, 0, 2.0f);
      }
    }
  }

  private void adjustSeconds(int curSeconds) {
    // Sets the seconds part the same way. Example: 83450 ms (1:23 and 450 ms) with curSeconds 5
    // becomes 65450 ms, keeping the 450 ms.
    if (curSeconds < 60 & curSeconds >= 0) {
      long startMillis;
      if (eggActive[selectedIndex]) {
        startMillis = countdownMillis[selectedIndex];
        if (startMillis < 0) startMillis = 0;
      } else {
        startMillis = eggRemainingStored[selectedIndex];
      }
      long cmillis = startMillis;
      int millis = (int) (cmillis % 1000);
      cmillis = cmillis - millis;
      int seconds = (int) (((cmillis % 60000))/1000.0f);

      int deltaSeconds = curSeconds - seconds;
      long deltams = deltaSeconds*1000;
      if(eggActive[selectedIndex]){
        countdownMillis[selectedIndex] = startMillis + deltams;
        if(countdownMillis[selectedIndex] > 0){
          cellArmed[selectedIndex] = false;
        }
      }
      else{
        eggRemainingStored[selectedIndex] = startMillis + deltams;
        if(eggRemainingStored[selectedIndex] > 0){
          cellArmed[selectedIndex] = false;
        }
      }
      if (curSeconds != seconds) {
        if (clickSoundId != 0 & soundOn)
          soundPool.play(clickSoundId, volume*.1f, volume*.1f, 0, 0, 2.0f);
      }
    }
  }

  // ---- Time formatting ----

  public String formatDuration(long timeDiff) {
    // Takes an overrun as a negative remaining time and formats its size. Example: -3723000
    // becomes 3723000, shown as 1:02:03. Days are split off into dayString as a side effect and
    // are not part of the result; the caller draws only overruns under one day.
    long cmillis = 0 - timeDiff;
    int millis = (int) (cmillis % 1000);
    cmillis = cmillis - millis;
    int seconds = (int) (((cmillis % 60000))/1000.0f);
    cmillis = cmillis - 1000*(seconds);
    int minutes = (int) (((cmillis % 3600000))/60000.0f);
    cmillis = cmillis - 60000*minutes;
    int hours = (int) (((cmillis % 86400000))/(3600000.0f));
    cmillis = cmillis - 3600000*hours;
    int days = (int) (cmillis/(86400000.0f));

    if(days == 0){
      dayString = "";
    }
    else if(days == 1){
      dayString = String.valueOf(days) + " day";
    }
    else{
      dayString = String.valueOf(days) + " days";
    }
    String hoursText = String.valueOf(hours);

    String minutesText = String.valueOf(minutes);
    if (minutesText.length() < 2) minutesText = "0" + minutesText;

    String secondsText = String.valueOf(seconds);
    if (secondsText.length() < 2) secondsText = "0" + secondsText;

    return hoursText + ":" + minutesText + ":" + secondsText;
  }

  /**
   * Fills the four display strings that the draw loop reads, and any negative time shows 0, 00,
   * 00, 00. Example: 83450 gives 0, 01, 23 and 45. Hours are taken modulo 24.
   */
  public void splitDuration(long timeDiff) {
    if (timeDiff < 0) {
      hourString = "0";
      minuteString = "00";
      secondString = "00";
      centiString = "00";
    } else {
      long cmillis = timeDiff;
      int millis = (int) (cmillis % 1000);
      cmillis = cmillis - millis;
      int seconds = (int) (((cmillis % 60000))/1000.0f);
      cmillis = cmillis - 1000*(seconds);
      int minutes = (int) (((cmillis % 3600000))/60000.0f);
      cmillis = cmillis - 60000*minutes;
      int hours = (int) (((cmillis % 86400000))/(3600000.0f));

      hourString = String.valueOf(hours);

      minuteString = String.valueOf(minutes);
      if (minuteString.length() < 2) minuteString = "0" + minuteString;

      secondString = String.valueOf(seconds);
      if (secondString.length() < 2) secondString = "0" + secondString;

      centiString = String.valueOf((int) Math.floor(millis/10.0f));
      if (centiString.length() < 2) centiString = "0" + centiString;
    }
  }

  // ---- TimerView: drawing surface with its own thread ----


  public class TimerView extends SurfaceView implements Runnable{
    /**
     * Surface with its own drawing thread. start() makes a new thread each time, and stop() clears
     * running and joins it, so onPause returns only after the current frame ends.
     */
    SurfaceHolder holder;
    Thread thread = null;
    boolean running = false;

    public TimerView(Context context) {
      super(context);
      holder = getHolder();
    }

    public void stop() {
      running = false;
      try {
        thread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    public void start() {
      running = true;
      thread = new Thread(this);
      thread.start();
    }


		@Override
		public void run() {
			// Each pass draws one frame, either the loading screen or the timers. All the state it
			// uses lives in the outer activity.
			while (running) {
				// While the surface is not valid, the loop retries at once without sleeping.
				if (!holder.getSurface().isValid()) {
					continue;
				}
				lastTickTime = System.currentTimeMillis();
				// lastFrameTime is never later than lastTickTime, so this difference is zero or
				// less and every pass sleeps 15 ms before drawing.
				if ((lastFrameTime - lastTickTime) < 15) { // tick interval

					try {
						Thread.sleep(15); // tick interval
					} catch (final InterruptedException ignored) {
					}
					lastTickTime = System.currentTimeMillis();
				}

				if (loading) {
					// loading screen with progress tallies
					final Paint textPaint = new Paint();
					textPaint.setColor(Color.argb(255, 50, 50, 50));
					final float textSize = (screenWidth < screenHeight) ? screenWidth : screenHeight;
					textPaint.setTextSize(0.075f * textSize);
					textPaint.setStrokeWidth(2);
					final Paint talliesPaint = new Paint();
					talliesPaint.setColor(Color.argb(255, 237, 133, 73));
					talliesPaint.setStrokeWidth(5);
					final Paint titlePaint = new Paint();
					titlePaint.setColor(Color.argb(255, 50, 50, 50));
					titlePaint.setTextSize(0.08f * textSize);
					titlePaint.setStrokeWidth(2);
					titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
					canvas = holder.lockCanvas();
					if (canvas != null) {
						canvas.drawRGB(200, 200, 200);
						if (logoLoaded)
							canvas.drawBitmap(logoBitmap, logoLeft, logoTop, null);
						float arcDegrees;
						// The arc shows the smaller of step progress and time progress, so it
						// never runs ahead of either. Example: 400 ms in with loadStep 30, time
						// gives 180 degrees and steps give 211.8, so 180 degrees are drawn, one
						// radial tally per degree around a point at 70 percent of the height.
						final float loadDegrees = (loadStep * 360f) / progressDenominator;
						final float timeDegrees = ((lastTickTime - loadStartTime) * 360f) / loadDuration;
						arcDegrees = (timeDegrees < loadDegrees) ? timeDegrees : loadDegrees;
						if (arcDegrees > 360) {
							arcDegrees = 360;
						}
						// Alpha grows along the arc. Once the arc passes 120 degrees, the oldest
						// part, 1.5 times the excess, gets 54 more alpha.
						for (float x = 0; x < arcDegrees; x++) {
							int alpha = (int) (50f + (150f * x / 360f));
							if (arcDegrees > 120f) {
								if (x < ((arcDegrees - 120f) * 1.5f)) {
									alpha = (int) (104f + (150f * x / 360f));
								}
							}
							talliesPaint.setAlpha(alpha);
							final float tallyAngle = (float) (x / 180f * Math.PI);
							final float tallyX = (float) (0.2f * textSize * Math.cos(tallyAngle));
							final float tallyY = (float) (0.2f * textSize * Math.sin(tallyAngle));
							canvas.drawLine(0.5f * screenWidth + tallyX, 0.7f * screenHeight + tallyY,
									0.5f * screenWidth + 0.7f * tallyX, 0.7f * screenHeight + 0.7f * tallyY, talliesPaint);
						}
						final float textW = textPaint.measureText("Loading");
						canvas.drawText("Loading", 0.5f * screenWidth - textW * 0.5f, 0.685f * screenHeight + 0.04f * textSize,
								textPaint);
						final float titleW = titlePaint.measureText("Egg Timer");
						canvas.drawText("Egg Timer", 0.5f * screenWidth - titleW * 0.5f, 0.1f * screenHeight + 0.04f * textSize,
								titlePaint);
						// The loading screen stays up until both loadDuration has passed and
						// loadingDone is set, even if the arc is already full.
						if (((lastTickTime - loadStartTime) > loadDuration) & loadingDone) {
							loading = false;
						}
						holder.unlockCanvasAndPost(canvas);
					}
				} else {

					canvas = holder.lockCanvas();
					if (canvas != null) {
						canvas.drawRGB(200, 200, 200);
						final Paint tinted = new Paint();
						lastTickTime = System.currentTimeMillis();
						// Time since the last frame, in ms. It drives the fill and selector
						// animations, so their speed does not depend on the frame rate.
						float frameMs = lastTickTime - lastFrameTime;
						int si = selectedIndex;

						// raise or lower the fill of alerted eggs
						for (int x = 0; x < 5; x++) {
							// An armed egg's fill rises by fillRate per ms up to 100, except the
							// selected column while its fill is being dragged. Once disarmed, the
							// fill drains at twice that rate, and at 0 eggAlerted is cleared so
							// the egg closes.
							if (eggAlerted[x]) {
								if (cellArmed[x]) {
									if (!dragActive | (si != x)) {
										if (columnFill[x] < 100) {
											columnFill[x] += (fillRate * frameMs);
											if (columnFill[x] > 100)
												columnFill[x] = 100;
										}
									}
								} else {
									if (columnFill[x] > 0) {
										columnFill[x] -= (2f * fillRate * frameMs);
										if (columnFill[x] < 0)
											columnFill[x] = 0;
										if (columnFill[x] == 0)
											eggAlerted[x] = false;
									}
								}
							}
						}

						float columnLeft = gridLeft;

						// one column per timer
						for (int x = 0; x < 5; x++) {

							// Remaining time for each column: countdownMillis for a paused timer,
							// countdownMillis less the time since eggStartMillis for a running
							// one, or the stored duration when idle.
							final int columnTop = (int) gridTop;
							remainingMs = 0;
							if (eggActive[x]) {
								if (timerPaused[x]) { // Calculate remaining milliseconds
									remainingMs = (countdownMillis[x]);
								} else {
									remainingMs = (countdownMillis[x] - (lastTickTime - eggStartMillis[x]));
								}
							} else {
								remainingMs = (eggRemainingStored[x]);
							}
							// Only a running, unpaused timer at or below zero counts as finished.
							// slotFinished limits the alarm to the first such frame.
							if ((remainingMs <= 0) & (eggActive[x]) & !timerPaused[x]) { // has finished
								if (!(slotFinished[x])) { // has finished, first time
									// The alarm starts only if the finish is seen within 1000 ms
									// of zero. A timer found further past zero, such as one that
									// ran out while drawing was stopped, gets no alarm here;
									// onResume has already armed it.
									slotFinished[x] = true;
									// start repeating the alarm
									if (remainingMs > -1000) {

										// While labelDragging is set, no alarm is posted and
										// eggAlerted stays false, but cellArmed is still set just
										// below.
										if (!labelDragging) {
											if (x == 0) {
												// alarmFiredAt0 restarts the alarmLength window even
												// if this alarm is already ringing. The runnable is
												// posted only when it is not ringing.
												alarmFiredAt0 = System.currentTimeMillis();
												if (!alarmActive0) {
													alarmActive0 = true;
													handler.post(alarmRunnable0);
												}
											}
											if (x == 1) {
												alarmFiredAt1 = System.currentTimeMillis();
												if (!alarmActive1) {
													alarmActive1 = true;
													handler.post(alarmRunnable1);
												}
											}
											if (x == 2) {
												alarmFiredAt2 = System.currentTimeMillis();
												if (!alarmActive2) {
													alarmActive2 = true;
													handler.post(alarmRunnable2);
												}
											}
											if (x == 3) {
												alarmFiredAt3 = System.currentTimeMillis();
												if (!alarmActive3) {
													alarmActive3 = true;
													handler.post(alarmRunnable3);
												}
											}
											if (x == 4) {
												alarmFiredAt4 = System.currentTimeMillis();
												if (!alarmActive4) {
													alarmActive4 = true;
													handler.post(alarmRunnable4);
												}
											}

											cellArmed[x] = true;
											eggAlerted[x] = true;
										}

										cellArmed[x] = true;
									}
								}
								// Each column has its own tint. bronzePaint is set here for the
								// flash below.
								if (x == 0) {
									bronzePaint.setColorFilter(squashFilter);
								}
								if (x == 1) {
									bronzePaint.setColorFilter(brightGrayFilter);
								}
								if (x == 2) {
									bronzePaint.setColorFilter(tintFilterAlt2);
								}
								if (x == 3) {
									bronzePaint.setColorFilter(flatSquashFilter);
								}
								if (x == 4) {
									bronzePaint.setColorFilter(stretchedFilter);
								}
								bronzePaint.setAlpha(40);
								// Flashes only while the overrun is shorter than alarmLength, only
								// on columns that are not selected, and only while that column's
								// alarm flag is set. The phase runs on the time since zero: 250 ms
								// over gives alpha 125, and 750 ms gives 502 - 375 = 127.
								if ((remainingMs > -alarmLength) & (remainingMs < 0)) {
									// flash the column while the alarm is sounding
									if (x != si) {
										final float flashPhase = (-remainingMs % 1000) * 0.5f;
										if (flashPhase < 250) {
											bronzePaint.setAlpha((int) (flashPhase));
										} else {
											bronzePaint.setAlpha((int) (2 + 250 - (flashPhase - 250)));
										}
										if ((x == 0) & alarmActive0)
											canvas.drawRect(columnLeft, columnTop, columnLeft + gridTileContentWidth, columnTop
													+ gridTileHeight, bronzePaint);
										if ((x == 1) & alarmActive1)
											canvas.drawRect(columnLeft, columnTop, columnLeft + gridTileContentWidth, columnTop
													+ gridTileHeight, bronzePaint);
										if ((x == 2) & alarmActive2)
											canvas.drawRect(columnLeft, columnTop, columnLeft + gridTileContentWidth, columnTop
													+ gridTileHeight, bronzePaint);
										if ((x == 3) & alarmActive3)
											canvas.drawRect(columnLeft, columnTop, columnLeft + gridTileContentWidth, columnTop
													+ gridTileHeight, bronzePaint);
										if ((x == 4) & alarmActive4)
											canvas.drawRect(columnLeft, columnTop, columnLeft + gridTileContentWidth, columnTop
													+ gridTileHeight, bronzePaint);
									}
								}

							} else {
								// Any frame where the timer is not a running, finished one clears
								// slotFinished, so starting again or editing lets the alarm fire
								// anew.
								slotFinished[x] = false;

								if ((remainingMs >= 30000) & (remainingMs < 31000) & (x != si)) {
									// 30 second warning flash
									if (beepAt30s) {
										if (x == 0) {
											bronzePaint.setColorFilter(squashFilter);
										}
										if (x == 1) {
											bronzePaint.setColorFilter(brightGrayFilter);
										}
										if (x == 2) {
											bronzePaint.setColorFilter(tintFilterAlt2);
										}
										if (x == 3) {
											bronzePaint.setColorFilter(flatSquashFilter);
										}
										if (x == 4) {
											bronzePaint.setColorFilter(stretchedFilter);
										}
										bronzePaint.setAlpha(40);
										// This gives a triangle fade once per second. At 30,600
										// ms, flashPhase is 300, so alpha is 502 - 300 = 202; at 30,100
										// ms it is 50.
										final float flashPhase = (remainingMs % 1000) * 0.5f;
										if (flashPhase < 250) {
											bronzePaint.setAlpha((int) (flashPhase)); // fade in and out once per second
										} else {
											bronzePaint.setAlpha((int) (2 + 250 - (flashPhase - 250)));
										}
										canvas.drawRect(columnLeft, columnTop, columnLeft + gridTileContentWidth, columnTop + gridTileHeight, bronzePaint);
									}
								}
							}
							// Each column's egg artwork has its own tint, chosen by index.
							if (x == 0) {
								eggPaint.setColorFilter(iconFilter0);
							}
							if (x == 1) {
								eggPaint.setColorFilter(brightGrayFilter);
							}
							if (x == 2) {
								eggPaint.setColorFilter(iconFilter2);
							}
							if (x == 3) {
								eggPaint.setColorFilter(iconFilter3);
							}
							if (x == 4) {
								eggPaint.setColorFilter(enlargedFilter);
							}

							// Draw order: shadow, lower shell, then either the opened egg with the
							// fill or the closed top with any cracks.
							canvas.drawBitmap(tileShadowBitmap, tileShadowLeft + columnLeft, gridTop + tileShadowTop, null);
							canvas.drawBitmap(tileLowerBitmap, tileLowerLeft + columnLeft, gridTop + tileLowerTop, eggPaint);
							if (eggAlerted[x]) {

								// The fill is pushed down by the unfilled share of its height. At
								// a fill of 25, it moves down 75% of tileOwlCapOffset.
								final float fillShrunken = tileOwlCapOffset * (100 - columnFill[x]) * 0.01f;

								canvas.drawBitmap(tileOwlBitmap, tileOwlLeft + columnLeft, gridTop + tileOwlTop + fillShrunken, null);
								canvas.drawBitmap(tileOwlCapBitmap, tileOwlCapLeft + columnLeft, gridTop + tileOwlCapTop
										+ fillShrunken, eggPaint);

								canvas.drawBitmap(tileCrackedBitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop, eggPaint);

							} else {
								// An armed egg that is not alerted shows the closed top with the
								// third crack. Otherwise, during the last second before zero,
								// tileCrack1Bitmap is drawn over the top.
								if (cellArmed[x]) {
									canvas.drawBitmap(tileUpperBitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop, eggPaint);
									canvas.drawBitmap(tileCrack3Bitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop, eggPaint);

								} else {

									if ((remainingMs >= 0) & (remainingMs < 1000)) {
										canvas.drawBitmap(tileUpperBitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop, eggPaint);

										if (remainingMs > 700) {
											canvas.drawBitmap(tileCrack1Bitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop,
													eggPaint);
										} else {
											if ((remainingMs >= 450) & (remainingMs < 700)) {
												canvas.drawBitmap(tileCrack1Bitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop,
														eggPaint);
											} else {
												canvas.drawBitmap(tileCrack1Bitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop,
														eggPaint);
											}
										}
									} else {
										canvas.drawBitmap(tileUpperBitmap, tileUpperCurrentLeft + columnLeft, gridTop + tileUpperCurrentTop, eggPaint);
									}
								}
							}

							if (remainingMs < 0) {
								canvas.drawBitmap(tileGaugeFrame5Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);

							} else {

								// This is the tens digit of the seconds within the current minute.
								// 83,400 ms gives 23,400, then 2.34, so tileGaugeFrame2Bitmap is
								// drawn; an overrun draws tileGaugeFrame5Bitmap.
								int secondsShown = (int) Math.floor((remainingMs % 60000) / 10000.0f);
								if ((secondsShown < 0) | (secondsShown > 5)) {
									secondsShown = 0;
								}
								if (secondsShown == 0) {
									canvas.drawBitmap(tileGaugeFrame0Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);
								}
								if (secondsShown == 1) {
									canvas.drawBitmap(tileGaugeFrame1Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);
								}
								if (secondsShown == 2) {
									canvas.drawBitmap(tileGaugeFrame2Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);
								}
								if (secondsShown == 3) {
									canvas.drawBitmap(tileGaugeFrame3Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);
								}
								if (secondsShown == 4) {
									canvas.drawBitmap(tileGaugeFrame4Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);
								}
								if (secondsShown == 5) {
									canvas.drawBitmap(tileGaugeFrame5Bitmap, tileGaugeLeft + columnLeft, gridTop + tileGaugeTop, eggPaint);
								}
							}

							long elapsed = remainingMs;
							// scale factor for the tick offsets
							final float tickSpread = gridTileContentWidth / 1000.0f * 295.5f;

							float markAngle;
							// step counts 5-second steps within the current hour, plus one; 720
							// steps (12 * 60) make a full turn. Ten minutes left gives 600000 /
							// 5000 + 1 = 121 steps, which is 121 / 719 * 360, about 60.6 degrees.
							final long msInHour = elapsed % 3600000L;
							// calculate hours of remaining time
							int remH = (int) (elapsed / 3600000L);

							int step = (int) (Math.floor(msInHour / 5000.0f) + 1);
							if (remainingMs < 0)
								step = 0;
							// prevent negative value for negative durations
							if (step < 0)
								step = 12 * 60 - 1;
							// In the last 5 s of an hour, step reaches 720, which wraps to 0.
							if (step > (12 * 60 - 1))
								step = 0; // cannot be more than 12 hours

							// Angle of the zero mark. Step 0 gives 0 degrees, and step 360 gives
							// 180.25, which the loop below wraps to -179.75.
							markAngle = step / (float) (12 * 60 - 1) * 360;
							while (markAngle > 180) { // over halfway
								markAngle -= 360;
							}
							// Twelve marks 30 degrees apart, labelled 0, 55, 50 and so on down to
							// 5, in that order. Only those within 80 degrees of the front are
							// drawn.
							for (int ip = 0; ip < 12; ip++) {
								int markNumber = 12 - ip;
								if ((markAngle > -80) & (markAngle < 80)) {
									final float absAngle = Math.abs(markAngle);
									int z = -1;
									boolean found = false;
									// Finds the first angleTable entry above the angle. Only
									// angles under 80 are searched and the table ends at 80, so
									// the search always stops inside the table.
									while (found == false) {
										z++;
										if (angleTable[z] > absAngle)
											found = true;
									}
									if (z == 0)
										z++;
									// Example at 45 degrees: the entries 42 and 48 bracket it and
									// the fraction is 0.5. The shift is then 0.7707 of tickSpread
									// and the vertical scale stays 0.9667, while cos 45 narrows
									// the tick to 0.707 of its width.
									float tableStep = angleTable[z] - angleTable[z - 1];
									float angleIntoStep = absAngle - angleTable[z - 1];
									float stepFraction = angleIntoStep / tableStep;
									// where between adjacent values
									final float ease = easeTable[z - 1] + (easeTable[z] - easeTable[z - 1])
											* stepFraction;
									final float tickScaleY = scaleTable[z - 1] + stepFraction
											* (scaleTable[z] - scaleTable[z - 1]);
									float horizontalMove;
									// Positive angles move the mark left of the centre and
									// negative angles move it right, since the shift is subtracted
									// from the centre below.
									if (markAngle < 0)
										horizontalMove = -ease * tickSpread;
									else
										horizontalMove = ease * tickSpread;
									final float cosT = (float) (Math.cos(markAngle / 180f * Math.PI));
									final float tickDrawWidth = tileTicksWidth * cosT;
									final float tickLeft = tileTicksCenterX + columnLeft - horizontalMove - 0.5f * tickDrawWidth;
									wheelMatrix.reset();
									// The bitmap is squeezed horizontally by cos to look like a
									// turning drum and vertically by the interpolated scale.
									// Shifting down by (1 - tickScaleY) * height keeps its bottom edge
									// fixed.
									wheelMatrix.postScale(cosT, tickScaleY);
									wheelMatrix.postTranslate(tickLeft, gridTop + tileTicksTop + (1f - tickScaleY) * tileTicksHeight);
									canvas.drawBitmap(tileMajorTickBitmap, wheelMatrix, eggPaint);

									// The label shares the tick's horizontal squeeze and is skewed
									// by 0.17 times (1 - cos), with the sign chosen by the side
									// the mark is on.
									textScaleX = cosT;
									if (markAngle > 0) {
										textSkewX = (1.0f - cosT) * -0.17f;
									} else {
										textSkewX = (1.0f - cosT) * 0.17f;
									}
									centerSmallPaint.setTextScaleX(textScaleX);
									centerSmallPaint.setTextSkewX(textSkewX);

									float labelX = tileTicksCenterX + columnLeft - 0.985f * horizontalMove;
									int labelAlpha;
									// Labels fade beyond 60 degrees by 12 alpha per degree: 75
									// degrees gives 75, and 80 would give 15.
									if (absAngle > 60) {
										labelAlpha = (int) (255 - ((absAngle - 60) * 12));
									} else {
										labelAlpha = 255;
									}
									centerSmallPaint.setAlpha(labelAlpha);
									String numShown = String.valueOf(markNumber * 5);
									if (markNumber == 12)
										numShown = "0";

									canvas.drawText(numShown, labelX, gridTop + tileNumberY, centerSmallPaint);
									// The zero mark also shows the whole hours left, such as +2
									// hr, when at least one hour remains.
									if ((markNumber == 12) & (remH > 0)) {
										centerTinyPaint.setTextSkewX(textSkewX * 1.4f);
										centerTinyPaint.setTextScaleX(textScaleX);
										String hrsShown = ("+" + String.valueOf(remH) + " hr");
										labelX = tileTicksCenterX + columnLeft - horizontalMove * 0.9f;
										centerTinyPaint.setAlpha(labelAlpha);
										canvas.drawText(hrsShown, labelX, gridTop + tileHourY, centerTinyPaint);
									}
								}
								markAngle += (360 / 12);
								if (markAngle > 180) {
									markAngle -= 360;
								}
							}

							// last seconds countdown
							if ((remainingMs > 0) & (remainingMs < 6000)) {
								if (x == 0) {
									labelPaint.setColorFilter(squashFilter);
								}
								if (x == 1) {
									labelPaint.setColorFilter(desaturatedFilter);
								}
								if (x == 2) {
									labelPaint.setColorFilter(tiltLeftFilter);
								}
								if (x == 3) {
									labelPaint.setColorFilter(squeezedFilter);
								}
								if (x == 4) {
									labelPaint.setColorFilter(tallFilter);
								}
								// Shows the whole seconds left, for example 5 at 5400 ms.
								final String countShown = String.valueOf((int) Math.floor(remainingMs / 1000.0f));
								canvas.drawText(countShown, tileTicksCenterX + columnLeft, columnTop + gridTileHeight * 0.63f,
										labelPaint);
								if (countDownBeep) {
									// One tick per second, indexed by the whole seconds left minus
									// one and clamped to 0..4: 3400 ms gives index 2. A tick is
									// marked as played even while an open selector keeps it
									// silent.
									int beep = (int) (Math.floor(remainingMs / 1000.0f) - 1.0);
									if (beep < 0)
										beep = 0;
									if (beep > 4)
										beep = 4;
									if (!countdownTicked[x][beep]) {
										if (!hoursPickerOpen && !minutesPickerOpen && !secondsPickerOpen && soundOn && oneSecondSoundId != 0)
											soundPool.play(oneSecondSoundId, hourVolume, hourVolume, 0, 0, 1.0f);
										countdownTicked[x][beep] = true;
									}
								}
								// The finish sound plays once per slot in the final second,
								// guarded by eggBroken.
								if (remainingMs < 1000 && !eggBroken[x]) {
									if (!hoursPickerOpen && !minutesPickerOpen && !secondsPickerOpen && soundOn && soundSmash != 0)
										soundPool.play(soundSmash, extraVolume, extraVolume, 0, 0, 1.0f);
									eggBroken[x] = true;
								}
							}

							// 30 second warning sound
							if (remainingMs >= 30000 && remainingMs < 31000 && beepAt30s && !warningChimed[x]) {
								if (!hoursPickerOpen && !minutesPickerOpen && !secondsPickerOpen) {
									if (alarmSounds[x] == 0 && chimeSoundId0 != 0 && soundOn)
										soundPool.play(chimeSoundId0, chimeVolume0, chimeVolume0, 0, 0, 1.0f);
									if (alarmSounds[x] == 1 && chimeSoundId1 != 0 && soundOn)
										soundPool.play(chimeSoundId1, chimeVolume1, chimeVolume1, 0, 0, 1.0f);
									if (alarmSounds[x] == 2 && chimeSoundId2 != 0 && soundOn)
										soundPool.play(chimeSoundId2, chimeVolume2, chimeVolume2, 0, 0, 1.0f);
									if (alarmSounds[x] == 3 && chimeSoundId3 != 0 && soundOn)
										soundPool.play(chimeSoundId3, chimeVolume3, chimeVolume3, 0, 0, 1.0f);
									if (alarmSounds[x] == 4 && chimeSoundId4 != 0 && soundOn)
										soundPool.play(chimeSoundId4, chimeVolume4, chimeVolume4, 0, 0, 1.0f);
									if (vibrateEnabled && hasVibrator)
										vibrator.vibrate(150);
								}
								// Marked as played even when an open selector kept the chime
								// silent.
								warningChimed[x] = true;
							}

							// The next column starts one tile width to the right.
							columnLeft += gridTileWidth;
						}

						// The selected timer's remaining time is computed again for the large
						// dial.
						remainingMs = 0;
						if (eggActive[si]) { // Calculate remaining time
							if (timerPaused[si]) { // Calculate remaining milliseconds
								remainingMs = (countdownMillis[si]);
							} else {
								remainingMs = (countdownMillis[si] - (lastTickTime - eggStartMillis[si]));
							}
						} else {
							remainingMs = (eggRemainingStored[si]);
						}

						// previousRemainingMs still holds the previous frame's remaining time, so
						// finishedAt is stamped only on the frame where the selected timer goes
						// from above zero to below it. A previous value of exactly 0 leaves
						// finishedAt unchanged.
						if (remainingMs < 0) {
							timesUp = true;
							if (previousRemainingMs > 0) {
								finishedAt = System.currentTimeMillis();

								resetEnabled = false;
							}
						} else
							timesUp = false;
						previousRemainingMs = remainingMs;

						// overtimePaint takes the selected column's tint.
						if (si == 0)

							overtimePaint.setColorFilter(squashFilter);

						if (si == 1)

							overtimePaint.setColorFilter(desaturatedFilter);
						if (si == 2)

							overtimePaint.setColorFilter(tiltLeftFilter);
						if (si == 3)

							overtimePaint.setColorFilter(squeezedFilter);

						if (si == 4)

							overtimePaint.setColorFilter(tallFilter);

						// One day is 86400000 ms, so remainingDays above -1 means the overrun is
						// shorter than a day.
						float dayMs = 60 * 60 * 24 * 1000;
						final float remainingDays = remainingMs / dayMs;

						if ((remainingMs < 0) & showOverRunTime) {
							String overrunText = formatDuration(remainingMs);
							if (remainingDays > -1) {
								final float overrunWidth = overtimePaint.measureText("+" + overrunText);
								canvas.drawText("+" + overrunText, dialCenterX - 0.5f * overrunWidth, captionY, overtimePaint);
							}
						}
						if (si == 0)

							eggPaint.setColorFilter(iconFilter0);
						if (si == 1)

							eggPaint.setColorFilter(brightGrayFilter);
						if (si == 2)

							eggPaint.setColorFilter(iconFilter2);
						if (si == 3)

							eggPaint.setColorFilter(iconFilter3);
						if (si == 4)

							eggPaint.setColorFilter(enlargedFilter);

						canvas.drawBitmap(dialShadowBitmap, dialShadowLeft, dialShadowTop, null);
						canvas.drawBitmap(dialLowerBitmap, dialLowerLeft, dialLowerTop, eggPaint);
						// The large dial repeats the tile logic for the selected column, using the
						// owl fill offset, the armed crack and the cracked-open top.
						if (eggAlerted[si]) {
							final float fillShrunken = owlCapOffset * (100 - columnFill[si]) * 0.01f;
							canvas.drawBitmap(owlBitmap, owlLeft, owlTop + fillShrunken, null);
							canvas.drawBitmap(owlCapBitmap, owlCapLeft, owlCapTop + fillShrunken, eggPaint);
							canvas.drawBitmap(dialCrackedBitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);
						} else {
							if (cellArmed[si]) {
								canvas.drawBitmap(dialUpperBitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);
								canvas.drawBitmap(dialCrack3Bitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);

							} else {

								// The dial cracks in three stages during the last second: crack 1
								// above 700 ms, crack 2 from 450 to 700 ms, and crack 3 below 450
								// ms.
								if ((remainingMs >= 0) & (remainingMs < 1000)) {
									canvas.drawBitmap(dialUpperBitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);

									if (remainingMs > 700)
										canvas.drawBitmap(dialCrack1Bitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);
									else {
										if ((remainingMs >= 450) & (remainingMs < 700)) {
											canvas.drawBitmap(dialCrack2Bitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);
										} else {
											canvas.drawBitmap(dialCrack3Bitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);
										}
									}
								} else {
									canvas.drawBitmap(dialUpperBitmap, dialUpperCurrentLeft, dialUpperCurrentTop, eggPaint);
								}
							}
						}

						// minutesShown counts 5 s steps within the minute, 0 to 11, alternating
						// between the two frame sets. Example: 83400 ms leaves 23400 within the
						// minute, which is 4 steps, so gaugeAltFrame2Bitmap is drawn. An overrun
						// draws gaugeFrame0Bitmap.
						if (remainingMs < 0)
							canvas.drawBitmap(gaugeFrame0Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
						else {

							int minutesShown = (int) Math.floor((remainingMs % 60000) / 5000.0f);
							if ((minutesShown < 0) | (minutesShown > 11)) {
								minutesShown = 0;
							}
							if (minutesShown == 0) {
								canvas.drawBitmap(gaugeAltFrame0Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 1) {
								canvas.drawBitmap(gaugeFrame1Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 2) {
								canvas.drawBitmap(gaugeAltFrame1Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 3) {
								canvas.drawBitmap(gaugeFrame2Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 4) {
								canvas.drawBitmap(gaugeAltFrame2Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 5) {
								canvas.drawBitmap(gaugeFrame3Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 6) {
								canvas.drawBitmap(gaugeAltFrame3Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 7) {
								canvas.drawBitmap(gaugeFrame4Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 8) {
								canvas.drawBitmap(gaugeAltFrame4Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 9) {
								canvas.drawBitmap(gaugeFrame5Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 10) {
								canvas.drawBitmap(gaugeAltFrame5Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
							if (minutesShown == 11) {
								canvas.drawBitmap(gaugeFrame0Bitmap, dialGaugeLeft, dialGaugeTop, eggPaint);
							}
						}

						// The large drum repeats the tile drum's steps with the dial's sizes and
						// paints.
						long elapsed = remainingMs;
						// scale factor for the tick offsets
						final float tickSpread = dialContentWidth / 1000.0f * 295.5f;

						float markAngle;

						final long msInHour = elapsed % 3600000L;

						// calculate hours of remaining time

						int dialH = (int) (elapsed / 3600000L);
						int step = (int) (Math.floor(msInHour / 5000.0f) + 1);

						if (remainingMs < 0)
							step = 0;

						// prevent negative value for negative durations
						if (step < 0)
							step = 12 * 60 - 1;

						if (step > (12 * 60 - 1))
							step = 0; // cannot be more than 12 hours
						markAngle = step / (float) (12 * 60 - 1) * 360;

						while (markAngle > 180) { // over halfway
							markAngle -= 360;
						}

						for (int ip = 0; ip < 12; ip++) {

							int markNumber = 12 - ip;
							if ((markAngle > -80) & (markAngle < 80)) {
								final float absAngle = Math.abs(markAngle);
								int z = -1;

								boolean found = false;
								while (found == false) {
									z++;
									if (angleTable[z] > absAngle)
										found = true;
								}
								if (z == 0)
									z++;
								float tableStep = angleTable[z] - angleTable[z - 1];
								float angleIntoStep = absAngle - angleTable[z - 1];
								float stepFraction = angleIntoStep / tableStep;
								// where between adjacent values
								final float ease = easeTable[z - 1] + (easeTable[z] - easeTable[z - 1])
										* stepFraction;
								final float tickScaleY = scaleTable[z - 1] + stepFraction
										* (scaleTable[z] - scaleTable[z - 1]);

								float horizontalMove;
								if (markAngle < 0)
									horizontalMove = -ease * tickSpread;

								else
									horizontalMove = ease * tickSpread;

								final float cosT = (float) (Math.cos(markAngle / 180f * Math.PI));

								final float tickDrawWidth = dialTicksWidth * cosT;
								final float tickLeft = dialTicksCenterX - horizontalMove - 0.5f * tickDrawWidth;

								wheelMatrix.reset();
								wheelMatrix.postScale(cosT, tickScaleY);
								wheelMatrix.postTranslate(tickLeft, dialTicksTop + (1f - tickScaleY) * dialTicksHeight);

								canvas.drawBitmap(majorTickBitmap, wheelMatrix, eggPaint);

								textScaleX = cosT;
								if (markAngle > 0) {
									textSkewX = (1.0f - cosT) * -0.17f;
								} else {
									textSkewX = (1.0f - cosT) * 0.17f;
								}
								centerLargePaint.setTextScaleX(textScaleX);
								centerLargePaint.setTextSkewX(textSkewX);

								float labelX = dialTicksCenterX - 0.985f * horizontalMove;
								int labelAlpha;
								if (absAngle > 60) {
									labelAlpha = (int) (255 - ((absAngle - 60) * 12));
								} else {
									labelAlpha = 255;
								}
								centerLargePaint.setAlpha(labelAlpha);
								String numShown = String.valueOf(markNumber * 5);
								if (markNumber == 12)
									numShown = "0";

								canvas.drawText(numShown, labelX, dialNumberY, centerLargePaint);
								if ((markNumber == 12) & (dialH > 0)) {
									centerMediumPaint.setTextSkewX(textSkewX * 1.4f);
									centerMediumPaint.setTextScaleX(textScaleX);
									String hrsShown = ("+" + String.valueOf(dialH) + " hr");

									labelX = dialTicksCenterX - horizontalMove * 0.9f;
									centerMediumPaint.setAlpha(labelAlpha);
									canvas.drawText(hrsShown, labelX, dialHourY, centerMediumPaint);
								}

							}
							markAngle += (360 / 12);
							if (markAngle > 180) {
								markAngle -= 360;
							}
						}

						if (si == 0)

							goldShadowPaint.setColorFilter(squashFilter);
						if (si == 1)

							goldShadowPaint.setColorFilter(brightGrayFilter);
						if (si == 2)

							goldShadowPaint.setColorFilter(tintFilterAlt2);
						if (si == 3)

							goldShadowPaint.setColorFilter(flatSquashFilter);
						if (si == 4)

							goldShadowPaint.setColorFilter(stretchedFilter);

						// The selected timer's name is centred under the dial with its column's
						// tint.
						final float nameW = goldShadowPaint.measureText(timerNames[si]);
						canvas.drawText(timerNames[si], footerCenterX - 0.5f * nameW, footerTextY, goldShadowPaint);

						if (si == 0)

							tinted.setColorFilter(squashFilter);
						if (si == 1)

							tinted.setColorFilter(desaturatedFilter);
						if (si == 2)

							tinted.setColorFilter(tintFilterAlt2);
						if (si == 3)

							tinted.setColorFilter(squeezedFilter);
						if (si == 4)

							tinted.setColorFilter(stretchedWideFilter);
						tinted.setAlpha(255);

						final long now = System.currentTimeMillis();

						// The start button shows for an idle timer unless the delete fade is
						// running or a selector is open, and it is hidden during a label drag.
						if (!eggActive[si] & !resetFading & !hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen) {
							startFlipping = false;
							if (!labelDragging) {
								canvas.drawBitmap(startBitmap, startButtonLeft, startButtonTop, tinted);
							}
						} else {

							if (startFlipping) {
								// The shadow fades out over the first 400 ms after flipStartTime.
								// startFlipping clears after 800 ms, and the 400 to 800 ms half is used
								// for the fade-in of the top button below.
								float fade = (now - flipStartTime) / 400.0f;
								if (fade > 2.0f)
									startFlipping = false;

								else if (fade < 1.0f) {
									tinted.setAlpha((int) (255 - fade * 254.0f));

									if (!labelDragging) {
										canvas.drawBitmap(startBitmap, startButtonLeft, startButtonTop, tinted);
									}
									tinted.setAlpha(255);
								}
							}
						}

						// Paused: once the start fade is over, the pause image, the paused overlay
						// and the delete button are shown, and resetEnabled is set again here.
						if (timerPaused[si]) {
							if (eggActive[si] & !timesUp) {
								if (!startFlipping) {
									resetEnabled = true;

									if (!resetFading) {
										if (!labelDragging & !overlayA & !pickerPausedTimer & !hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
											canvas.drawBitmap(pauseBitmap, pauseButtonLeft, pauseButtonTop, tinted);
										canvas.drawBitmap(pausedBitmap, pauseButtonLeft, pauseButtonTop, null);
										if (!labelDragging & !hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
											canvas.drawBitmap(resetBitmap, resetButtonLeft, resetButtonTop, tinted);
									}

								}
							}
						} else if (eggActive[si] & !timesUp) {
							// Running: the pause button shows, fading in from 400 to 800 ms after
							// a start. During a label drag the paused image shows instead.
							if (!startFlipping) {
								if (!labelDragging & !overlayA & !pickerPausedTimer & !hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
									canvas.drawBitmap(pauseBitmap, pauseButtonLeft, pauseButtonTop, tinted);
								if (labelDragging)
									canvas.drawBitmap(pausedBitmap, pauseButtonLeft, pauseButtonTop, tinted);
							} else {
								float fade = (now - flipStartTime) / 400.0f - 1.0f;
								if ((fade > 0) & (fade < 1)) {
									tinted.setAlpha((int) (fade * 254.0f));

									if (!labelDragging & !overlayA & !pickerPausedTimer & !hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
										canvas.drawBitmap(pauseBitmap, pauseButtonLeft, pauseButtonTop, tinted);
									if (labelDragging)
										canvas.drawBitmap(pausedBitmap, pauseButtonLeft, pauseButtonTop, null);
									tinted.setAlpha(255);

								}
							}
						}

						if (!labelDragging & !hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
							if (resetFading) {
								// The lit delete button fades out over 400 ms after resetPressTime,
								// then the animation flag clears.
								float fade = (now - resetPressTime) / 400.0f;

								if (fade > 1.0f) {
									resetFading = false;
								} else {
									tinted.setAlpha((int) (255 - fade * 254.0f));
									if (!hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
										canvas.drawBitmap(resetBitmap, resetButtonLeft, resetButtonTop, tinted);
									tinted.setAlpha(255);
								}
							}

						if (timesUp) {
							// The alarm bitmap fades in over the 1000 ms after finishedAt.
							// resetEnabled stays false until the fade completes, then it is set back
							// to true.
							float fade = (now - finishedAt) / 1000.0f;
							if (fade < 1.0f) {
								tinted.setAlpha((int) (fade * 254.0f));
								canvas.drawBitmap(timesUpBitmap, timesUpLeft, timesUpTop, tinted);
							} else {
								resetEnabled = true;
								canvas.drawBitmap(timesUpBitmap, timesUpLeft, timesUpTop, tinted);

								if (!hoursPickerOpen & !minutesPickerOpen & !secondsPickerOpen)
									canvas.drawBitmap(resetBitmap, resetButtonLeft, resetButtonTop, tinted);

							}
						}

						// The time bar, its digits and its unit labels take the selected column's
						// tint.
						if (si == 0) {
							digitPaint.setColorFilter(squashFilter);
							goldShadowFillPaint.setColorFilter(squashFilter);
							tinted.setColorFilter(squashFilter);
						}
						if (si == 1) {
							digitPaint.setColorFilter(desaturatedFilter);
							goldShadowFillPaint.setColorFilter(desaturatedFilter);
							tinted.setColorFilter(desaturatedFilter);
						}
						if (si == 2) {
							digitPaint.setColorFilter(tiltLeftFilter);
							goldShadowFillPaint.setColorFilter(tiltLeftFilter);
							tinted.setColorFilter(tiltLeftFilter);
						}
						if (si == 3) {
							digitPaint.setColorFilter(squeezedFilter);
							goldShadowFillPaint.setColorFilter(squeezedFilter);
							tinted.setColorFilter(squeezedFilter);
						}
						if (si == 4) {
							digitPaint.setColorFilter(tallFilter);
							goldShadowFillPaint.setColorFilter(tallFilter);
							tinted.setColorFilter(tallFilter);
						}

						canvas.drawBitmap(digitalTimeBackBitmap, digitalTimeLeft, digitalTimeTop, tinted);
						canvas.drawText("hrs", dialBarGapTwoCenterX + digitalTimeUnitWidth, digitalTimeTop + digitalTimeDigitHeight, goldShadowFillPaint);
						canvas.drawText("min", dialBarGapThreeCenterX + digitalTimeUnitWidth, digitalTimeTop + digitalTimeDigitHeight, goldShadowFillPaint);
						canvas.drawText("s", dialBarGapFourCenterX + digitalTimeUnitWidth, digitalTimeTop + digitalTimeDigitHeight, goldShadowFillPaint);

						// Fills hourString, minuteString and secondString for this frame; negative
						// times show zeros.
						splitDuration(remainingMs);

						float hourX;
						// A single-digit hour is shifted by digitWidthProbe so its right edge
						// lines up with two-digit hours.
						if (hourString.length() < 2) {
							hourX = dialBarGapOneLeftX + digitWidthProbe;
						} else {
							hourX = dialBarGapOneLeftX;
						}
						canvas.drawText(hourString, hourX, digitalTimeTextY, digitPaint);
						canvas.drawText(minuteString, dialBarGapThreeLeftX, digitalTimeTextY, digitPaint);
						canvas.drawText(secondString, dialBarGapFourLeftX, digitalTimeTextY, digitPaint);

						final String subtitle = "Brightfield Apps";
						final float subtitleWidth = blueTextPaint.measureText(subtitle);
						canvas.drawText(subtitle, appSubtitleX - 0.5f * subtitleWidth, appSubtitleY, blueTextPaint);

						final String appName = "Egg Timer";
						final float appNameWidth = brownTextPaint.measureText(appName);
						canvas.drawText(appName, appNameX - 0.5f * appNameWidth, appNameY, brownTextPaint);

						// The settings and info icons are drawn with pressPaint for 400 ms after a
						// press, then return to normal.
						if (settingsPressed) {
							canvas.drawBitmap(settingsBitmap, settingsIconLeft, settingsIconTop, pressPaint);
							if ((System.currentTimeMillis() - settingsPressTime) > 400) {
								settingsPressed = false;
							}
						} else {
							canvas.drawBitmap(settingsBitmap, settingsIconLeft, settingsIconTop, null);
						}

						if (infoPressed) {
							canvas.drawBitmap(infoBitmap, infoLeft, infoTop, pressPaint);
							if ((System.currentTimeMillis() - infoPressTime) > 400) {
								infoPressed = false;
							}
						} else {
							canvas.drawBitmap(infoBitmap, infoLeft, infoTop, null);
						}

						// Each selector's scroll grows by 0.2 per ms while open and shrinks the
						// same way when closed, so a panel takes 500 ms to open fully.
						if (hoursPickerOpen) {
							hoursPickerScroll += (frameMs * 0.2f);
							if (hoursPickerScroll > 100)
								hoursPickerScroll = 100;
						} else {
							if (hoursPickerScroll > 0) {
								hoursPickerScroll -= (frameMs * 0.2f);
								if (hoursPickerScroll < 0)
									hoursPickerScroll = 0;
							}
						}

						if (minutesPickerOpen) {
							minutesPickerScroll += (frameMs * 0.2f);
							if (minutesPickerScroll > 100)
								minutesPickerScroll = 100;
						} else {
							if (minutesPickerScroll > 0) {
								minutesPickerScroll -= (frameMs * 0.2f);
								if (minutesPickerScroll < 0)
									minutesPickerScroll = 0;
							}
						}
						if (secondsPickerOpen) {
							secondsPickerScroll += (frameMs * 0.2f);
							if (secondsPickerScroll > 100)
								secondsPickerScroll = 100;
						} else {
							if (secondsPickerScroll > 0) {
								secondsPickerScroll -= (frameMs * 0.2f);
								if (secondsPickerScroll < 0)
									secondsPickerScroll = 0;
							}
						}

						// The highlight uses stored values, not the live countdown:
						// countdownMillis clamped at 0 for a started timer, or the stored duration
						// otherwise.
						if (eggActive[si]) {
							elapsed = countdownMillis[si];
							if (elapsed < 0)
								elapsed = 0;
						} else
							elapsed = eggRemainingStored[si];

						// hours, minutes and seconds for the duration picker
						elapsed -= elapsed % 1000;
						int remS = (int) ((elapsed % 60000) / 1000.0f);
						elapsed -= remS * 1000;
						int remM = (int) (elapsed % 3600000L / 60000.0f);
						elapsed -= remM * 60000;
						int remH = (int) ((elapsed % 86400000L) / 3600000.0f);

						// The first panel row holds the title, and each row after it holds six
						// values counting up from 0. The fully open hours panel has five rows: the
						// title and 24 values, 0 to 23. Minutes and seconds have eleven rows, with
						// 60 values, 0 to 59.
						if (hoursPickerScroll > 0) { // hours scrolling

							float panelH = hoursPickerScroll * pickerRowHeight * 0.05f;

							canvas.drawRect(digitalTimeLeft, digitalTimeTop - panelH, barWidth + digitalTimeLeft, digitalTimeTop - 1,
									barPaint);

							float textOffset = pickerRowHeight * 0.8f;
							float columnStep = barWidth / 7.0f;
							float halfTitleWidth = goldShadowFillPaint.measureText("Hours") * 0.5f;

							if (panelH >= pickerRowHeight) {
								canvas.drawText("Hours", dialCenterX - halfTitleWidth, digitalTimeTop - panelH + textOffset, goldShadowFillPaint);
							}

							panelH -= pickerRowHeight;
							int value = 0;

							while (panelH - pickerRowHeight + 2 > 0) {

								canvas.drawLine(digitalTimeLeft, digitalTimeTop - panelH, barWidth + digitalTimeLeft, digitalTimeTop - panelH,
										goldShadowFillPaint);

								for (int column = 1; column < 7; column++) {
									String valueText = String.valueOf(value);
									float halfValueWidth = goldShadowFillPaint.measureText(valueText) * 0.5f;

									canvas.drawText(valueText, digitalTimeLeft + (column * columnStep) - halfValueWidth, digitalTimeTop - panelH + textOffset,
											goldShadowFillPaint);

									// The current value is drawn again with creamShadowPaint over
									// the normal text.
									if (value == remH)
										canvas.drawText(valueText, digitalTimeLeft + (column * columnStep) - halfValueWidth, digitalTimeTop - panelH
												+ textOffset, creamShadowPaint);
									value++;
								}

								panelH -= pickerRowHeight;

							}
						}

						if (minutesPickerScroll > 0) { // minutes scrolling

							float panelH = minutesPickerScroll * pickerRowHeight * 0.11f;

							canvas.drawRect(digitalTimeLeft, digitalTimeTop - panelH, barWidth + digitalTimeLeft, digitalTimeTop - 1,
									barPaint);
							float textOffset = pickerRowHeight * 0.8f;
							float columnStep = barWidth / 7.0f;
							float halfTitleWidth = goldShadowFillPaint.measureText("Minutes") * 0.5f;
							if (panelH >= pickerRowHeight)
								canvas.drawText("Minutes", dialCenterX - halfTitleWidth, digitalTimeTop - panelH + textOffset, goldShadowFillPaint);

							panelH -= pickerRowHeight;
							int value = 0;

							while (panelH - pickerRowHeight + 2 > 0) {

								canvas.drawLine(digitalTimeLeft, digitalTimeTop - panelH, barWidth + digitalTimeLeft, digitalTimeTop - panelH,
										goldShadowFillPaint);

								for (int column = 1; column < 7; column++) {
									String valueText = String.valueOf(value);
									float halfValueWidth = goldShadowFillPaint.measureText(valueText) * 0.5f;

									canvas.drawText(valueText, digitalTimeLeft + (column * columnStep) - halfValueWidth, digitalTimeTop - panelH + textOffset,
											goldShadowFillPaint);
									if (value == remM)
										canvas.drawText(valueText, digitalTimeLeft + (column * columnStep) - halfValueWidth, digitalTimeTop - panelH
												+ textOffset, creamShadowPaint);

									value++;
								}

								panelH -= pickerRowHeight;

							}
						}

						if (secondsPickerScroll > 0) { // seconds
							float panelH = secondsPickerScroll * pickerRowHeight * 0.11f;
							canvas.drawRect(digitalTimeLeft, digitalTimeTop - panelH, barWidth + digitalTimeLeft, digitalTimeTop - 1,
									barPaint);

							float textOffset = pickerRowHeight * 0.8f;
							float columnStep = barWidth / 7.0f;
							float halfTitleWidth = goldShadowFillPaint.measureText("Seconds") * 0.5f;
							if (panelH >= pickerRowHeight) {
								canvas.drawText("Seconds", dialCenterX - halfTitleWidth, digitalTimeTop - panelH + textOffset, goldShadowFillPaint);
							}

							panelH -= pickerRowHeight;
							int value = 0;

							while (panelH - pickerRowHeight + 2 > 0) {

								canvas.drawLine(digitalTimeLeft, digitalTimeTop - panelH, barWidth + digitalTimeLeft, digitalTimeTop - panelH,
										goldShadowFillPaint);

								for (int column = 1; column < 7; column++) {
									String valueText = String.valueOf(value);
									float halfValueWidth = goldShadowFillPaint.measureText(valueText) * 0.5f;

									canvas.drawText(valueText, digitalTimeLeft + (column * columnStep) - halfValueWidth, digitalTimeTop - panelH + textOffset,
											goldShadowFillPaint);

									if (value == remS) {
										canvas.drawText(valueText, digitalTimeLeft + (column * columnStep) - halfValueWidth, digitalTimeTop - panelH
												+ textOffset, creamShadowPaint);
									}

									value++;
								}

								panelH -= pickerRowHeight;

							}
						}
						// This frame's time becomes the base for the next frame's frameMs and the
						// sleep check.
						lastFrameTime = lastTickTime;
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
}

	static boolean started;
	static int savedIndex = -1;
	static boolean restored;
	float dialWidth;
	float tickWidth;
	float tickHeight;
	float tickY;
	float tickCenterX;
	float indicatorOffsetX;
	float indicatorOffsetY;
	float smallEggOffsetX;
	float smallEggOffsetY;
	float timeFrameY;
	float timeFrameX;
	float timeFrameWidth;
	float eggX;
	float eggY;
	float padY;
	float brandX;
	float brandY;
	float delLitX;
	float delLitY;
	float shadowX;
	float shadowY;
	float topX;
	float topY;
	float cupShadowOffsetX;
	float cupShadowOffsetY;
	float smallGaugeOffsetX;
	float smallGaugeOffsetY;
	float smallTickWidth;
	float smallTickHeight;
	float smallTickOffsetY;
	float smallTickCenterX;
	float columnWidth;
	float padX;
	float smallFillOffsetX;
	float smallFillOffsetY;
	float smallFillRimOffsetX;
	float smallFillRimOffsetY;
	float smallFillHeight;
	long pressTimeA;
	long pressTimeB;
	float tickTextY;
	float tickHourTextY;
	float smallTickTextY;
	float smallTickHourTextY;
	float fillX;
	float fillY;
	float fillRimX;
	float fillRimY;
	float hoursLabelX;
	float minutesLabelX;
	float secondsLabelX;
	float hoursTextX;
	float minutesTextX;
	float secondsTextX;
	float timeTextY;
	float singleDigitShift;
	float labelOffsetX;
	float labelOffsetY;
	float countdownTextOffsetX;
	float numH;
	float alarmX;
	float alarmY;
	float numZ;
	float rowHeight;
	Bitmap digit5;
	Bitmap digit3;
	Bitmap digit4;
	/**
	 * Time at which the selected timer was seen crossing zero. The times-up image fades in over
	 * the 1000 ms after it.
	 */
	long finishedAt;
	Bitmap digitalTimeBitmap;
	Bitmap digitalFillBitmap;
	Bitmap pad;
	Bitmap info;
	Bitmap hourFillBitmap;
	Bitmap hourFillRimBitmap;
	Bitmap timeFrame;
	Bitmap delLit;
	Bitmap top;
	Bitmap topLit;
	Paint brandPaint;
	Paint appNamePaint;
	Paint pressed;
	Paint dispPaint;
	Paint countdownPaint;
	Paint daysPaint;
	Paint flashPaint;
	Paint scrollPanelPaint;
	boolean enabled = true;
	boolean pending = false;
	boolean ready = true;
	boolean countdownBeeps = true;
	boolean[][] countdownBeeped;
	boolean[] finalBeeped;
	boolean[] warningPlayed;
	int finishSoundId;
	int warningSoundId0;
	int warningSoundId1;
	int warningSoundId2;
	int warningSoundId3;
	int warningSoundId4;
	float tickVolume;
	float warningVolume0;
	float warningVolume1;
	float warningVolume2;
	float warningVolume3;
	float warningVolume4;
	float finishVolume;
	boolean soundEnabled;
	boolean vibrationEnabled;
	/**
	 * Skew set for each drum mark in the draw loop and applied to the label paints.
	 */
	float textSkewX;
}
