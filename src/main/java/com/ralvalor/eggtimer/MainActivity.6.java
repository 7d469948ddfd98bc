package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends Activity
				implements OnTouchListener
{

	DrawView drawView;
	Thread animThread;
	RelativeLayout adLayout;
	static FrameLayout adContainer;
	/**
	 * Static flags keep their values across new instances of this activity for as long as the
	 * process lives.
	 */
	static boolean adBuilt = false;
	static boolean adLoaded = false;
	int alarmIdCount = 0;
	float screenWidth, screenHeight;
	float baseTextSize, blueTextSize, centerTextSizeLarge, centerTextSizeMedium, centerTextSizeSmall, centerTextSizeTiny, brownTextSize;
	float labelTextSize, gaugeOffset, readoutShift, halfBaseTextSize;
	float adLeft, adTop, adRight, adHeight, ringTextSkew, scaleY;
	

	boolean[][] cellDirty;
	boolean[]eggActive, eggAlerted, timerPaused, slotFinished, eggWaiting, eggBroken, eggCracked;
	boolean alarmIfClosed = true;
	boolean stayAwake = false;
	boolean showOverRunTime = true;
	boolean onlyAdjustWhenPaused = false;
	int alarmLength = 10000;
	boolean loadingEnabled = false;
	int loadStep = 0;
	/**
	 * There is one alarm sound per timer slot, with 5 slots in all.
	 */
	int[] alarmSounds = new int[5];
	boolean countDownBeep = true;
	boolean beepAt30s; 
	boolean running=true, paused=false, paused2=false;
	int runCount = 0;

	boolean soundOn;
	boolean vibrateEnabled;
	int selectedIndex;
	String[] timerNames;
	long[] eggRemainingStored; //Stored Reset Values
	long[] eggStartMillis;     // Stored start times
	long[] countdownMillis;    // Stored remaining time when stopped
	SharedPreferences prefs;

	//----Color Filters----
	ColorMatrixColorFilter saturatedRedFilter, dimGrayFilter, warmGrayFilter, greenTintFilter, 
	squashFilter, tiltLeftFilter, tiltLeftSpinFilter, tallFilter, tintFilterAlt2, stretchedFilter, stretchedWideFilter, squeezedFilter,
	rotatedFilter, rotatedSpinFilter, desaturatedFilter, flatSquashFilter;
	
	//----Paints----
	Paint blueTextPaint, brownTextPaint, pressPaint, eggPaint, goldShadowPaint, labelPaint, digitPaint, goldShadowFillPaint, 
	centerLargePaint, centerMediumPaint, centerSmallPaint, centerTinyPaint, overtimePaint, bronzePaint, barPaint, creamShadowPaint;
	
	Canvas canvas;	

	ColorMatrixColorFilter iconFilter0, brightGrayFilter, iconFilter2, iconFilter3, enlargedFilter;

	
	
	public void showInfoDialog() {
		 	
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
				// The text colour changes on tap so the link shows as already used.
				sView4.setTextColor(Color.rgb(120,100,220));

				// The running and paused flags are checked separately, so each true flag starts
				// its own view intent.
				if(running == true){
					Intent viewIntent = 
							new Intent("android.intent.action.VIEW",
									Uri.parse("market://search?q=pub:samplesoft"));
								    	startActivity(viewIntent);
		    	}
				if(paused == true){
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
				// The text colour changes on tap so the link shows as already used.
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
    	
    	// The size is applied after show(). copyFrom keeps the dialog's other window attributes,
    	// so only size, position and gravity change. For example, a 1080 by 1920 screen gives a
    	// 1026 by 1824 dialog. If the screen size is still 0, both dimensions become 0.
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
    	// All runtime state is cleared before the reset times are assigned. The slot names and
    	// alarm sounds are left as they are.
    	resetTimerState();
    	// The default reset times are 1, 5, 10, 25 and 45 minutes, in milliseconds.
    	eggRemainingStored[0] = 60000; 
    	eggRemainingStored[1] = 300000;		//Reset Time (milliseconds)
    	eggRemainingStored[2] = 600000;
    	eggRemainingStored[3] = 1500000;
    	eggRemainingStored[4] = 2700000;	
    } 
	
	private void resetTimerState() {    	
    	// This covers exactly 5 slots, so every per-slot array must hold at least 5 entries, and
    	// cellDirty[k] at least 5. eggAlerted and eggWaiting are not cleared here.
    	for(int k=0; k<5; k++){
    		eggStartMillis[k] = 0;
    		countdownMillis[k] = 0;
    		eggActive[k] = false;
    		timerPaused[k] = false;
    		slotFinished[k] = false;
    		cellDirty[k][0] = false;
    		cellDirty[k][1] = false;
    		cellDirty[k][2] = false;
    		cellDirty[k][3] = false;
    		cellDirty[k][4] = false;
    		eggBroken[k] = false;
    		eggCracked[k] = false;
    	}
    } 
    
    private void loadPreferences() {    	
    	// The current field values act as the defaults here. The arrays must already hold at least
    	// 5 entries, and the reset times should already be set, for example by
    	// setDefaultResetTimes().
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
    	
    	// These key strings must match savePreferences() exactly. Renaming a key, such as
    	// "Owl_Open" for eggAlerted, makes the stored value unreachable, and the field falls back
    	// to its current value.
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
    	// The commit writes the seeded defaults to storage. The reads below fall back to the same
    	// fields, so each field ends up holding either its stored value or its current value.
    	editor.commit();		
    	soundOn = prefs.getBoolean("SoundOn",soundOn);   	
    	vibrateEnabled = prefs.getBoolean("vibrateOn",vibrateEnabled);
    	stayAwake = prefs.getBoolean("stayAwake", stayAwake);
    	selectedIndex = prefs.getInt("CurrentEgg",selectedIndex);
    	showOverRunTime = prefs.getBoolean("ShowOverRunTime", showOverRunTime);    	
    	onlyAdjustWhenPaused = prefs.getBoolean("OnlyPausedAdjust", onlyAdjustWhenPaused);    	    	
   	 	alarmLength = prefs.getInt("AlarmLength", alarmLength);
   	    countDownBeep = prefs.getBoolean("CountDownBeep", countDownBeep);
   	 	beepAt30s = prefs.getBoolean("BeepAt30sec", beepAt30s);    	
    	alarmIdCount = prefs.getInt("AlarmIDCount", alarmIdCount);
      	alarmIfClosed = prefs.getBoolean("AlarmifClosed", alarmIfClosed);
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
    
    private void savePreferences() {

		SharedPreferences.Editor editor;
    	// prefs is assigned only in loadPreferences(), so that must run before this method. Every
    	// key is written here, not just the changed ones.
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

	
	private void startAnimationThread() {
		animThread = new Thread(new Runnable() {
			@Override
			public void run() {
		    	 // loadStep counts finished stages, from 1 to 4, while this runs on a background
		    	 // thread. The stages run in order. initPaints() copies the text-size and skew
		    	 // fields into the paints when it runs, so anything that sets those fields must
		    	 // already have run. A size changed later does not reach the paints.
		    	 loadStep++;
		    	 computeLayout();
		    	 loadStep++;
		    	 initPaints();
		    	 loadStep++;
		    	 sizeLabels();
		    	 loadStep++;
		    	 loadBitmaps();
		    	 // This flag is set last, so it only becomes true after the layout, paints, labels
		    	 // and bitmaps have all been prepared.
		    	 loadingEnabled = true;	    	 
			}		
		});
		animThread.start();
    }
	
	private void initPaints() {
	   	//------Brown Text-------
	   	brownTextPaint = new Paint();
	   	brownTextPaint.setColor(Color.argb(255, 50, 30, 20)); 
	   	brownTextPaint.setStyle(Style.FILL_AND_STROKE);
	   	brownTextPaint.setTextSize(brownTextSize);
	
	   	//------Blue Text-------
	   	blueTextPaint = new Paint();
	   	blueTextPaint.setColor(Color.argb(255, 71, 164, 236)); 
	   	blueTextPaint.setStyle(Style.FILL_AND_STROKE);
	   	blueTextPaint.setTextSize(blueTextSize);
	
	   	//------Centered Text, Large-------
	   	centerLargePaint = new Paint();
	   	centerLargePaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerLargePaint.setStyle(Style.FILL_AND_STROKE);
	   	centerLargePaint.setTextSize(centerTextSizeLarge);
	   	centerLargePaint.setTextAlign(Paint.Align.CENTER);
	   	centerLargePaint.setTextSkewX(ringTextSkew);
	   	centerLargePaint.setTextScaleX(scaleY);
	   	
	   	//------Centered Text, Medium-------
	   	centerMediumPaint = new Paint();
	   	centerMediumPaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerMediumPaint.setStyle(Style.FILL_AND_STROKE);
	   	centerMediumPaint.setTextSize(centerTextSizeMedium);
	   	centerMediumPaint.setTextAlign(Paint.Align.CENTER);
	   	centerMediumPaint.setTextSkewX(ringTextSkew);
	   	centerMediumPaint.setTextScaleX(scaleY);
	   	
	   	//------Centered Text, Small-------
	   	centerSmallPaint = new Paint();
	   	centerSmallPaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerSmallPaint.setStyle(Style.FILL_AND_STROKE);
	   	centerSmallPaint.setTextSize(centerTextSizeSmall);
	   	centerSmallPaint.setTextAlign(Paint.Align.CENTER);
	   	centerSmallPaint.setTextSkewX(ringTextSkew);
	   	centerSmallPaint.setTextScaleX(scaleY);

	   	//------Centered Text, Tiny-------
	   	centerTinyPaint = new Paint();
	   	centerTinyPaint.setColor(Color.argb(255, 31, 27, 25)); 
	   	centerTinyPaint.setStyle(Style.FILL_AND_STROKE);
	   	centerTinyPaint.setTextSize(centerTextSizeTiny);
	   	centerTinyPaint.setTextAlign(Paint.Align.CENTER);
	   	centerTinyPaint.setTextSkewX(ringTextSkew);
	   	centerTinyPaint.setTextScaleX(scaleY);

	   	ColorMatrix matrix = new ColorMatrix();
	   	ColorMatrix matrix2 = new ColorMatrix();
	   	ColorMatrix matrix1 = new ColorMatrix();
	   	
		//---Hue rotated + scaled, used for the press paint-----
		matrix.reset();
		matrix.setRotate(0, 90);
		matrix2.reset();
		matrix2.setScale(1.4f,0.8f,1.2f, 1f);
		// setConcat(a, b) gives a times b, so b is applied first. Here the hue rotation runs
		// before the per-channel scale. Swapping the arguments changes the colour.
		matrix.setConcat(matrix2, matrix);
		ColorMatrixColorFilter squashFilterAlt2 = new ColorMatrixColorFilter(
				matrix);
		pressPaint = new Paint();
		pressPaint.setColorFilter(squashFilterAlt2);
	
		//-------Plain-------
		matrix.reset();
		iconFilter0 = new ColorMatrixColorFilter(
				matrix);
	
		//-------Dimmed Gray-------
		matrix.reset();
		matrix.setSaturation(0F);
		matrix2.reset();
		// A gray of 200 comes out as 140 after the 0.7 scale.
		matrix2.setScale(.7f,.7f,.7f, 1f);
		matrix.setConcat(matrix2, matrix);
		dimGrayFilter = new ColorMatrixColorFilter(
				matrix);
	
		//-------Brightened Gray-------
		matrix.reset();
		matrix.setSaturation(0F);
		matrix2.reset();
		// Scaling above 1 clips bright pixels. For example, a gray of 200 becomes 340, which is
		// clamped to 255, while a gray of 100 becomes 170.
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
		matrix.setRotate(1, -45);
		matrix1.reset();
		matrix1.setSaturation(0.5f);
		// Three steps run in order: rotate, then halve the saturation, then scale. Each setConcat
		// puts the new matrix after the previous result.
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
		// This scale boosts red and halves green and blue. A half-saturated pixel of 100,100,100
		// becomes 220,50,50.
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
		// The alpha channel is also scaled by 1.4. Results are clamped to 255, so opaque pixels
		// stay opaque while translucent pixels become more opaque.
		matrix2.setScale(1.4f, 1.4f, 1.4f, 1.4f);
		matrix.setConcat(matrix2, matrix);
		greenTintFilter = new ColorMatrixColorFilter(
				matrix);
	
		eggPaint = new Paint();      
	
	   	goldShadowPaint = new Paint();
	   	goldShadowPaint.setColor(Color.argb(255, 238, 181, 63)); 
	   	goldShadowPaint.setStyle(Style.FILL_AND_STROKE);
	   	goldShadowPaint.setTextSize(gaugeOffset);
	   	// The shadow is drawn with a blur radius of 3, offset 1 pixel right and 1 pixel down, in
	   	// dark gray.
	   	goldShadowPaint.setShadowLayer(3, 1, 1, Color.argb(255, 70, 70, 70));
	
	   	//------Centered labels-------
	   	labelPaint = new Paint();
	   	labelPaint.setColor(Color.argb(255, 220, 170, 50)); 
	   	labelPaint.setTextSize(labelTextSize);
	   	labelPaint.setStyle(Style.FILL_AND_STROKE);
	   	labelPaint.setShadowLayer(3.0f, 1.0f, 1.0f, Color.argb(255, 70, 70, 70));
	   	labelPaint.setTextAlign(Paint.Align.CENTER);
	   	// This is half the base size. For example, a base size of 40 gives 20.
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
	   	// An alpha of 220 out of 255 makes the fill about 86% opaque.
	   	barPaint.setColor(Color.argb(220, 100, 100, 100)); 
	   	barPaint.setStyle(Style.FILL_AND_STROKE);
	   	
	   	overtimePaint = new Paint();
	   	overtimePaint.setTextSize(readoutShift);
	   	overtimePaint.setColor(Color.argb(255, 238, 181, 63)); 
	   	overtimePaint.setStyle(Style.FILL_AND_STROKE);
	
	   	//---Darkening matrix, combined with the rotations below-----
	   	matrix1.reset();
	   	// matrix1 keeps this 0.8 darkening scale until tiltLeftSpinFilter is built. Resetting it
	   	// in between would change both rotatedSpinFilter and tiltLeftSpinFilter.
	   	matrix1.setScale(0.8f, 0.8f, 0.8f, 1.0f);
	   			
	   	matrix.reset();
	   	matrix2.reset();
	   	matrix2.setScale(1.1f,0.8f,0.8f, 1f);
	   	// The matrix was just reset, so concatenating with the identity leaves only this scale.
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
		// Here the order is reversed: the 0.8 darkening in matrix1 is applied first, then the
		// rotation.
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
	
		// matrix is not reset here on purpose. It still holds the -45 degree rotation about axis
		// 1, so this scale is applied after that rotation.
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

}
