/*
 * Shows the alarm for a finished egg timer. It works out which timer fired from the intent extra
 * and reads user settings from shared preferences. It plays a short sound at once and vibrates,
 * then runs a repeating ticker on a Handler that replays the chosen sound and vibrates until a
 * short timeout ends. It also shows a dialog naming the timer. Pressing Ok stops the ringing and
 * closes the task. Leaving the screen in onStop halts the ticker and frees the sound pool.
 */
package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ShowAlarm extends Activity {

	// user setable vars
	boolean soundOn = true;
	/**
	 * Always 0 to 4, because it is set only from the Egg0..Egg4 extras and defaults to 0.
	 */
	int timerIndex = 0;
	boolean vibrateOn = true;

	boolean hasVibrator = false;
	int vibrateDuration = 200;

	/**
	 * Holds each timer's sound choice from preferences; an entry of 0 to 4 picks one of five raw
	 * sounds.
	 */
	int alarmSounds[] = new int[5];

	/**
	 * Only the first five entries are stored in or loaded from preferences.
	 */
	String timerNames[] = { "Egg Timer 1", "Egg Timer 2", "Egg Timer 3", "Egg Timer 4", "Egg Timer 5",
			"Egg Timer 6", "Egg Timer 7", "Egg Timer 8" };

	/**
	 * While true, the ticker reposts itself; it is cleared by the timeout or by the Ok button.
	 */
	boolean ringing = false;
	boolean slowRepeat = false;

	long startTime;

	/**
	 * Ringing length in milliseconds, measured from startTime.
	 */
	int alarmTimeout = 1400;

	float screenWidth, screenHeight;

	MediaPlayer mediaPlayer;
	SoundPool soundPool;

	/**
	 * 0 means nothing is loaded, and the ticker then skips playback.
	 */
	int soundId = 0;

	SharedPreferences prefs;

	Handler handler;
	Vibrator vibrator;

	// main loop
	private Runnable ticker = new Runnable() {
		// Each run plays and vibrates before it decides whether to repost, so the run that sees
		// the timeout still sounds once. For example, with a first post at 500 ms and 250 ms
		// repeats, runs fall at 500, 750, 1000, 1250 and 1500 ms. The run at 1500 ms is past 1400
		// and is the last one, giving five plays. With slowRepeat, runs fall at 500, 1000 and 1500
		// ms.
		public void run() {

			// duration timeout
			if (System.currentTimeMillis() - startTime > alarmTimeout) {
				ringing = false;
			}

			// sound
			if (soundId != 0) {
				if (soundOn) {
					soundPool.play(soundId, 1, 1, 0, 0, 1);
				}
			}

			// vibrate
			if (hasVibrator && vibrateOn) {
				vibrator.vibrate(vibrateDuration);
			}

			if (ringing) {
				if (slowRepeat)
					handler.postDelayed(this, 500);
				else
					handler.postDelayed(this, 250);
			}

		}

	};

	/**
	 * Preferences are loaded after the vibrator check, so a stored vibrateOn replaces the detected
	 * default. The ticker still checks hasVibrator.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("kwl", "on Create");

		// setup
		ringing = false;
		slowRepeat = false;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		hasVibrator = vibrator.hasVibrator();
		if (hasVibrator)
			vibrateOn = true;
		else
			vibrateOn = false;
		soundOn = true;

		// preferences and defaults
		loadPreferences();

		handler = new Handler();

		// If several extras are present, the last one checked wins; with none, timer 0 is used.
		Intent intent = getIntent();
		timerIndex = 0;

		if (intent.hasExtra("Egg0"))
			timerIndex = 0;
		if (intent.hasExtra("Egg1"))
			timerIndex = 1;
		if (intent.hasExtra("Egg2"))
			timerIndex = 2;
		if (intent.hasExtra("Egg3"))
			timerIndex = 3;
		if (intent.hasExtra("Egg4"))
			timerIndex = 4;

		if (soundOn) {

			mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.tweet3);
			mediaPlayer.start();

		}

		if (hasVibrator && vibrateOn) {
			vibrator.vibrate(vibrateDuration);
		}

		// common sound stuff
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		// set sounds			
		int whichSound = alarmSounds[timerIndex];

		// A stored sound index outside 0..4 loads nothing, which leaves soundId at 0 so the ticker
		// stays silent.
		if (whichSound == 0)
			soundId = soundPool.load(this, R.raw.tweet, 1);
		if (whichSound == 1)
			soundId = soundPool.load(this, R.raw.bell, 1);
		if (whichSound == 2) {
			soundId = soundPool.load(this, R.raw.tweet3, 1);
			slowRepeat = true;
		}
		if (whichSound == 3)
			soundId = soundPool.load(this, R.raw.abc, 1);
		if (whichSound == 4)
			soundId = soundPool.load(this, R.raw.duh, 1);

		// startTime must be set before the ticker is posted, because the timeout is measured from
		// it.
		startTime = System.currentTimeMillis();
		ringing = true;

		// run alarm loop
		handler.postDelayed(ticker, 500);
		
		 LayoutInflater li = LayoutInflater.from(this);
	        View promptsView = null;
	        
	        // Each timer has its own layout. Every layout must contain textView1 for the lookup
	        // below.
	        if(timerIndex==0)
	        	promptsView = li.inflate(R.layout.alarm0, null);
	        else if(timerIndex==1)
	        	promptsView = li.inflate(R.layout.alarm1, null);
	        else if(timerIndex==2)
	        	promptsView = li.inflate(R.layout.alarm2, null);
	        else if(timerIndex==3)
	        	promptsView = li.inflate(R.layout.alarm3, null);
	        else if(timerIndex==4)
	        	promptsView = li.inflate(R.layout.alarm4, null);
	        
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	         
	        alertDialogBuilder.setView(promptsView);
	        TextView tx = (TextView) promptsView.findViewById(R.id.textView1);
	        tx.setText(timerNames[timerIndex]+" has finished!");
	        
	        alertDialogBuilder
			.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
				    // Clearing ringing stops further reposts. Calling finishAndRemoveTask on API
				    // 21 and up also drops the separate task that the receiver opened.
				    public void onClick(DialogInterface dialog, int which) {
				    	 ringing = false;
				         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		                        finishAndRemoveTask();
		                    else
		                        finish();
				    }
				});
			
			AlertDialog alert = alertDialogBuilder.create();
			alert.show();	
			alert.getButton(AlertDialog.BUTTON_POSITIVE);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	protected void onPause() {
		super.onPause();

	}

	/**
	 * Removing the callbacks stops the loop. Zeroing soundId keeps any later tick from playing on
	 * the released pool.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (handler != null)
			handler.removeCallbacks(ticker);

		soundPool.release();
		soundId = 0;

	}

	/**
	 * The MediaPlayer exists only if soundOn was true in onCreate, hence the null check.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null)
			mediaPlayer.release();
	}

	/**
	 * For every missing key, the current field value is written first. The read-back below then
	 * returns either the stored value or that same default, and the defaults persist on first run.
	 */
	private void loadPreferences() {

		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		SharedPreferences.Editor edt = prefs.edit();

		if (!prefs.contains("SoundOn")) {
			edt.putBoolean("SoundOn", soundOn);
		}

		if (!prefs.contains("vibrateOn")) {
			edt.putBoolean("vibrateOn", vibrateOn);
		}

		for (int i = 0; i < 5; i++) {
			if (!prefs.contains("TimerNames" + i)) {
				edt.putString("TimerNames" + i, timerNames[i]);
			}
			if (!prefs.contains("AlarmSound" + i)) {
				edt.putInt("AlarmSound" + i, alarmSounds[i]);
			}
		}

		// commit writes synchronously, so the reads that follow see the defaults just stored.
		edt.commit();

		soundOn = prefs.getBoolean("SoundOn", soundOn);
		vibrateOn = prefs.getBoolean("vibrateOn", vibrateOn);

		for (int i = 0; i < 5; i++) {
			timerNames[i] = prefs.getString("TimerNames" + i, timerNames[i]);
			alarmSounds[i] = prefs.getInt("AlarmSound" + i, alarmSounds[i]);
		}

	}

}
