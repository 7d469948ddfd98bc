package com.ralvalor.eggtimer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;

/**
 * This activity holds the state of five timers in parallel arrays indexed 0..4, and the selected
 * timer's index is kept in selectedIndex.
 */
public class MainActivity extends Activity implements View.OnTouchListener {
	static boolean started;
	static int savedIndex = -1;
	static boolean restored;
	long alarmFiredAt0;
	long alarmFiredAt1;
	long alarmFiredAt2;
	long alarmFiredAt3;
	long alarmFiredAt4;
	long loadStartTime;
	Bitmap backdropBitmap;
	Vibrator vibrator;
	float dialWidth;
	SoundPool soundPool;
	float backgroundX;
	float backgroundY;
	float faceX;
	float faceY;
	float gaugeX;
	float gaugeY;
	float tickWidth;
	float tickHeight;
	float tickY;
	float tickCenterX;
	float indicatorOffsetX;
	float indicatorOffsetY;
	float smallEggOffsetX;
	float smallEggOffsetY;
	float columnStartX;
	float columnY;
	float columnSpacing;
	float timeFrameY;
	float timeFrameX;
	float timeFrameWidth;
	float screenWidth;
	float screenHeight;
	float dialRingX;
	float dialRingY;
	float eggX;
	float eggY;
	float padY;
	float infoX;
	float infoY;
	float titleX;
	float titleY;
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
	float columnHeight;
	float nameX;
	float nameY;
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
	float fillHeight;
	String hoursText;
	String minutesText;
	String secondsText;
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
	long remainingMs;
	long elapsedOffset;
	long lastFrameTime;
	long lastTickTime;
	float countdownTextOffsetX;
	float numH;
	float alarmX;
	float alarmY;
	float numZ;
	float rowHeight;
	Bitmap gaugeFrame2Bitmap;
	Bitmap gaugeFrame3Bitmap;
	Bitmap gaugeFrame4Bitmap;
	Bitmap gaugeFrame5Bitmap;
	Bitmap gaugeAltFrame0Bitmap;
	Bitmap gaugeAltFrame1Bitmap;
	Bitmap gaugeAltFrame2Bitmap;
	Bitmap gaugeAltFrame3Bitmap;
	Bitmap gaugeAltFrame4Bitmap;
	Bitmap gaugeAltFrame5Bitmap;
	Bitmap digit5;
	Bitmap digit0;
	Bitmap digit1;
	Bitmap digit2;
	Bitmap digit3;
	Bitmap digit4;
	Bitmap hourRingBitmap;
	Bitmap crack1Bitmap;
	Bitmap crack2Bitmap;
	Bitmap crack3Bitmap;
	Bitmap indicatorBitmap;
	Bitmap cupShadowBitmap;
	Bitmap cupBitmap;
	Bitmap cupRimBitmap;
	Bitmap fillBitmap;
	Bitmap fillRimBitmap;
	long flipStartTime;
	long deleteTime;
	long finishedAt;
	Bitmap dialRingBitmap;
	Bitmap faceBitmap;
	Bitmap digitalTimeBitmap;
	Bitmap digitalFillBitmap;
	Bitmap pad;
	Bitmap info;
	Bitmap hourFillBitmap;
	Bitmap hourFillRimBitmap;
	Bitmap timeFrame;
	Bitmap shadowBitmap;
	Bitmap delLit;
	Bitmap top;
	Bitmap topLit;
	Bitmap gaugeFrame0Bitmap;
	Bitmap gaugeFrame1Bitmap;
	ColorMatrixColorFilter squashFilter;
	ColorMatrixColorFilter tiltLeftFilter;
	ColorMatrixColorFilter tallFilter;
	ColorMatrixColorFilter tintFilterAlt2;
	ColorMatrixColorFilter stretchedFilter;
	ColorMatrixColorFilter stretchedWideFilter;
	ColorMatrixColorFilter squeezedFilter;
	ColorMatrixColorFilter desaturatedFilter;
	ColorMatrixColorFilter flatSquashFilter;
	Bitmap majorTickRightBitmap;
	Bitmap crackRight1Bitmap;
	Bitmap crackRight3Bitmap;
	Bitmap alarmBitmap;
	Paint brandPaint;
	Paint appNamePaint;
	Paint pressed;
	Paint eggPaint;
	Paint dispPaint;
	Paint countdownPaint;
	Paint digitPaint;
	Paint goldShadowFillPaint;
	Paint centerLargePaint;
	Paint centerMediumPaint;
	Paint centerSmallPaint;
	Paint centerTinyPaint;
	Paint daysPaint;
	Paint flashPaint;
	Paint scrollPanelPaint;
	Paint highlightPaint;
	ColorMatrixColorFilter iconFilter0;
	ColorMatrixColorFilter brightGrayFilter;
	ColorMatrixColorFilter iconFilter2;
	ColorMatrixColorFilter iconFilter3;
	ColorMatrixColorFilter enlargedFilter;
	AlarmReciever alarmReceiver;
	Handler handler;
	Canvas canvas;
	boolean enabled = true;
	boolean pending = false;
	boolean ready = true;
	boolean showOverRunTime = true;
	/**
	 * This is how long, in ms after zero, a finished column keeps flashing.
	 */
	int alarmLength = 10000;
	boolean loadingEnabled = false;
	int loadStep = 0;
	int progressDenominator = 51;
	Boolean alarmActive0 = false;
	Boolean alarmActive1 = false;
	Boolean alarmActive2 = false;
	Boolean alarmActive3 = false;
	Boolean alarmActive4 = false;
	int[] alarmSounds = new int[5];
	boolean countdownBeeps = true;
	/**
	 * The first index is the timer slot and the second is the countdown beep slot, 0..4.
	 */
	boolean[][] countdownBeeped;
	boolean[] finalBeeped;
	boolean beepAt30s;
	boolean[] warningPlayed;
	int finishSoundId;
	int tickSoundId;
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
	boolean bitmapsLoaded;
	int loadDuration;
	boolean loading;
	boolean hasVibrator;
	boolean vibrationEnabled;
	int selectedIndex;
	String[] timerNames;
	boolean dialogOpen;
	boolean overlayA;
	boolean dialogOpen2;
	boolean[] cellArmed;
	boolean[] eggAlerted;
	boolean dragActive;
	/**
	 * Each cell's fill level is a percentage from 0 to 100.
	 */
	float[] columnFill;
	float angleStep;
	boolean dragging;
	boolean needsRedraw;
	float skX;
	float scaleY;
	boolean[] eggActive;
	boolean[] timerPaused;
	long[] eggStartMillis;
	long[] countdownMillis;
	long[] eggRemainingStored;
	boolean[] slotFinished;
	boolean hoursBusy;
	boolean minutesBusy;
	boolean modeThreeActive;

