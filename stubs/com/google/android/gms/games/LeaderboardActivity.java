/*
 * Stand-in for the leaderboard screen of Google Play Games: it lists the scores kept by the Games
 * stand-in for the board the intent names, best first.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LeaderboardActivity extends Activity {

	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String leaderboardId = getIntent().getStringExtra(EXTRA_LEADERBOARD_ID);

		List<Map.Entry<String, ?>> entries = new ArrayList<Map.Entry<String, ?>>(Games.Leaderboards
				.board(this, leaderboardId).getAll().entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, ?>>() {
			@Override
			public int compare(Map.Entry<String, ?> a, Map.Entry<String, ?> b) {
				return ((Long) b.getValue()).compareTo((Long) a.getValue());
			}
		});

		StringBuilder text = new StringBuilder("Leaderboard " + leaderboardId + "\n");
		for (int i = 0; i < entries.size(); i++) {
			// Every score is shown here as dollars, while Play Games formats each board's scores
			// as that leaderboard is set up in the Play Console.
			text.append(String.format("\n%d. %s   $%,d", i + 1, entries.get(i).getKey(),
					entries.get(i).getValue()));
		}

		TextView tvScores = new TextView(this);
		tvScores.setGravity(Gravity.CENTER);
		tvScores.setTextSize(22);
		tvScores.setText(text);
		setContentView(tvScores);
	}
}
