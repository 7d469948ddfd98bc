/*
 * Schedules, cancels and receives wake-up alarms for up to five egg timers, then opens the alarm
 * screen for the timer that fired. scheduleAlarm puts an "EggN" extra on a broadcast aimed back at
 * this receiver and hands it to the AlarmManager. When it fires, onReceive turns that extra into a
 * matching extra on an intent that starts ShowAlarm. The requestCode links a scheduled alarm to
 * its later cancelAlarm call.
 */
package com.ralvalor.eggtimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReciever extends BroadcastReceiver {

	/**
	 * A null intent or one with none of the five extras starts nothing.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {

			// Only the first matching extra is forwarded, in order Egg0 to Egg4. The forwarded
			// value equals the timer number, though ShowAlarm only checks which key is present.
			if (intent.hasExtra("Egg0")) {
				Intent i = new Intent(context, ShowAlarm.class);
				i.putExtra("Egg0", 0);
				// A receiver has no activity task of its own, so NEW_TASK is needed to start an
				// activity here. MULTIPLE_TASK lets each fired alarm open its own task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(i);
			} else if (intent.hasExtra("Egg1")) {
				Intent i = new Intent(context, ShowAlarm.class);
				i.putExtra("Egg1", 1);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(i);
			} else if (intent.hasExtra("Egg2")) {
				Intent i = new Intent(context, ShowAlarm.class);
				i.putExtra("Egg2", 2);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(i);
			} else if (intent.hasExtra("Egg3")) {
				Intent i = new Intent(context, ShowAlarm.class);
				i.putExtra("Egg3", 3);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(i);
			} else if (intent.hasExtra("Egg4")) {
				Intent i = new Intent(context, ShowAlarm.class);
				i.putExtra("Egg4", 4);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				context.startActivity(i);
			} 

		}

	}

	/**
	 * delay is in milliseconds from now, and requestCode must be reused to cancel this alarm
	 * later.
	 */
	public void scheduleAlarm(Context c, int timer, long delay, int requestCode) {

		AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(c, AlarmReciever.class);
		// A timer outside 0..4 adds no extra, so the alarm later fires but opens nothing.
		if (timer == 0)
			intent.putExtra("Egg0", timer);
		if (timer == 1)
			intent.putExtra("Egg1", timer);
		if (timer == 2)
			intent.putExtra("Egg2", timer);
		if (timer == 3)
			intent.putExtra("Egg3", timer);
		if (timer == 4)
			intent.putExtra("Egg4", timer);

		// requestCode keeps the pending intents of separate timers apart, since all of them target
		// the same receiver class.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(c, requestCode, intent, 0);

		// RTC_WAKEUP measures wall-clock time and wakes the device. For example, a 180000 ms delay
		// fires three minutes after this call.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);

	}

	public void cancelAlarm(Context c, int requestCode) {
		// Pending intent matching ignores extras, so a bare intent with the same requestCode finds
		// the alarm that scheduleAlarm set.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(c, requestCode, new Intent(c, AlarmReciever.class), 0);
		AlarmManager manager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		if (pendingIntent != null) {
			manager.cancel(pendingIntent);
		}
	}

}
