/*
 * Follows the game's hand-offs to outside screens and alarms the way a player would reach them. It
 * covers the rate prompt after enough games, the leaderboard from the menu with and without a
 * network, and the two reminders set when the table is left. The daily reminder pays out on the
 * next start. Prefs are written before start so the values are in place when the table starts.
 */
package com.zenbelia.threecardpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appraterlibrary.activity.AppRaterActivity;
import com.google.android.gms.games.LeaderboardActivity;
import com.pokercasino.dailybonus.NotificationReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-ins for the outside services, reached as the player reaches them: the rate prompt,
 * the leaderboard from the menu, and the reminders set when the player leaves.
 */
public class OutsideServicesTest extends GameTestBase {

	@Test
	public void ratePromptOpensAfterTwentyGamesAndRateOpensTheStore() {
		// Twenty games already played is the count the test expects to bring up the rate prompt on
		// start.
		prefs().edit().putInt("game_played", 20).commit();
		start();

		Intent rater = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppRaterActivity.class.getName(), rater.getComponent().getClassName());
		assertEquals("com.zenbelia.threecardpoker", rater.getStringExtra("package_name"));

		AppRaterActivity prompt = Robolectric.buildActivity(AppRaterActivity.class, rater).setup()
				.get();
		prompt.findViewById(AppRaterActivity.ID_BTN_RATE).performClick();
		Intent store = shadowOf(prompt).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zenbelia.threecardpoker", store.getDataString());
		assertTrue(prompt.isFinishing());
	}

	@Test
	public void leaderboardFromTheMenuShowsTheBalanceAndNeedsTheNetwork() {
		start();
		tap(GamePlayActivity.ID_IV_MENU);
		DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("showmenu");
		// Id 7 is the menu popup's leaderboard button. The same menu view is clicked again below,
		// after the network is removed.
		menu.getView().findViewById(7).performClick();
		idle();

		Intent board = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderboardActivity.class.getName(), board.getComponent().getClassName());
		ViewGroup screen = Robolectric.buildActivity(LeaderboardActivity.class, board).setup().get()
				.findViewById(android.R.id.content);
		// The first text on the leaderboard screen is expected to rank the player with the
		// untouched starting balance.
		assertTrue(((TextView) screen.getChildAt(0)).getText().toString()
				.contains("1. You   $1,000"));

		// Clearing the active network info leaves the second click with no network, which the test
		// expects to end in a toast rather than a new screen.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		menu.getView().findViewById(7).performClick();
		idle();
		assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingSetsRemindersAndTheDailyOneRewardsTheNextStart() {
		// A balance of 150 is low enough that leaving is expected to set a low-balance reminder
		// beside the daily one.
		prefs().edit().putLong("balance", 150).commit();
		start();
		controller.pause().stop();

		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		List<ScheduledAlarm> scheduled = new ArrayList<>(shadowOf(alarms).getScheduledAlarms());
		// Sorting puts the alarms in trigger-time order, so the 15-minute one comes before the
		// 24-hour one; each trigger is checked with one minute of slack.
		Collections.sort(scheduled);
		assertEquals(2, scheduled.size());
		ScheduledAlarm lowBalance = scheduled.get(0), daily = scheduled.get(1);
		assertEquals(2, reminder(lowBalance));
		assertEquals(1, reminder(daily));
		assertEquals(15 * 60 * 1000, lowBalance.getTriggerAtMs() - System.currentTimeMillis(),
				60 * 1000);
		assertEquals(24 * 60 * 60 * 1000, daily.getTriggerAtMs() - System.currentTimeMillis(),
				60 * 1000);

		shadowOf(alarms).fireAlarm(daily);
		idle();
		// Firing the daily alarm runs the receiver, which stores the reward as pending and posts a
		// notification that reopens the table.
		assertEquals(NotificationReceiver.DAILY_REWARD, prefs().getInt("notification_amount", 0));
		Notification posted = shadowOf((NotificationManager) activity.getSystemService(
				Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(GamePlayActivity.class.getName(), shadowOf(posted.contentIntent)
				.getSavedIntent().getComponent().getClassName());

		start();
		assertEquals("You have been rewarded with 500 chips!", ShadowToast.getTextOfLatestToast());
		assertEquals(150 + NotificationReceiver.DAILY_REWARD, prefs().getLong("balance", 0));
		// The default of -1 makes this check fail if the key was removed instead of being set to
		// 0.
		assertEquals(0, prefs().getInt("notification_amount", -1));
	}

	private int reminder(ScheduledAlarm alarm) {
		// The kind of reminder travels as an int extra in the alarm's pending intent; 0 means the
		// extra is missing.
		return shadowOf(alarm.operation).getSavedIntent()
				.getIntExtra(NotificationReceiver.EXTRA_REMINDER, 0);
	}
}
