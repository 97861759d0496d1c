package com.zenbelia.threecardpoker.webservice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adservice.standin.Interstitial;
import com.zenbelia.threecardpoker.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the game's config from the game's server and shows an interstitial ad every so many
 * hands. It keeps no Context: each call is handed what it needs.
 */
public class WebServiceManager {

	private static final String TAG = "WebServiceManager";
	private static WebServiceManager ref = null;

	/**
	 * Replaced by a fresh, empty one on each config load, then filled once the server answers.
	 */
	public ServerData serverData = new ServerData();
	private int handsSinceAd;

	/**
	 * Lazy and unsynchronized; context is not kept.
	 */
	public static WebServiceManager getInstance(Context context) {
		if (ref == null) {
			ref = new WebServiceManager();
		}
		return ref;
	}

	/**
	 * Starts the ad session of this activity: hands are counted from 0. The ad service needs no
	 * other set-up.
	 */
	public void initialiseAdSdks(Activity activity) {
		handsSinceAd = 0;
	}

	/**
	 * Loads the config again on a background thread; until the server answers, serverData holds
	 * nulls, and if it never answers they stay null. Only context is used, to read the server's
	 * address; activity and the flag are not needed here.
	 */
	public void initServerConfigValues(Context context, Activity activity, boolean flag) {
		final String address = context.getString(R.string.server_config_url);
		final ServerData data = new ServerData();
		serverData = data;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					loadConfig(address, data);
				} catch (IOException | JSONException e) {
					Log.w(TAG, "No config from " + address, e);
				}
			}
		}).start();
	}

	/**
	 * Fills data from the server's JSON answer. The popup switch is set last, as it is the value
	 * the game checks first.
	 */
	private static void loadConfig(String address, ServerData data) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		StringBuilder body = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
		} finally {
			connection.disconnect();
		}
		JSONObject config = new JSONObject(body.toString());
		data.setServerAdsAfterXHands(config.optString("ads_after_x_hands", null));
		data.setServerAfterXgamesShowSpecialPopup(config.optString("after_x_games_show_special_popup", null));
		data.setServerShowSpecialPopup(config.optString("show_special_popup", null));
	}

	/**
	 * Counts one hand and shows an interstitial over activity once the hands since the last ad
	 * reach the server's count. No ad shows while that count is unknown. The flag is not needed
	 * here.
	 */
	public void checkForInGameAdvertisement(boolean flag, Activity activity) {
		handsSinceAd++;
		String adsAfterXHands = serverData.getServerAdsAfterXHands();
		if (adsAfterXHands != null && handsSinceAd >= Integer.parseInt(adsAfterXHands)) {
			handsSinceAd = 0;
			new Interstitial(activity).show();
		}
	}

	/**
	 * Whether the server's config switches the special offer on; the game makes its own checks
	 * before showing it.
	 */
	public boolean getSpacialPopupStatus() {
		return "true".equalsIgnoreCase(serverData.getServerShowSpecialPopup());
	}
}
