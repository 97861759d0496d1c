/*
 * Stand-in for the daily-bonus library's reminder scheduler (it reminds the player to come back to
 * the game): here each reminder is an inexact AlarmManager alarm whose NotificationReceiver posts
 * the notification.
 */
package com.pokercasino.dailybonus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class SetAlarmNotification {

	/**
	 * Reminder kinds, as the callers pass them.
	 */
	public static final int REMINDER_DAILY = 1;
	public static final int REMINDER_LOW_BALANCE = 2;

	private static final long FIFTEEN_MINUTES = 15 * 60 * 1000;

	/**
	 * The two alarms differ by request code, so cancelling the one startAlarmService set leaves
	 * the fifteen-minute one.
	 */
	private static final int REQUEST_SERVICE_ALARM = 0;
	private static final int REQUEST_FIFTEEN_MIN_ALARM = 1;

	private static final SetAlarmNotification instance = new SetAlarmNotification();

	public static SetAlarmNotification getInstance() {
		return instance;
	}

	/**
	 * Cancels the alarm set by startAlarmService, if there is one.
	 */
	public void cancelIfAnyAlarmStarted(Context context) {
		PendingIntent started = PendingIntent.getBroadcast(context, REQUEST_SERVICE_ALARM,
				new Intent(context, NotificationReceiver.class),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (started != null) {
			alarmManager(context).cancel(started);
			started.cancel();
		}
	}

	public void notificationAfterFifteenMin(Context context, int reminder) {
		schedule(context, REQUEST_FIFTEEN_MIN_ALARM, FIFTEEN_MINUTES, reminder);
	}

	/**
	 * The reminder comes once, intervalMillis from now. prefs is the game's settings file; the
	 * stand-in needs nothing from it.
	 */
	public void startAlarmService(Context context, SharedPreferences prefs, long intervalMillis,
			int reminder) {
		schedule(context, REQUEST_SERVICE_ALARM, intervalMillis, reminder);
	}

	private void schedule(Context context, int requestCode, long delayMillis, int reminder) {
		Intent intent = new Intent(context, NotificationReceiver.class).putExtra(
				NotificationReceiver.EXTRA_REMINDER, reminder);
		alarmManager(context).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + delayMillis,
				PendingIntent.getBroadcast(context, requestCode, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	private AlarmManager alarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
}
