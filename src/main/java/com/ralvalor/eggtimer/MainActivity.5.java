package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import java.util.Random;

/**
 * Main screen activity; it also receives touch events itself as a View.OnTouchListener. The ad and
 * consent fields are static, so every instance shares them.
 */
public class MainActivity extends Activity implements View.OnTouchListener
{
	
	//Ads and consent state
	static boolean personalizedAds;
	/**
	 * Starts at -1. The Revoke button sets it to 0 before it calls checkConsent.
	 */
	static int consentStatus = -1;
	static boolean adsEnabled2 = true;
	static boolean adminActive;
	static boolean adBuilt;
	static boolean adAttached;
	static FrameLayout adContainer;
	long startTime;
	SoundPool soundPool;
	float screenWidth;
	float screenHeight;
	long elapsedOffset;
	long deleteTime;
	RelativeLayout adLayout;
	float adHeight;
	float adLeft;
	float adRight;
	float adTop;
	AlarmReciever alarmReceiver;
	SharedPreferences preferences;
	NotificationManager notificationManager;
	Handler handler;
	Canvas canvas;
	DrawView drawView;
	Random random;
	
	//Variables
	boolean running = true;
	boolean adsEnabled = true;
	boolean windowHasFocus = false;
	int alarmIdCount = 0;
	//Settings flags
	boolean stayAwake = false;
	boolean showOverRunTime = true;
	boolean onlyAdjustWhenPaused = false;
	/**
	 * Alarm length in milliseconds. The settings dialog only offers 5000, 10000, 30000 or 60000.
	 */
	int alarmLength = 10000; //10 secs default
	boolean alarmIfClosed = true;
	/**
	 * One sound choice per timer, each 0 to 4, picking chimeSoundId0 to chimeSoundId4.
	 */
	int[] alarmSounds = new int[5];
	boolean countDownBeep = true;
	boolean beepAt30s;
	int chimeSoundId0;
	int chimeSoundId1;
	int chimeSoundId2;
	int chimeSoundId3;
	int chimeSoundId4;
	boolean soundOn;
	boolean vibrateEnabled;
	boolean hasVibrator;
	String[] timerNames;
	boolean dialogOpen;
	boolean[] cellSelected;
	boolean[] alertOpen;
	boolean pauseRequested;
	boolean animating;
	boolean editable;
	boolean alarmSounding;

