/*
 * Stand-in for BaseGameActivity of Google's BaseGameUtils sample (an activity base class that signs
 * the player in to Google Play Games): here sign-in is local, it connects the GoogleApiClient
 * stand-in as the player on this device and reports success.
 */
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends FragmentActivity {

	/**
	 * The name the local player is signed in under and shown with on leaderboards.
	 */
	public static final String LOCAL_PLAYER = "You";

	private GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this);
	}

	public GameHelper getGameHelper() {
		return mHelper;
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.getApiClient().connect(LOCAL_PLAYER);
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