	/**
	 * This drawing thread renders either the loading screen or the five timer columns plus the
	 * large dial of the selected timer.
	 */
	public class TimerView extends SurfaceView implements Runnable {

		@Override
		public void run() {
			// When the surface is not valid, the loop spins without sleeping until it becomes
			// valid.
			while (running) {
				if (!holder.getSurface().isValid()) {
					continue;
				}
				lastTickTime = System.currentTimeMillis();
				// lastFrameTime holds the previous frame's tick time, so this difference is zero
				// or negative in practice and the 15 ms sleep runs on every pass; that sleep sets
				// the frame pace.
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
						if (bitmapsLoaded)
							canvas.drawBitmap(backdropBitmap, backgroundX, backgroundY, null);
						float settingsLoader;
						// The arc shows the lesser of load progress (loadStep out of
						// progressDenominator) and elapsed time out of loadDuration. Step 17 of 51
						// is 120 degrees; if the time share is 180 degrees, 120 is drawn.
						final float hier = (loadStep * 360f) / progressDenominator;
						final float los = ((lastTickTime - loadStartTime) * 360f) / loadDuration;
						settingsLoader = (los < hier) ? los : hier;
						if (settingsLoader > 360) {
							settingsLoader = 360;
						}
						// One tally is drawn per degree, ramping from alpha 50 to 200. Once the
						// arc passes 120 degrees, the earliest tallies are lifted by 54; at 200
						// degrees, those below 120 are lifted.
						for (float x = 0; x < settingsLoader; x++) {
							int alpha = (int) (50f + (150f * x / 360f));
							if (settingsLoader > 120f) {
								if (x < ((settingsLoader - 120f) * 1.5f)) {
									alpha = (int) (104f + (150f * x / 360f));
								}
							}
							talliesPaint.setAlpha(alpha);
							final float kh = (float) (x / 180f * Math.PI);
							final float tih = (float) (0.2f * textSize * Math.cos(kh));
							final float tiv = (float) (0.2f * textSize * Math.sin(kh));
							canvas.drawLine(0.5f * screenWidth + tih, 0.7f * screenHeight + tiv,
									0.5f * screenWidth + 0.7f * tih, 0.7f * screenHeight + 0.7f * tiv, talliesPaint);
						}
						final float textW = textPaint.measureText("Loading");
						canvas.drawText("Loading", 0.5f * screenWidth - textW * 0.5f, 0.685f * screenHeight + 0.04f * textSize,
								textPaint);
						final float titleW = titlePaint.measureText("Egg Timer");
						canvas.drawText("Egg Timer", 0.5f * screenWidth - titleW * 0.5f, 0.1f * screenHeight + 0.04f * textSize,
								titlePaint);
						// The loading screen stays up until both loadDuration has passed and
						// loadingEnabled is set, even if the arc is already full.
						if (((lastTickTime - loadStartTime) > loadDuration) & loadingEnabled) {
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
						// The time since the last drawn frame, in ms, scales the fill and panel
						// animations so their speed does not depend on frame rate.
						float ttu = lastTickTime - lastFrameTime;
						int si = selectedIndex;

						// raise or lower the fill of alerted eggs
						for (int x = 0; x < 5; x++) {
							if (eggAlerted[x]) {
								if (cellArmed[x]) {
									if (!dragActive | (si != x)) {
										if (columnFill[x] < 100) {
											columnFill[x] += (angleStep * ttu);
											if (columnFill[x] > 100)
												columnFill[x] = 100;
										}
									}
								} else {
									if (columnFill[x] > 0) {
										columnFill[x] -= (2f * angleStep * ttu);
										if (columnFill[x] < 0)
											columnFill[x] = 0;
										if (columnFill[x] == 0)
											eggAlerted[x] = false;
									}
								}
							}
						}

						float rngV = columnStartX;

						// one column per timer
						for (int x = 0; x < 5; x++) {

							// A paused timer keeps its remaining time in countdownMillis. A
							// running one subtracts the time since eggStartMillis, and an inactive
							// one shows eggRemainingStored.
							final int columnTop = (int) columnY;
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
							if ((remainingMs <= 0) & (eggActive[x]) & !timerPaused[x]) { // has finished
								// slotFinished latches the finish so the alarm starts only once.
								// It is cleared in the else branch whenever this slot has time
								// left, is inactive or is paused.
								if (!(slotFinished[x])) { // has finished, first time
									slotFinished[x] = true;
									// start repeating the alarm
									if (remainingMs > -1000) {

										// While dialogOpen is set, no alarm is posted and
										// eggAlerted stays false, but cellArmed is still set just
										// below.
										if (!dialogOpen) {
											if (x == 0) {
												alarmFiredAt0 = System.currentTimeMillis();
												// alarmFiredAt is refreshed on every finish, but the
												// alarmActive guard stops a second runnable being
												// posted while one is still running.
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
								if (x == 0) {
									flashPaint.setColorFilter(squashFilter);
								}
								if (x == 1) {
									flashPaint.setColorFilter(brightGrayFilter);
								}
								if (x == 2) {
									flashPaint.setColorFilter(tintFilterAlt2);
								}
								if (x == 3) {
									flashPaint.setColorFilter(flatSquashFilter);
								}
								if (x == 4) {
									flashPaint.setColorFilter(stretchedFilter);
								}
								flashPaint.setAlpha(40);
								// The column flashes only during the first alarmLength ms after
								// zero, and never on the selected column, which has the large
								// dial.
								if ((remainingMs > -alarmLength) & (remainingMs < 0)) {
									// flash the column while the alarm is sounding
									if (x != si) {
										final float abd = (remainingMs % 1000) * 0.5f;
										if (abd < 250) {
											flashPaint.setAlpha((int) (abd));
										} else {
											flashPaint.setAlpha((int) (2 + 250 - (abd - 250)));
										}
										if ((x == 0) & alarmActive0)
											canvas.drawRect(rngV, columnTop, rngV + columnWidth, columnTop
													+ columnHeight, flashPaint);
										if ((x == 1) & alarmActive1)
											canvas.drawRect(rngV, columnTop, rngV + columnWidth, columnTop
													+ columnHeight, flashPaint);
										if ((x == 2) & alarmActive2)
											canvas.drawRect(rngV, columnTop, rngV + columnWidth, columnTop
													+ columnHeight, flashPaint);
										if ((x == 3) & alarmActive3)
											canvas.drawRect(rngV, columnTop, rngV + columnWidth, columnTop
													+ columnHeight, flashPaint);
										if ((x == 4) & alarmActive4)
											canvas.drawRect(rngV, columnTop, rngV + columnWidth, columnTop
													+ columnHeight, flashPaint);
									}
								}

							} else {
								slotFinished[x] = false;

								if ((remainingMs >= 30000) & (remainingMs < 31000) & (x != si)) {
									// 30 second warning flash
									if (beepAt30s) {
										if (x == 0) {
											flashPaint.setColorFilter(squashFilter);
										}
										if (x == 1) {
											flashPaint.setColorFilter(brightGrayFilter);
										}
										if (x == 2) {
											flashPaint.setColorFilter(tintFilterAlt2);
										}
										if (x == 3) {
											flashPaint.setColorFilter(flatSquashFilter);
										}
										if (x == 4) {
											flashPaint.setColorFilter(stretchedFilter);
										}
										flashPaint.setAlpha(40);
										// This gives a triangle fade once per second. At 30,600
										// ms, abd is 300, so alpha is 502 - 300 = 202; at 30,100
										// ms it is 50.
										final float abd = (remainingMs % 1000) * 0.5f;
										if (abd < 250) {
											flashPaint.setAlpha((int) (abd)); // fade in and out once per second
										} else {
											flashPaint.setAlpha((int) (2 + 250 - (abd - 250)));
										}
										canvas.drawRect(rngV, columnTop, rngV + columnWidth, columnTop + columnHeight, flashPaint);
									}
								}
							}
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

							canvas.drawBitmap(cupShadowBitmap, cupShadowOffsetX + rngV, columnY + cupShadowOffsetY, null);
							canvas.drawBitmap(indicatorBitmap, indicatorOffsetX + rngV, columnY + indicatorOffsetY, eggPaint);
							if (eggAlerted[x]) {

								// The fill is pushed down by the unfilled share of its height. At
								// a fill of 25, it moves down 75% of smallFillHeight.
								final float fillShrunken = smallFillHeight * ((float) 100 - columnFill[x]) * 0.01f;

								canvas.drawBitmap(fillBitmap, smallFillOffsetX + rngV, columnY + smallFillOffsetY + fillShrunken, null);
								canvas.drawBitmap(fillRimBitmap, smallFillRimOffsetX + rngV, columnY + smallFillRimOffsetY
										+ fillShrunken, eggPaint);

								canvas.drawBitmap(cupRimBitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY, eggPaint);

							} else {
								if (cellArmed[si]) {
									canvas.drawBitmap(cupBitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY, eggPaint);
									canvas.drawBitmap(crackRight3Bitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY, eggPaint);

								} else {

									if ((remainingMs >= 0) & (remainingMs < 1000)) {
										canvas.drawBitmap(cupBitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY, eggPaint);

										if (remainingMs > 700) {
											canvas.drawBitmap(crackRight1Bitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY,
													eggPaint);
										} else {
											if ((remainingMs >= 450) & (remainingMs < 700)) {
												canvas.drawBitmap(crackRight1Bitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY,
														eggPaint);
											} else {
												canvas.drawBitmap(crackRight1Bitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY,
														eggPaint);
											}
										}
									} else {
										canvas.drawBitmap(cupBitmap, smallEggOffsetX + rngV, columnY + smallEggOffsetY, eggPaint);
									}
								}
							}

							if (remainingMs < 0) {
								canvas.drawBitmap(digit5, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);

							} else {

								// This is the tens digit of the seconds within the current minute.
								// 83,400 ms gives 23,400, then 2.34, so digit2 is drawn; an
								// overrun draws digit5.
								int secondsShown = (int) Math.floor((remainingMs % 60000) / 10000.0f);
								if ((secondsShown < 0) | (secondsShown > 5)) {
									secondsShown = 0;
								}
								if (secondsShown == 0) {
									canvas.drawBitmap(digit0, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);
								}
								if (secondsShown == 1) {
									canvas.drawBitmap(digit1, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);
								}
								if (secondsShown == 2) {
									canvas.drawBitmap(digit2, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);
								}
								if (secondsShown == 3) {
									canvas.drawBitmap(digit3, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);
								}
								if (secondsShown == 4) {
									canvas.drawBitmap(digit4, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);
								}
								if (secondsShown == 5) {
									canvas.drawBitmap(digit5, smallGaugeOffsetX + rngV, columnY + smallGaugeOffsetY, eggPaint);
								}
							}

							long elapsed = remainingMs;
							// scale factor for the tick offsets
							final float scline = columnWidth / 1000.0f * 295.5f;

							float faceRim;
							// stp counts 5-second steps within the current hour, plus one; 720
							// steps (12 * 60) make a full turn. Ten minutes left gives 600000 /
							// 5000 + 1 = 121 steps, which is 121 / 719 * 360, about 60.6 degrees.
							final long buw = elapsed % 3600000L;
							// calculate hours of remaining time
							int remH = Math.round(elapsed / 3600000.0f);

							int stp = (int) (Math.floor(buw / 5000.0f) + 1);
							if (remainingMs < 0)
								stp = 0;
							// prevent negative value for negative durations
							if (stp < 0)
								stp = 12 * 60 - 1;
							// In the last 5 s of an hour, stp reaches 720, which wraps to 0.
							if (stp > (12 * 60 - 1))
								stp = 0; // cannot be more than 12 hours

							final float pdegs = stp / (float) (12 * 60 - 1) * 360;
							faceRim = pdegs;
							// The angle is brought into (-180, 180] so that its sign tells which
							// side of centre the mark lies.
							while (faceRim > 180) { // over halfway
								faceRim -= 360;
							}
							// There are twelve marks 30 degrees apart, labelled 0, 55, 50 ... 5.
							// Only marks within 80 degrees of the front are drawn.
							for (int ip = 0; ip < 12; ip++) {
								int numCool = 12 - ip;
								if ((faceRim > -80) & (faceRim < 80)) {
									final float angled = Math.abs(faceRim);
									int z = -1;
									boolean nb = false;
									// This is a linear search for the first angleTable entry above
									// the angle. The table must increase and hold an entry above
									// 80, the largest angle drawn, or z runs past the end.
									while (nb == false) {
										z++;
										if (angleTable[z] > angled)
											nb = true;
									}
									// Moving z up from 0 keeps z - 1 in range. For an angle below
									// the first entry, the fraction goes negative and the first
									// segment is extrapolated.
									if (z == 0)
										z++;
									float upolura = angleTable[z] - angleTable[z - 1];
									float ersin = angled - angleTable[z - 1];
									// This is the fraction of the way between the two neighbouring
									// entries. With neighbours 20 and 30, an angle of 25 gives
									// 0.5.
									float invertedNui = (float) ersin / upolura;
									// where between adjacent values
									final float barManula = easeTable[z - 1] + (easeTable[z] - easeTable[z - 1])
											* invertedNui;
									final float czara = scaleTable[z - 1] + invertedNui
											* (scaleTable[z] - scaleTable[z - 1]);
									float horizontalMove;
									if (faceRim < 0)
										horizontalMove = -barManula * scline;
									else
										horizontalMove = barManula * scline;
									final float cosT = (float) (Math.cos(faceRim / 180f * Math.PI));
									final float bH = smallTickWidth * cosT;
									final float bX = smallTickCenterX + rngV - horizontalMove - 0.5f * bH;
									wheelMatrix.reset();
									// The bitmap is squeezed horizontally by cos to look like a
									// turning drum and vertically by the interpolated scale.
									// Shifting down by (1 - czara) * height keeps its bottom edge
									// fixed.
									wheelMatrix.postScale(cosT, czara);
									wheelMatrix.postTranslate(bX, columnY + smallTickOffsetY + (1f - czara) * smallTickHeight);
									canvas.drawBitmap(majorTickRightBitmap, wheelMatrix, eggPaint);

									scaleY = cosT;
									if (faceRim > 0) {
										skX = (1.0f - cosT) * -0.17f;
									} else {
										skX = (1.0f - cosT) * 0.17f;
									}
									centerSmallPaint.setTextScaleX(scaleY);
									centerSmallPaint.setTextSkewX(skX);

									float bX2 = smallTickCenterX + rngV - 0.985f * horizontalMove;
									int abd;
									// Labels fade beyond 60 degrees at 12 alpha per degree, so at
									// 79 degrees the alpha is 255 - 228 = 27.
									if (angled > 60) {
										abd = (int) (255 - ((angled - 60) * 12));
									} else {
										abd = 255;
									}
									centerLargePaint.setAlpha(abd);
									String numShown = String.valueOf(numCool * 5);
									if (numCool == 12)
										numShown = "0";

									canvas.drawText(numShown, bX2, columnY + smallTickTextY, centerSmallPaint);
									if ((numCool == 12) & (remH > 0)) {
										centerTinyPaint.setTextSkewX(skX * 1.4f);
										centerTinyPaint.setTextScaleX(scaleY);
										String hrsShown = ("+" + String.valueOf(remH) + " hr");
										bX2 = smallTickCenterX + rngV - horizontalMove * 0.9f;
										centerTinyPaint.setAlpha(abd);
										canvas.drawText(hrsShown, bX2, columnY + smallTickHourTextY, centerTinyPaint);
									}
								}
								faceRim += (360 / 12);
								if (faceRim > 180) {
									faceRim -= 360;
								}
							}

							// last seconds countdown
							if ((remainingMs > 0) & (remainingMs < 6000)) {
								if (x == 0) {
									countdownPaint.setColorFilter(squashFilter);
								}
								if (x == 1) {
									countdownPaint.setColorFilter(desaturatedFilter);
								}
								if (x == 2) {
									countdownPaint.setColorFilter(tiltLeftFilter);
								}
								if (x == 3) {
									countdownPaint.setColorFilter(squeezedFilter);
								}
								if (x == 4) {
									countdownPaint.setColorFilter(tallFilter);
								}
								final String countShown = String.valueOf((int) Math.floor(remainingMs / 1000.0f));
								canvas.drawText(countShown, countdownTextOffsetX + rngV, columnTop + columnHeight * 0.63f,
										countdownPaint);
								if (countdownBeeps) {
									// The beep slot is the whole second minus one, clamped to
									// 0..4. 5,400 ms gives slot 4 and 1,300 ms gives slot 0; 0.x s
									// also maps to 0, so the last second plays no tick and gets
									// the finish sound instead.
									int beep = (int) (Math.floor(remainingMs / 1000.0f) - 1.0);
									if (beep < 0)
										beep = 0;
									if (beep > 4)
										beep = 4;
									if (!countdownBeeped[x][beep]) {
										// The slot is marked as beeped even when sound is
										// suppressed by an open picker, so a missed tick is not
										// played late.
										if (!hoursBusy && !minutesBusy && !modeThreeActive && soundEnabled && tickSoundId != 0)
											soundPool.play(tickSoundId, tickVolume, tickVolume, 0, 0, 1.0f);
										countdownBeeped[x][beep] = true;
									}
								}
								// The finish sound plays once per slot in the final second,
								// guarded by finalBeeped.
								if (remainingMs < 1000 && !finalBeeped[x]) {
									if (!hoursBusy && !minutesBusy && !modeThreeActive && soundEnabled && finishSoundId != 0)
										soundPool.play(finishSoundId, finishVolume, finishVolume, 0, 0, 1.0f);
									finalBeeped[x] = true;
								}
							}

							// 30 second warning sound
							if (remainingMs >= 30000 && remainingMs < 31000 && beepAt30s && !warningPlayed[x]) {
								if (!hoursBusy && !minutesBusy && !modeThreeActive) {
									if (alarmSounds[x] == 0 && warningSoundId0 != 0 && soundEnabled)
										soundPool.play(warningSoundId0, warningVolume0, warningVolume0, 0, 0, 1.0f);
									if (alarmSounds[x] == 1 && warningSoundId1 != 0 && soundEnabled)
										soundPool.play(warningSoundId1, warningVolume1, warningVolume1, 0, 0, 1.0f);
									if (alarmSounds[x] == 2 && warningSoundId2 != 0 && soundEnabled)
										soundPool.play(warningSoundId2, warningVolume2, warningVolume2, 0, 0, 1.0f);
									if (alarmSounds[x] == 3 && warningSoundId3 != 0 && soundEnabled)
										soundPool.play(warningSoundId3, warningVolume3, warningVolume3, 0, 0, 1.0f);
									if (alarmSounds[x] == 4 && warningSoundId4 != 0 && soundEnabled)
										soundPool.play(warningSoundId4, warningVolume4, warningVolume4, 0, 0, 1.0f);
									if (vibrationEnabled && hasVibrator)
										vibrator.vibrate(150);
								}
								warningPlayed[x] = true;
							}

							rngV += columnSpacing;
						}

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

						// elapsedOffset still holds the previous frame's remaining time, so
						// finishedAt is stamped only on the frame where the selected timer goes
						// from above zero to below it. A previous value of exactly 0 leaves
						// finishedAt unchanged.
						if (remainingMs < 0) {
							alarmSounding = true;
							if (elapsedOffset > 0) {
								finishedAt = System.currentTimeMillis();

								editable = false;
							}
						} else
							alarmSounding = false;
						elapsedOffset = remainingMs;

						if (si == 0)

							daysPaint.setColorFilter(squashFilter);

						if (si == 1)

							daysPaint.setColorFilter(desaturatedFilter);
						if (si == 2)

							daysPaint.setColorFilter(tiltLeftFilter);
						if (si == 3)

							daysPaint.setColorFilter(squeezedFilter);

						if (si == 4)

							daysPaint.setColorFilter(tallFilter);

						// One day is 86,400,000 ms. The overrun text is drawn only while the timer
						// is less than a day past zero.
						float dfr = 60 * 60 * 24 * 1000;
						final float remD = remainingMs / dfr;

						if ((remainingMs < 0) & showOverRunTime) {
							String daysShown = formatDuration(remainingMs);
							if (remD > -1) {
								final float daysW = daysPaint.measureText("+" + daysShown);
								canvas.drawText("+" + daysShown, numH - 0.5f * daysW, numZ, daysPaint);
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

						canvas.drawBitmap(faceBitmap, faceX, faceY, null);
						canvas.drawBitmap(dialRingBitmap, dialRingX, dialRingY, eggPaint);
						if (eggAlerted[si]) {
							final float fillShrunken = fillHeight * ((float) 100 - columnFill[si]) * 0.01f;
							canvas.drawBitmap(hourFillBitmap, fillX, fillY + fillShrunken, null);
							canvas.drawBitmap(hourFillRimBitmap, fillRimX, fillRimY + fillShrunken, eggPaint);
							canvas.drawBitmap(digitalFillBitmap, eggX, eggY, eggPaint);
						} else {
							if (cellArmed[si]) {
								canvas.drawBitmap(digitalTimeBitmap, eggX, eggY, eggPaint);
								canvas.drawBitmap(crack3Bitmap, eggX, eggY, eggPaint);

							} else {

								// In the last second the large egg cracks in stages: crack1 above
								// 700 ms, crack2 from 450 up to 700 ms, and crack3 below 450 ms.
								if ((remainingMs >= 0) & (remainingMs < 1000)) {
									canvas.drawBitmap(digitalTimeBitmap, eggX, eggY, eggPaint);

									if (remainingMs > 700)
										canvas.drawBitmap(crack1Bitmap, eggX, eggY, eggPaint);
									else {
										if ((remainingMs >= 450) & (remainingMs < 700)) {
											canvas.drawBitmap(crack2Bitmap, eggX, eggY, eggPaint);
										} else {
											canvas.drawBitmap(crack3Bitmap, eggX, eggY, eggPaint);
										}
									}
								} else {
									canvas.drawBitmap(digitalTimeBitmap, eggX, eggY, eggPaint);
								}
							}
						}

						if (remainingMs < 0)
							canvas.drawBitmap(gaugeFrame0Bitmap, gaugeX, gaugeY, eggPaint);
						else {

							// This is the index of the 5-second slot within the current minute,
							// 0..11. 37,000 ms gives 7, which draws gaugeFrame4Bitmap; normal and
							// alternate frames take turns.
							int minutesShown = (int) Math.floor((remainingMs % 60000) / 5000.0f);
							if ((minutesShown < 0) | (minutesShown > 11)) {
								minutesShown = 0;
							}
							if (minutesShown == 0) {
								canvas.drawBitmap(gaugeAltFrame0Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 1) {
								canvas.drawBitmap(gaugeFrame1Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 2) {
								canvas.drawBitmap(gaugeAltFrame1Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 3) {
								canvas.drawBitmap(gaugeFrame2Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 4) {
								canvas.drawBitmap(gaugeAltFrame2Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 5) {
								canvas.drawBitmap(gaugeFrame3Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 6) {
								canvas.drawBitmap(gaugeAltFrame3Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 7) {
								canvas.drawBitmap(gaugeFrame4Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 8) {
								canvas.drawBitmap(gaugeAltFrame4Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 9) {
								canvas.drawBitmap(gaugeFrame5Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 10) {
								canvas.drawBitmap(gaugeAltFrame5Bitmap, gaugeX, gaugeY, eggPaint);
							}
							if (minutesShown == 11) {
								canvas.drawBitmap(gaugeFrame0Bitmap, gaugeX, gaugeY, eggPaint);
							}
						}

						long elapsed = remainingMs;
						// scale factor for the tick offsets
						final float scline = dialWidth / 1000.0f * 295.5f;

						float faceRim;

						final long buw = elapsed % 3600000L;

						// calculate hours of remaining time

						int dialH = Math.round(elapsed / 3600000.0f);
						int stp = (int) (Math.floor(buw / 5000.0f) + 1);

						if (remainingMs < 0)
							stp = 0;

						// prevent negative value for negative durations
						if (stp < 0)
							stp = 12 * 60 - 1;

						if (stp > (12 * 60 - 1))
							stp = 0; // cannot be more than 12 hours
						final float pdegs = stp / (float) (12 * 60 - 1) * 360;
						faceRim = pdegs;

						while (faceRim > 180) { // over halfway
							faceRim -= 360;
						}

						for (int ip = 0; ip < 12; ip++) {

							int numCool = 12 - ip;
							if ((faceRim > -80) & (faceRim < 80)) {
								final float angled = Math.abs(faceRim);
								int z = -1;

								boolean nb = false;
								while (nb == false) {
									z++;
									if (angleTable[z] > angled)
										nb = true;
								}
								if (z == 0)
									z++;
								float upolura = angleTable[z] - angleTable[z - 1];
								float ersin = angled - angleTable[z - 1];
								float invertedNui = (float) ersin / upolura;
								// where between adjacent values
								final float barManula = easeTable[z - 1] + (easeTable[z] - easeTable[z - 1])
										* invertedNui;
								final float czara = scaleTable[z - 1] + invertedNui
										* (scaleTable[z] - scaleTable[z - 1]);

								float horizontalMove;
								if (faceRim < 0)
									horizontalMove = -barManula * scline;

								else
									horizontalMove = barManula * scline;

								final float cosT = (float) (Math.cos(faceRim / 180f * Math.PI));

								final float bH = tickWidth * cosT;
								final float bX = tickCenterX - horizontalMove - 0.5f * bH;

								wheelMatrix.reset();
								wheelMatrix.postScale(cosT, czara);
								wheelMatrix.postTranslate(bX, tickY + (1f - czara) * tickHeight);

								canvas.drawBitmap(hourRingBitmap, wheelMatrix, eggPaint);

								scaleY = cosT;
								if (faceRim > 0) {
									skX = (1.0f - cosT) * -0.17f;
								} else {
									skX = (1.0f - cosT) * 0.17f;
								}
								centerLargePaint.setTextScaleX(scaleY);
								centerLargePaint.setTextSkewX(skX);

								float bX2 = tickCenterX - 0.985f * horizontalMove;
								int abd;
								if (angled > 60) {
									abd = (int) (255 - ((angled - 60) * 12));
								} else {
									abd = 255;
								}
								centerLargePaint.setAlpha(abd);
								String numShown = String.valueOf(numCool * 5);
								if (numCool == 12)
									numShown = "0";

								canvas.drawText(numShown, bX2, tickTextY, centerLargePaint);
								if ((numCool == 12) & (dialH > 0)) {
									centerMediumPaint.setTextSkewX(skX * 1.4f);
									centerMediumPaint.setTextScaleX(scaleY);
									String hrsShown = ("+" + String.valueOf(dialH) + " hr");

									bX2 = tickCenterX - horizontalMove * 0.9f;
									centerMediumPaint.setAlpha(abd);
									canvas.drawText(hrsShown, bX2, tickHourTextY, centerMediumPaint);
								}

							}
							faceRim += (360 / 12);
							if (faceRim > 180) {
								faceRim -= 360;
							}
						}

						if (si == 0)

							dispPaint.setColorFilter(squashFilter);
						if (si == 1)

							dispPaint.setColorFilter(brightGrayFilter);
						if (si == 2)

							dispPaint.setColorFilter(tintFilterAlt2);
						if (si == 3)

							dispPaint.setColorFilter(flatSquashFilter);
						if (si == 4)

							dispPaint.setColorFilter(stretchedFilter);

						final float nameW = dispPaint.measureText(timerNames[si]);
						canvas.drawText(timerNames[si], nameX - 0.5f * nameW, nameY, dispPaint);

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

						final long sq = System.currentTimeMillis();

						if (!eggActive[si] & !animating & !hoursBusy & !minutesBusy & !modeThreeActive) {
							menuOpen = false;
							if (!dialogOpen) {
								canvas.drawBitmap(shadowBitmap, shadowX, shadowY, tinted);
							}
						} else {

							if (menuOpen) {
								// The shadow fades out over the first 400 ms after flipStartTime.
								// menuOpen clears after 800 ms, and the 400 to 800 ms half is used
								// for the fade-in of the top button below.
								float fade = (sq - flipStartTime) / 400.0f;
								if (fade > 2.0f)
									menuOpen = false;

								else if (fade < 1.0f) {
									tinted.setAlpha((int) (255 - fade * 254.0f));

									if (!dialogOpen) {
										canvas.drawBitmap(shadowBitmap, shadowX, shadowY, tinted);
									}
									tinted.setAlpha(255);
								}
							}
						}

						if (timerPaused[si]) {
							if (eggActive[si] & !alarmSounding) {
								if (!menuOpen) {
									editable = true;

									if (!animating) {
										if (!dialogOpen & !overlayA & !dialogOpen2 & !hoursBusy & !minutesBusy & !modeThreeActive)
											canvas.drawBitmap(top, topX, topY, tinted);
										canvas.drawBitmap(topLit, topX, topY, null);
										if (!dialogOpen & !hoursBusy & !minutesBusy & !modeThreeActive)
											canvas.drawBitmap(delLit, delLitX, delLitY, tinted);
									}

								}
							}
						} else if (eggActive[si] & !alarmSounding) {
							if (!menuOpen) {
								if (!dialogOpen & !overlayA & !dialogOpen2 & !hoursBusy & !minutesBusy & !modeThreeActive)
									canvas.drawBitmap(top, topX, topY, tinted);
								if (dialogOpen)
									canvas.drawBitmap(topLit, topX, topY, tinted);
							} else {
								// This is offset by one so the top button fades in only during 400
								// to 800 ms, after the shadow has gone.
								float fade = (sq - flipStartTime) / 400.0f - 1.0f;
								if ((fade > 0) & (fade < 1)) {
									tinted.setAlpha((int) (fade * 254.0f));

									if (!dialogOpen & !overlayA & !dialogOpen2 & !hoursBusy & !minutesBusy & !modeThreeActive)
										canvas.drawBitmap(top, topX, topY, tinted);
									if (dialogOpen)
										canvas.drawBitmap(topLit, topX, topY, null);
									tinted.setAlpha(255);

								}
							}
						}

						if (!dialogOpen & !hoursBusy & !minutesBusy & !modeThreeActive)
							if (animating) {
								// The lit delete button fades out over 400 ms after deleteTime,
								// then the animation flag clears.
								float fade = (float) (sq - deleteTime) / 400.0f;

								if (fade > 1.0f) {
									animating = false;
								} else {
									tinted.setAlpha((int) (255 - fade * 254.0f));
									if (!hoursBusy & !minutesBusy & !modeThreeActive)
										canvas.drawBitmap(delLit, delLitX, delLitY, tinted);
									tinted.setAlpha(255);
								}
							}

						if (alarmSounding) {
							// The alarm bitmap fades in over the 1000 ms after finishedAt.
							// editable stays false until the fade completes, then it is set back
							// to true.
							float fade = (float) (sq - finishedAt) / 1000.0f;
							if (fade < 1.0f) {
								tinted.setAlpha((int) (fade * 254.0f));
								canvas.drawBitmap(alarmBitmap, alarmX, alarmY, tinted);
							} else {
								editable = true;
								canvas.drawBitmap(alarmBitmap, alarmX, alarmY, tinted);

								if (!hoursBusy & !minutesBusy & !modeThreeActive)
									canvas.drawBitmap(delLit, delLitX, delLitY, tinted);

							}
						}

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

						canvas.drawBitmap(timeFrame, timeFrameX, timeFrameY, tinted);
						canvas.drawText("hrs", hoursLabelX + labelOffsetX, timeFrameY + labelOffsetY, goldShadowFillPaint);
						canvas.drawText("min", minutesLabelX + labelOffsetX, timeFrameY + labelOffsetY, goldShadowFillPaint);
						canvas.drawText("s", secondsLabelX + labelOffsetX, timeFrameY + labelOffsetY, goldShadowFillPaint);

						updateTimeStrings(remainingMs);

						float dtX;
						// A single-digit hour is shifted by singleDigitShift so its right edge
						// lines up with two-digit hours.
						if (hoursText.length() < 2) {
							dtX = hoursTextX + singleDigitShift;
						} else {
							dtX = hoursTextX;
						}
						canvas.drawText(hoursText, dtX, timeTextY, digitPaint);
						canvas.drawText(minutesText, minutesTextX, timeTextY, digitPaint);
						canvas.drawText(secondsText, secondsTextX, timeTextY, digitPaint);

						final String appName1 = "Brightfield Apps";
						final float fw1 = brandPaint.measureText(appName1);
						canvas.drawText(appName1, brandX - 0.5f * fw1, brandY, brandPaint);

						final String appName = "Egg Timer";
						final float fw = appNamePaint.measureText(appName);
						canvas.drawText(appName, titleX - 0.5f * fw, titleY, appNamePaint);

						if (dragging) {
							canvas.drawBitmap(pad, padX, padY, pressed);
							// The pressed look lasts 400 ms after the press time, whether or not
							// the finger is still down.
							if ((System.currentTimeMillis() - pressTimeA) > 400) {
								dragging = false;
							}
						} else {
							canvas.drawBitmap(pad, padX, padY, null);
						}

						if (needsRedraw) {
							canvas.drawBitmap(info, infoX, infoY, pressed);
							if ((System.currentTimeMillis() - pressTimeB) > 400) {
								needsRedraw = false;
							}
						} else {
							canvas.drawBitmap(info, infoX, infoY, null);
						}

						// Panel openness runs from 0 to 100 at 0.2 per ms, so a panel opens or
						// closes fully in 500 ms.
						if (hoursBusy) {
							modeOneScroll += (ttu * 0.2f);
							if (modeOneScroll > 100)
								modeOneScroll = 100;
						} else {
							if (modeOneScroll > 0) {
								modeOneScroll -= (ttu * 0.2f);
								if (modeOneScroll < 0)
									modeOneScroll = 0;
							}
						}

						if (minutesBusy) {
							modeTwoScroll += (ttu * 0.2f);
							if (modeTwoScroll > 100)
								modeTwoScroll = 100;
						} else {
							if (modeTwoScroll > 0) {
								modeTwoScroll -= (ttu * 0.2f);
								if (modeTwoScroll < 0)
									modeTwoScroll = 0;
							}
						}
						if (modeThreeActive) {
							modeThreeScroll += (ttu * 0.2f);
							if (modeThreeScroll > 100)
								modeThreeScroll = 100;
						} else {
							if (modeThreeScroll > 0) {
								modeThreeScroll -= (ttu * 0.2f);
								if (modeThreeScroll < 0)
									modeThreeScroll = 0;
							}
						}

						// The picker shows the set duration, not the live remaining time. A
						// negative countdown is shown as zero.
						if (eggActive[si]) {
							elapsed = countdownMillis[si];
							if (elapsed < 0)
								elapsed = 0;
						} else
							elapsed = eggRemainingStored[si];

						// hours, minutes and seconds for the duration picker
						elapsed -= (int) (elapsed % 1000);
						int remS = 0;
						remS = remS + (int) ((elapsed % 60000) / 1000.0f);
						elapsed -= remS * 1000;
						int remM = (int) (elapsed % 3600000L / 60000.0f);
						elapsed -= remM * 60000;
						int remH = (int) ((elapsed % 86400000L) / 3600000.0f);

						if (modeOneScroll > 0) { // hours scrolling

							float daysW = modeOneScroll;

							float panelH;
							// Fully open means 5 row heights: a header plus 4 rows of six, which
							// covers hours 0 to 23.
							daysW = daysW * rowHeight * 0.05f;
							panelH = daysW;

							canvas.drawRect(timeFrameX, timeFrameY - panelH, timeFrameWidth + timeFrameX, timeFrameY - 1,
									scrollPanelPaint);

							daysW = rowHeight * 0.8f;
							float hourH = timeFrameWidth / 7.0f;
							float hourW = goldShadowFillPaint.measureText("Hours") * 0.5f;

							if (panelH >= rowHeight) {
								canvas.drawText("Hours", numH - hourW, timeFrameY - panelH + daysW, goldShadowFillPaint);
							}

							panelH -= rowHeight;
							int lh = 0;

							// The +2 margin lets a row that fits to within two pixels still be
							// drawn.
							while (panelH - rowHeight + 2 > 0) {

								canvas.drawLine(timeFrameX, timeFrameY - panelH, timeFrameWidth + timeFrameX, timeFrameY - panelH,
										goldShadowFillPaint);

								// Six values go in each row, centred on the first six of seven
								// equal divisions of the frame width.
								for (int sin = 1; sin < 7; sin++) {
									String hourShownr = String.valueOf(lh);
									float hourWr2 = goldShadowFillPaint.measureText(hourShownr) * 0.5f;

									canvas.drawText(hourShownr, timeFrameX + (sin * hourH) - hourWr2, timeFrameY - panelH + daysW,
											goldShadowFillPaint);

									// The current value is drawn again with highlightPaint over
									// the normal text.
									if (lh == remH)
										canvas.drawText(hourShownr, timeFrameX + (sin * hourH) - hourWr2, timeFrameY - panelH
												+ daysW, highlightPaint);
									lh++;
								}

								panelH -= rowHeight;

							}
						}

						if (modeTwoScroll > 0) { // minutes scrolling

							float daysW = modeTwoScroll;

							float panelH;
							// Fully open means 11 row heights: a header plus 10 rows of six, which
							// covers 0 to 59.
							daysW = daysW * rowHeight * 0.11f;
							// scroll rate

							panelH = daysW;

							canvas.drawRect(timeFrameX, timeFrameY - panelH, timeFrameWidth + timeFrameX, timeFrameY - 1,
									scrollPanelPaint);
							daysW = rowHeight * 0.8f;
							float hourH = timeFrameWidth / 7.0f;
							float bct = goldShadowFillPaint.measureText("Minutes") * 0.5f;
							if (panelH >= rowHeight)
								canvas.drawText("Minutes", numH - bct, timeFrameY - panelH + daysW, goldShadowFillPaint);

							panelH -= rowHeight;
							int lh = 0;

							while (panelH - rowHeight + 2 > 0) {

								canvas.drawLine(timeFrameX, timeFrameY - panelH, timeFrameWidth + timeFrameX, timeFrameY - panelH,
										goldShadowFillPaint);

								for (int sin = 1; sin < 7; sin++) {
									String hourShownr = String.valueOf(lh);
									float hourWr2 = goldShadowFillPaint.measureText(hourShownr) * 0.5f;

									canvas.drawText(hourShownr, timeFrameX + (sin * hourH) - hourWr2, timeFrameY - panelH + daysW,
											goldShadowFillPaint);
									if (lh == remM)
										canvas.drawText(hourShownr, timeFrameX + (sin * hourH) - hourWr2, timeFrameY - panelH
												+ daysW, highlightPaint);

									lh++;
								}

								panelH -= rowHeight;

							}
						}

						if (modeThreeScroll > 0) { // seconds
							float daysW = modeThreeScroll;

							float panelH;
							daysW = daysW * rowHeight * 0.11f;
							// scroll rate

							panelH = daysW;
							canvas.drawRect(timeFrameX, timeFrameY - panelH, timeFrameWidth + timeFrameX, timeFrameY - 1,
									scrollPanelPaint);

							daysW = rowHeight * 0.8f;
							float hourH = timeFrameWidth / 7.0f;
							float bct = goldShadowFillPaint.measureText("Seconds") * 0.5f;
							if (panelH >= rowHeight) {
								canvas.drawText("Seconds", numH - bct, timeFrameY - panelH + daysW, goldShadowFillPaint);
							}

							panelH -= rowHeight;
							int lh = 0;

							while (panelH - rowHeight + 2 > 0) {

								canvas.drawLine(timeFrameX, timeFrameY - panelH, timeFrameWidth + timeFrameX, timeFrameY - panelH,
										goldShadowFillPaint);

								for (int sin = 1; sin < 7; sin++) {
									String hourShownr = String.valueOf(lh);
									float hourWr2 = goldShadowFillPaint.measureText(hourShownr) * 0.5f;

									canvas.drawText(hourShownr, timeFrameX + (sin * hourH) - hourWr2, timeFrameY - panelH + daysW,
											goldShadowFillPaint);

									if (lh == remS) {
										canvas.drawText(hourShownr, timeFrameX + (sin * hourH) - hourWr2, timeFrameY - panelH
												+ daysW, highlightPaint);
									}

									lh++;
								}

								panelH -= rowHeight;

							}
						}
						// This frame's time becomes the base for the next frame's ttu and the
						// sleep check.
						lastFrameTime = lastTickTime;
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}

	}

}
