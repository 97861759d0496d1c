/*
 * Stand-in for the daily-bonus library's alarm receiver: it posts the reminder notification, which
 * opens the game, and the daily reminder leaves its chip reward in "notification_amount" of the
 * game's "prefs" file, for the game to credit on its next start.
 */
package com.pokercasino.dailybonus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

public class NotificationReceiver extends BroadcastReceiver {

	public static final String EXTRA_REMINDER = "reminder";

	/**
	 * Chips each daily reminder leaves for the player.
	 */
	public static final int DAILY_REWARD = 500;

	private static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		int reminder = intent.getIntExtra(EXTRA_REMINDER, SetAlarmNotification.REMINDER_DAILY);
		String message;
		if (reminder == SetAlarmNotification.REMINDER_DAILY) {
			SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
			prefs.edit().putInt("notification_amount",
					prefs.getInt("notification_amount", 0) + DAILY_REWARD).commit();
			message = "Your daily bonus of " + DAILY_REWARD + " chips is waiting. Come back and play!";
		} else {
			message = "Running low on chips? Come back to the table and win them back!";
		}

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, reminder, launch,
						PendingIntent.FLAG_IMMUTABLE));
		manager.notify(reminder, builder.build());
	}
}
