package com.ralvalor.eggtimer;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class MainActivity extends Activity
    implements View.OnTouchListener{


  static boolean sharedFlag;

  // Animation state
  boolean running = true;
  boolean paused = false;
  boolean adsEnabled = true;

  // Game data
  long[] countdownMillis;
  boolean[] isNoticed;
  boolean[] isActive;
  long[] timeToCook;
  int activeTab;

  // Audio
  SoundPool sp;
  int clickId;
  float volume;

  // Settings
  boolean soundOn;

  // Time formatting
  String hourString, minuteString, secondString, centiString;
  String dayString;

  // Angle in degrees (0..360) of the vector (tempX, tempY)
  public float angleOf(float tempX, float tempY) {
    // Quadrants are handled separately so the result covers 0..360 rather than atan's -90..90. For
    // example, (-1, 1) gives 180 - 45 = 135. The origin returns 90.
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
    // Sets the hour field of the active tab's time and keeps its minutes and seconds. From 5400000
    // ms (1:30:00) with curHours 3, hours is 1, delta is 2, giving 12600000 ms (3:30:00).
    if (curHours < 24 & curHours >= 0) {
      long startMillis;
      // A noticed tab edits its running countdown, clamped at zero so an overdue timer restarts
      // from 0. Any other tab edits its stored cook time.
      if (isNoticed[activeTab]) {
        startMillis = countdownMillis[activeTab];
        if (startMillis < 0) startMillis = 0;
      } else {
        startMillis = timeToCook[activeTab];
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
      long deltams = deltaHours*3600000;
      if(isNoticed[activeTab]){
        countdownMillis[activeTab] = startMillis + deltams;
        // Any positive result clears isActive, so editing stops the tab's active state.
        if(countdownMillis[activeTab] > 0){
          isActive[activeTab] = false;
        }
      }
      else{
        timeToCook[activeTab] = startMillis + deltams;
        if(timeToCook[activeTab] > 0){
          isActive[activeTab] = false;
        }
      }
      // The click plays only when the field really changed, so repeated input at the same value
      // stays silent.
      if (curHours != hours) {
        if (clickId != 0 & soundOn)
          sp.play(clickId, volume*.1f, volume*.1f, 0, 0, 2.0f);
      }
    }
  }

  private void adjustMinutes(int curMinutes) {
    // Same scheme as adjustHours, but only seconds and milliseconds are kept.
    if (curMinutes < 60 & curMinutes >= 0) {
      long startMillis;
      if (isNoticed[activeTab]) {
        startMillis = countdownMillis[activeTab];
        if (startMillis < 0) startMillis = 0;
      } else {
        startMillis = timeToCook[activeTab];
      }
      long cmillis = startMillis;
      int millis = (int) (cmillis % 1000);
      cmillis = cmillis - millis;
      int seconds = (int) (((cmillis % 60000))/1000.0f);
      cmillis = cmillis - 1000*(seconds);
      int minutes = (int) (((cmillis % 3600000))/60000.0f);

      int deltaMinutes = curMinutes - minutes;
      long deltams = deltaMinutes*60000;
      if(isNoticed[activeTab]){
        countdownMillis[activeTab] = startMillis + deltams;
        if(countdownMillis[activeTab] > 0){
          isActive[activeTab] = false;
        }
      }
      else{
        timeToCook[activeTab] = startMillis + deltams;
        if(timeToCook[activeTab] > 0){
          isActive[activeTab] = false;
        }
      }
      if (curMinutes != minutes) {
        if (clickId != 0 & soundOn)
          sp.play(clickId, volume*.1f, volume*.1f, 0, 0, 2.0f);
      }
    }
  }

  private void adjustSeconds(int curSeconds) {
    // Only milliseconds are kept. From 65500 ms with curSeconds 10, seconds is 5 and the result is
    // 70500 ms.
    if (curSeconds < 60 & curSeconds >= 0) {
      long startMillis;
      if (isNoticed[activeTab]) {
        startMillis = countdownMillis[activeTab];
        if (startMillis < 0) startMillis = 0;
      } else {
        startMillis = timeToCook[activeTab];
      }
      long cmillis = startMillis;
      int millis = (int) (cmillis % 1000);
      cmillis = cmillis - millis;
      int seconds = (int) (((cmillis % 60000))/1000.0f);

      int deltaSeconds = curSeconds - seconds;
      long deltams = deltaSeconds*1000;
      if(isNoticed[activeTab]){
        countdownMillis[activeTab] = startMillis + deltams;
        if(countdownMillis[activeTab] > 0){
          isActive[activeTab] = false;
        }
      }
      else{
        timeToCook[activeTab] = startMillis + deltams;
        if(timeToCook[activeTab] > 0){
          isActive[activeTab] = false;
        }
      }
      if (curSeconds != seconds) {
        if (clickId != 0 & soundOn)
          sp.play(clickId, volume*.1f, volume*.1f, 0, 0, 2.0f);
      }
    }
  }

  // ---- Time formatting ----

  public String formatDuration(long timeDiff) {
    // The sign is flipped, so a negative timeDiff (time past zero) reads as positive elapsed time.
    // For example, -3723000 gives "1:02:03".
    long cmillis = 0 - timeDiff;
    String cmillisText = String.valueOf(cmillis);
    int millis = (int) (cmillis % 1000);
    cmillis = cmillis - millis;
    int seconds = (int) (((cmillis % 60000))/1000.0f);
    cmillis = cmillis - 1000*(seconds);
    int minutes = (int) (((cmillis % 3600000))/60000.0f);
    cmillis = cmillis - 60000*minutes;
    int hours = (int) (((cmillis % 86400000))/(3600000.0f));
    cmillis = cmillis - 3600000*hours;
    int days = (int) (cmillis/(86400000.0f));

    // Whole days go only into dayString as a side effect. The returned hours stay within 0..23.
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

    String milliString = String.valueOf(millis);
    if (milliString.length() < 3) milliString = "0" + milliString;
    if (milliString.length() < 3) milliString = "0" + milliString;
    return hoursText + ":" + minutesText + ":" + secondsText;
  }

  public void splitDuration(long timeDiff) {
    // A negative duration shows as all zeros, so an expired timer never prints a minus sign.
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
      // Hours wrap at 24, and days are not shown here.
      int hours = (int) (((cmillis % 86400000))/(3600000.0f));

      hourString = String.valueOf(hours);

      minuteString = String.valueOf(minutes);
      if (minuteString.length() < 2) minuteString = "0" + minuteString;

      secondString = String.valueOf(seconds);
      if (secondString.length() < 2) secondString = "0" + secondString;

      // Milliseconds are shown as hundredths, rounded down. For example, 1234 ms gives "23" and 50
      // ms gives "05".
      centiString = String.valueOf((int) Math.floor(millis/10.0f));
      if (centiString.length() < 2) centiString = "0" + centiString;
    }
  }

  // ---- TimerView: drawing surface with its own thread ----

  public class TimerView extends SurfaceView implements Runnable{
    SurfaceHolder holder;
    Thread thread = null;
    boolean running = false;

    public TimerView(Context context) {
      super(context);
      holder = getHolder();
    }

    public void stop() {
      // The drawing thread reads this flag to end its loop. join() then waits for that loop to
      // finish. stop() needs start() to have run first, because thread stays null until then.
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

  }

}
