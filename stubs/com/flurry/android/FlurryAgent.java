/*
 * Stand-in for the Flurry analytics SDK (it reports app sessions to Flurry's servers): here the
 * session events are written to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void init(Context context, String apiKey) {
		Log.i(TAG, "init with key " + apiKey);
	}

	public static void onStartSession(Context context) {
		Log.i(TAG, "session started in " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended in " + context.getClass().getSimpleName());
	}
}
