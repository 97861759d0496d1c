/*
 * Stand-in for Games of Google Play Games services (online leaderboards): here each leaderboard is
 * kept on the device, in a SharedPreferences file of its own holding each player's best score,
 * and LeaderboardActivity shows it.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Leaderboards {

		/**
		 * Keeps the score as the signed-in player's entry when it beats the one stored.
		 */
		public static void submitScoreImmediate(GoogleApiClient client, String leaderboardId,
				long score) {
			SharedPreferences board = board(client.getContext(), leaderboardId);
			String player = client.getPlayerName();
			if (score > board.getLong(player, Long.MIN_VALUE)) {
				board.edit().putLong(player, score).commit();
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(client.getContext(), LeaderboardActivity.class).putExtra(
					LeaderboardActivity.EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		/**
		 * The board's entries: player name to best score.
		 */
		static SharedPreferences board(Context context, String leaderboardId) {
			return context.getSharedPreferences("leaderboard_" + leaderboardId,
					Context.MODE_PRIVATE);
		}
	}
}