	//Settings dialog
	public void showSettingsDialog()
	{
		// Builds and shows the settings dialog. Every checkbox and radio button starts from the
		// current fields. The fields are only read back when Done is pressed, except stay-awake,
		// which takes effect as soon as it is ticked.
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
			// When adsEnabled is false this block is skipped, so the Revoke button keeps whatever
			// visibility the layout gives it.
			if(adminActive && adsEnabled2)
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
		// Without a vibrator the vibrate box still shows the stored value but cannot be changed.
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

		// Only these four lengths map to a button. Any other stored value leaves all four
		// unchecked, and Done then keeps alarmLength unchanged.
		if (alarmLength==5000) rb01.setChecked(true);
		if (alarmLength==10000) rb02.setChecked(true);
		if (alarmLength==30000) rb03.setChecked(true);
		if (alarmLength==60000) rb04.setChecked(true);

		// With sound off, every control in the dialog clicks silently. With sound on, each control
		// keeps its layout default.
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
			// Copies every control back into the fields and saves them. The reset buttons below
			// update these same controls, so pressing Done after a reset keeps the reset values.
			@Override
			public void onClick(DialogInterface dialog, int which) 
				{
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
		// The dialog must be shown before getButton and the window size are used; before show()
		// the buttons do not exist yet.
		dialog.show();
		// BUTTON1 is the positive (Done) button. Its click sound follows soundOn.
		dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
		// While the dialog is open, the volume keys adjust the music stream.
		dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// The window is 95% of the stored screen size, for example 1080 x 1920 gives 1026 x 1824.
		// Zero x and y keep it exactly centred.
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
							// Ticking cb1 fires its listener further down, which also turns on the
							// keep-screen-on flag. That listener is attached before this Yes
							// button can be pressed.
							if (!stayAwake)
							{
								stayAwake = true;
								cb1.setChecked(true);
							}
							
							// Vibrate is only switched back on when the device has a vibrator;
							// otherwise it keeps its previous value.
							if (hasVibrator)	vibrateEnabled = true;
							cb4.setChecked(vibrateEnabled);
							soundOn = true;
							cb2.setChecked(soundOn);
							
		    				
							// Resets the names, selection and open-alert flags of the five timers.
							// Alarm sounds are left as they are.
							for (int i = 0; i < 5; i++)
							{
								timerNames[i] = ("Egg Timer " + (i+1));
								cellSelected[i] = false;
								alertOpen[i] = false;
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
							// The delete timer restarts from the current time.
							deleteTime = System.currentTimeMillis(); //reset the delete timer
							// animating is true only while setDefaultResetTimes runs and is
							// cleared again just after.
							animating=true;
							setDefaultResetTimes();

							// This loop writes eight names, so timerNames must hold at least eight
							// entries.
							for (int i = 0; i < 8; i++)
							{
								timerNames[i] = ("Egg Timer " + (i+1));
							}
							pauseRequested = false;
							animating=false;
							pauseRequested = false;
							elapsedOffset = 0;
							alarmSounding=false;
							editable=true;
		    				// Saves the reset values at once, without waiting for Done in the
		    				// settings dialog.
		    				savePreferences();
	            		}
	        		});
				AlertDialog dialog = builder.create();
				dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				dialog.show();
				// BUTTON1 is Yes and BUTTON2 is Cancel. Both follow soundOn and must be set after
				// show().
				dialog.getButton(AlertDialog.BUTTON1).setSoundEffectsEnabled(soundOn);
				dialog.getButton(AlertDialog.BUTTON2).setSoundEffectsEnabled(soundOn);
		    }});//End of Reset everything          


		//Revoke consent so the user can set it again
		rv.setOnClickListener(new View.OnClickListener() 
		{
			@Override
		    public void onClick(View v) 
			{
				// Removes the ad from the screen before consent is asked again. The ad view is
				// only detached if it is attached, and it is always dropped so a new one can be
				// built.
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
				// The consent state is reset before checkConsent runs, so the check starts from 0
				// and not from the earlier answer.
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
							// Clears the selection and open-alert flags of all five timers after
							// their state is reset.
							for (int i = 0; i < 5; i++)
							{
								cellSelected[i] = false;
								alertOpen[i] = false;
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
				// The Defaults button's click sound follows soundOn.
				if (soundOn)
				{
					b5.setSoundEffectsEnabled(true);
				}
				else
				{
					b5.setSoundEffectsEnabled(false);
				}

				text1.setText(timerNames[0]);
				text2.setText(timerNames[1]);
				text3.setText(timerNames[2]);
				text4.setText(timerNames[3]);
				text5.setText(timerNames[4]);
	    		//Revert to default names
	        	b5.setOnClickListener(new View.OnClickListener() 
	    		{
	    		    // Only fills the text boxes. Nothing is stored unless OK is pressed.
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
	            			// Only the first five names can be edited. Empty text is stored as an
	            			// empty name.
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

				// Every sound button is silent so that the chime preview is the only sound played
				// on selection.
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

	    	    // Checked states are set before any group listener is attached, so opening the
	    	    // dialog plays no chime. A stored value outside 0 to 4 leaves that row with
	    	    // nothing checked.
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
	        	    	    // A row with nothing checked keeps its earlier value.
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
				// The window is 95% of the stored screen size, for example 1080 x 1920 gives 1026
				// x 1824.
				lp.width = (int) (screenWidth * 0.95f);
				lp.height = (int) (screenHeight * 0.95f);
				lp.x = 0;
				lp.y = 0;
				lp.gravity = Gravity.CENTER;
				dialog.getWindow().setAttributes(lp);


	    		//Set on click listeners for each radiobutton group
	    	    a.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
	    	        // Each group previews the chosen chime once: volume 0.9 on both channels,
	    	        // priority 0, no loop, normal rate. A zero sound ID is treated as not loaded,
	    	        // and nothing is played.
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
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		    {
				// Takes effect on the window immediately, even if the dialog is closed without
				// Done.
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
	

	}
