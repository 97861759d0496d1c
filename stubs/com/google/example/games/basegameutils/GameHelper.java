/*
 * Stand-in for GameHelper of Google's BaseGameUtils sample (it holds the Google Play Games client
 * of a BaseGameActivity): here it holds the GoogleApiClient stand-in.
 */
package com.google.example.games.basegameutils;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	private final GoogleApiClient mApiClient;

	public GameHelper(Context context) {
		mApiClient = new GoogleApiClient(context);
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	/**
	 * The stand-in never signs in on its own, only from beginUserInitiatedSignIn, so there are no
	 * automatic attempts to limit.
	 */
	public void setMaxAutoSignInAttempts(int max) {
	}
}
