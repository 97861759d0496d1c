/*
 * Shared Robolectric set-up for the game's tests. Each test calls start to build the table
 * activity through its full start-up, then drives it with tap and reads it with text and prefs.
 * The After step tears down whatever start created.
 */
package com.zenbelia.threecardpoker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the game as its launcher does, on a 1024x768 landscape screen, with the host's media
 * registered, and taps views by the ids the code sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public abstract class GameTestBase {
	protected ActivityController<GamePlayActivity> controller;
	protected GamePlayActivity activity;

	@Before
	public void registerMedia() {
		// Every media source reports one hour of length and no preparation delay, because
		// Robolectric's media player rejects sources it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	@After
	public void closeGame() {
		if (controller != null) {
			controller.pause().stop().destroy();
			idle();
		}
	}

	protected GamePlayActivity start() {
		// At mdpi one dp is one pixel, so the screen is 1024x768 pixels, the same size as the
		// design grid.
		controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	protected void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Lets posted steps and animations finish. */
	protected void idle() {
		// Advances the main looper's clock by five seconds, so work posted further ahead than that
		// is still pending.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("prefs",
				Context.MODE_PRIVATE);
	}
}
