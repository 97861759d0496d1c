/*
 * Stand-in for GoogleApiClient of Google Play services (the connection to Google's game
 * services): here it holds the context and the name of the player signed in on this device.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

	private final Context mContext;
	private String mPlayerName;

	public GoogleApiClient(Context context) {
		mContext = context;
	}

	public void connect(String playerName) {
		mPlayerName = playerName;
	}

	public Context getContext() {
		return mContext;
	}

	public String getPlayerName() {
		return mPlayerName;
	}
}
