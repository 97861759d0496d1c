/*
 * Plays hands against a GameServerStandIn that serves a JSON config written to a temporary file,
 * on the port taken from the app's server_config_url string. The tests check the config switches
 * for the low-balance special offer and for ads. Both tests serve their config before starting the
 * game, then poll until WebServiceManager's server data holds a special-popup value, so the config
 * is in place before any hand is played. The server is stopped after each test.
 */
package com.zenbelia.threecardpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbelia.threecardpoker.webservice.WebServiceManager;

import gameserver.GameServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The game against the game-server stand-in on the port the server's address names.
 */
public class ServerConfigTest extends GameTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private GameServerStandIn server;

	@After
	public void stopServer() {
		server.stop();
	}

	private void serve(String config) throws Exception {
		Path file = folder.newFile("config.json").toPath();
		Files.write(file, config.getBytes("UTF-8"));
		String address = RuntimeEnvironment.getApplication().getString(R.string.server_config_url);
		server = new GameServerStandIn(new URL(address).getPort(), file);
		server.start();
	}

	/** Starts the game and waits, at most 5 s, for the config load. */
	private void startWithConfig() throws Exception {
		start();
		// Fifty rounds of 100 ms make the 5 s limit; if the config never arrives, the loop ends
		// quietly and the test's own assertions fail instead.
		for (int i = 0; i < 50 && WebServiceManager.getInstance(activity).serverData
				.getServerShowSpecialPopup() == null; i++) {
			Thread.sleep(100);
			idle();
		}
	}

	/**
	 * One whole hand ending with clear-last, which readies the table so playHand can be called
	 * again straight away.
	 */
	private void playHand() {
		tap(GamePlayActivity.ID_IV_CHIP1);
		tap(GamePlayActivity.ID_IV_DEAL);
		tap(GamePlayActivity.ID_IV_PLAYGAME);
		tap(GamePlayActivity.ID_IV_CLEAR_LAST);
	}

	/**
	 * Counts dialogs still showing whose view tree holds a TextView reading exactly ADVERTISEMENT,
	 * the page Interstitial shows; an ad closed with CLOSE drops out of the count.
	 */
	private int adsShown() {
		int ads = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), "ADVERTISEMENT")) {
				ads++;
			}
		}
		return ads;
	}

	/**
	 * A depth-first walk of the view tree; the text has to match whole, so a TextView holding more
	 * than the text does not count.
	 */
	private static boolean hasText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void specialOfferAfterHandOnLowBalanceGivesThousandChips() throws Exception {
		serve("{\"show_special_popup\": true, \"after_x_games_show_special_popup\": 10}");
		// A balance of 60 and win counts adding to 11, above the configured 10, are the conditions
		// the offer is expected under.
		prefs().edit().putLong("balance", 60).putInt("playerwin", 6).putInt("dealerwin", 5).commit();
		startWithConfig();

		playHand();

		DialogFragment offer = (DialogFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("BribePopup");
		assertNotNull(offer);
		long balance = prefs().getLong("balance", 0);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app
		// With activity checking on, an intent no installed activity can take is refused rather
		// than recorded, and the 1000 chips are still expected to arrive.
		offer.getView().findViewById(1).performClick();
		idle();
		assertEquals(balance + 1000, prefs().getLong("balance", 0));
	}

	@Test
	public void adShowsOnThirdHand() throws Exception {
		serve("{\"show_special_popup\": false, \"ads_after_x_hands\": 3}");
		startWithConfig();

		playHand();
		playHand();
		// Two hands show no ad and the third shows exactly one, matching ads_after_x_hands of 3.
		assertEquals(0, adsShown());
		playHand();
		assertEquals(1, adsShown());
	}
}
