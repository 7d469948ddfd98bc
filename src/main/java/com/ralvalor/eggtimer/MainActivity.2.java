package com.ralvalor.eggtimer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * timerNames and the eggActive-style arrays are sized 8. The alarm and notification runnables, and
 * the arrays sized 5, cover only timers 0 to 4.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
	/**
	 * Compared with the "RunCount" preference before any finished-timer notification is posted.
	 */
	int runCount = 0;
	int alarmLength = 10000;			//10000 ms (ten seconds) for the length of the alarm.
	/**
	 * This is a boxed Boolean that the alarm runnables unbox in their if tests, so it must never
	 * be set to null. The same holds for alarmActive1 to alarmActive4.
	 */
	Boolean alarmActive0 = false;	//Boolean for alarm 0 is active or not (true/false)
	long alarmFiredAt0;
	Boolean alarmActive1 = false;	//Boolean for alarm 1 is active or not (true/false)
	long alarmFiredAt1;
	Boolean alarmActive2 = false;	//Boolean for alarm 2 is active or not (true/false)
	long alarmFiredAt2;
	Boolean alarmActive3 = false;	//Boolean for alarm 3 is active or not (true/false)
	long alarmFiredAt3;
	Boolean alarmActive4 = false;	//Boolean for alarm 4 is active or not (true/false)
	long alarmFiredAt4;
	/**
	 * Values 0 to 4 select chimeSoundId0 to chimeSoundId4. Value 2 also slows the alarm repeat to
	 * 500 ms.
	 */
	int[] alarmSounds = new int[5];		//int for the alarm sound that is selected.
	RelativeLayout adLayout;
	/**
	 * Must be assigned before any alarm runnable is posted, because they repost themselves on it.
	 */
	Handler handler;
	boolean adsEnabled = true;					//set adsEnabled to true to enable ads - set to false to suppress ads (for testing:)
	Vibrator vibrator;
	SoundPool soundPool;
	int resetSoundId = 0;		//default 0
	int clickSoundId = 0;		//default 0
	int stickySoundId = 0;
	int startSoundId = 0;
	int dingSoundId = 0;		//default 0
	int chimeSoundId0 = 0;
	int chimeSoundId1 = 0;
	int chimeSoundId2 = 0;
	int chimeSoundId3 = 0;
	int chimeSoundId4 = 0;
    boolean[][] isActive = new boolean[5][5];
    boolean[] eggBroken = new boolean[5];
    boolean beepAt30s = true;
    boolean[] eggCracked = new boolean[5];
	/**
	 * These flags and adContainer are static, so they outlive one activity instance. Once
	 * adAttached is true, a new instance never adds its own adLayout.
	 */
	static boolean adLoaded = false;
	static boolean personalizedAds = true;
	static boolean adminActive = false;
	static boolean adRequested = false;
	static boolean adBuilt = false;
	static boolean adAttached = false;
	static FrameLayout adContainer;
	
	float fadeInLevel = 0.5f;
	/**
	 * Field initializers run in declaration order, so fadeOutLevel and volume take fadeInLevel's
	 * 0.5 once, at construction. Later changes to fadeInLevel do not carry over to them.
	 */
	float fadeOutLevel = fadeInLevel;
	float volume = fadeInLevel;
	float fadeStep = 0.05f;
	
	// per-sound volumes
	float hourVolume = 1.0f;
	float chimeVolume0 = 1.0f;   // slot 0
	float chimeVolume1 = 1.0f;   // slot 1
	float chimeVolume2 = 1.0f;   // slot 2
	float chimeVolume3 = 1.0f;   // slot 3
	float chimeVolume4 = 1.0f;   // slot 4
	float extraVolume = 1.0f;
	boolean soundOn = true;
	
	boolean bitmapsLoaded = false;
	
	// loading state
	int loadDuration = 800;
	boolean loading = true;
	
	// preference state
	boolean vibrateEnabled = true;
	
	boolean hasVibrator = false;
	SharedPreferences prefs;
	
	int clickVibrateMs = 50;
	NotificationManager notificationManager;
	int progressStep = 25;
	int progressMax = 50;
	
	int selectedIndex = 0;   // 0-based
	
	String[] timerNames = {
			"Egg Timer 1", "Egg Timer 2", "Egg Timer 3", "Egg Timer 4",
			"Egg Timer 5", "Egg Timer 6", "Egg Timer 7", "Egg Timer 8"
		};
	boolean[] eggWaiting = new boolean[5];
	boolean dialogOpen = false;
	boolean overlayA = false;
	boolean dialogOpen2 = false;
	boolean[] cellArmed = new boolean[5];
	boolean[] eggAlerted = new boolean[5];
	boolean dragActive = false;
	float[] columnFill = new float[5];
	float angleStep = .1f;
	boolean dragging = false;
	boolean needsRedraw = false;
	float ringTextSkew = 1f;
	float scaleY = 1f;
	
	boolean[] eggActive = new boolean[8]; //one for each egg timer
	boolean[] timerPaused = new boolean[8]; //one for each egg timer
	long[] eggStartMillis = new long[8]; //for eggtimers 1-8
	long[] countdownMillis = new long[8]; //for eggtimers 1-8
	long[] eggRemainingStored = new long[8];
	boolean[] slotFinished = new boolean[8];
	boolean hoursBusy = false;
	boolean minutesBusy = false;
	boolean modeThreeActive = false;
	float modeOneOffset = 0;
	float modeOneScroll = 0;
	float modeTwoScroll = 0;
	float modeThreeScroll = 0;
	boolean gestureActive = false;
	String dayText = "";
	boolean listVisible = false;
	/**
	 * angleTable, scaleTable and easeTable are parallel with 15 entries each, so an index must
	 * stay within 0 to 14 for all three. angleTable rises by 6 up to 78, then by only 2 to 80.
	 */
	float[] angleTable = {0, 6f, 12f, 18f, 24f, 30f, 36f, 42f, 48f, 54f, 60f, 66f, 72f, 78f, 80f};
	float[] scaleTable = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.98333335f, 0.96666664f, 0.96666664f, 0.95f, 0.93333334f, 0.9166667f, 0.9f, 0.8833333f, 0.9f};
	/**
	 * Rises from 0 to 1 in shrinking increments and holds at 1.0 for the last two entries.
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

	boolean menuOpen = false;
	boolean pauseRequested = false;	
	boolean bellRinging = false;
	boolean animating = false;
	boolean editable = true;
	boolean alarmSounding = false;
	
	/**
	 * Created once and reused, so each use must reset or overwrite its previous transform.
	 */
	Matrix wheelMatrix = new Matrix();
	
	// Reusable handler for UI work
    final Handler uiHandler = new Handler();

	// Waits until adminActive is set, then runs the consent check
	Runnable startRunnable = new Runnable() {
        public void run() {
			if (adminActive) {
				checkConsent();
			} else {
				// There is no retry limit. It keeps polling every 250 ms for as long as
				// adminActive stays false.
				uiHandler.postDelayed(startRunnable, 250);
			}
        }
    };

    // Builds the ad view once and attaches it to the ad container
	Runnable adCheckRunnable = new Runnable() {
        // If createAdView leaves adBuilt false, nothing is attached and this runnable does not
        // reschedule itself. adContainer must be non-null by the time adBuilt is true.
        public void run() {
			if (adsEnabled == true) {
				if (adBuilt == false)
					createAdView();
				if (adBuilt == true) {
					if (adAttached == false) {
						adContainer.addView(adLayout);
						adAttached = true;
					}
				}
			}
        }
    };
	
	//Egg timer 1 notification handler stuff
	private Runnable eggDoneRunnable0 = new Runnable() {
        // Posts the "Times up" notification for timer 1 (timerNames[0], drawable notification0).
        // prefs must be assigned before it runs.
        public void run() {
		    // Only notify if the stored run count still matches this instance
			int storedRunCount = prefs.getInt("RunCount", runCount);

            // If the "RunCount" preference no longer equals this instance's runCount, nothing is
            // shown. A missing key falls back to runCount, so it always matches and the
            // notification is posted.
            if (runCount == storedRunCount) {
                Resources res2 = getApplicationContext().getResources();
                // The decoded drawable is scaled to the platform's large-icon size. The int cast
                // truncates the dimensions to whole pixels.
                int height = (int) res2.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res2.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.notification0);
                Bitmap r2 = Bitmap.createScaledBitmap(r, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);

                // Request code 0 and an equal Intent are used by all five timers, so they resolve
                // to the same PendingIntent. Tapping any of the notifications opens this activity.
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                // From API 26 the builder needs a channel id, and that channel's importance
                // replaces setPriority, so priority is set only in the older branch. All five
                // timers post to the "eggtimerID0" channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[0] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[0] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
                                    .setWhen(System.currentTimeMillis())
                                    .setPriority(Notification.PRIORITY_DEFAULT);
                }

                Notification newMessageNotification = mBuilder.build();
                // Adds the default notification sound. On API 26 and later, the channel's own
                // sound setting governs what is heard.
                newMessageNotification.defaults |= Notification.DEFAULT_SOUND;
                // Every timer uses notification id 0, so a later finished timer replaces an
                // earlier timer's notification instead of adding a second one.
                notificationManager.notify(0, newMessageNotification);
            }
        }
    };
	/**
	 * Same as eggDoneRunnable0, but for timer 2 with timerNames[1] and drawable notification1. It
	 * uses the same id 0 and the same channel.
	 */
	private Runnable eggDoneRunnable1 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res2 = getApplicationContext().getResources();
                int height = (int) res2.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res2.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.notification1);
                Bitmap r2 = Bitmap.createScaledBitmap(r, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= 26) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[1] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[1] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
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
	 * Same as eggDoneRunnable0, but for timer 3 with timerNames[2] and drawable notification2.
	 */
	private Runnable eggDoneRunnable2 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res2 = getApplicationContext().getResources();
                int height = (int) res2.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res2.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.notification2);
                Bitmap r2 = Bitmap.createScaledBitmap(r, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= 26) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[2] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[2] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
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
	 * Same as eggDoneRunnable0, but for timer 4 with timerNames[3] and drawable notification3.
	 */
	private Runnable eggDoneRunnable3 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res2 = getApplicationContext().getResources();
                int height = (int) res2.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res2.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.notification3);
                Bitmap r2 = Bitmap.createScaledBitmap(r, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= 26) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[3] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[3] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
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
	 * Same as eggDoneRunnable0, but for timer 5 with timerNames[4] and drawable notification4.
	 */
	private Runnable eggDoneRunnable4 = new Runnable() {
        public void run() {
            int storedRunCount = prefs.getInt("RunCount", runCount);

            if (runCount == storedRunCount) {
                Resources res2 = getApplicationContext().getResources();
                int height = (int) res2.getDimension(android.R.dimen.notification_large_icon_height);
                int width = (int) res2.getDimension(android.R.dimen.notification_large_icon_width);
                Bitmap r = BitmapFactory.decodeResource(getResources(), R.drawable.notification4);
                Bitmap r2 = Bitmap.createScaledBitmap(r, width, height, true);

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);
                Notification.Builder mBuilder;

                if (Build.VERSION.SDK_INT >= 26) {
                    mBuilder =
                            new Notification.Builder(MainActivity.this, "eggtimerID0")
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[4] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
                                    .setWhen(System.currentTimeMillis());
                } else {
                    mBuilder =
                            new Notification.Builder(MainActivity.this)
                                    .setAutoCancel(true)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Egg Timer")
                                    .setContentText(timerNames[4] + " - Times up!")
                                    .setSmallIcon(R.drawable.noteicon)
                                    .setLargeIcon(r2)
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
	    // Alarm loop for timer 1. Each run plays the selected chime once and vibrates, then
	    // reposts itself on handler while alarmActive0 holds. Set alarmFiredAt0 and alarmActive0
	    // before the first post. With the default alarmFiredAt0 of 0, the elapsed time is far over
	    // alarmLength, so it plays once and stops.
	    public void run() {
			//Turn off the alarm
			  if (System.currentTimeMillis() - alarmFiredAt0 > alarmLength) {
			      alarmActive0 = false;
			  }
			//Now play the appropriate sound for this timer.
			  if (alarmSounds[0] == 0) {
				  if (chimeSoundId0 != 0) {
					  if (soundOn == true) {
						  // The arguments are left and right volume, priority 0, loop 0 (play
						  // once) and rate 1 (normal speed).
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
            // With alarmLength at 10000 ms, chime 2 repeats every 500 ms, about 20 times. The
            // other chimes repeat every 250 ms, about 40 times. Each tick also vibrates for 150
            // ms.
            if(alarmActive0){
            	//Set the handler to play the sound again for 10 seconds.
            	if (alarmSounds[0] == 2) {
            		handler.postDelayed(this, 500);	//runnable will play the sound once more after x delay ms.
            	} else {
            		handler.postDelayed(this, 250);	//runnable will play the sound once more after x delay ms.
            	}
			  }
        }
    };
	
	//Handler for Egg Timer 2 alarm
	private Runnable alarmRunnable1 = new Runnable() {
	    // Same loop as alarmRunnable0, for timer 2, using alarmFiredAt1, alarmActive1 and
	    // alarmSounds[1].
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
	    // Same loop as alarmRunnable0, for timer 3, using alarmFiredAt2, alarmActive2 and
	    // alarmSounds[2].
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
	    // Same loop as alarmRunnable0, for timer 4, using alarmFiredAt3, alarmActive3 and
	    // alarmSounds[3].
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
  	    // Same loop as alarmRunnable0, for timer 5, using alarmFiredAt4, alarmActive4 and
  	    // alarmSounds[4].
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
    
  
}
