/*
 * Static helpers with no shared state that release a closed screen's views, build tint and
 * pressed-state images from resources, check the network and remove a layout listener.
 */
package com.zenbelia.threecardpoker.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Helpers shared by the table and its popups.
 */
public class Utilities {

	/**
	 * Lets go of the drawables of a closed screen, through all its children.
	 */
	public static void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			// Detaching the callback stops the background drawable from keeping a reference back
			// to this view.
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			// The group's children are removed only after each one has been visited, so the whole
			// subtree is released before the group lets go of it.
			group.removeAllViews();
		}
	}

	public static ColorStateList getTintColor(Context context, int resId) {
		return context.getResources().getColorStateList(resId);
	}

	/**
	 * The drawable of that name, and "<name>_pressed" while pressed.
	 */
	public static Drawable getDrawableSelector(Context context, String name) {
		StateListDrawable selector = new StateListDrawable();
		// The pressed entry must come before the empty state set, because the selector uses the
		// first entry that matches and an empty set matches every state.
		selector.addState(new int[] { android.R.attr.state_pressed }, getDrawable(context, name + "_pressed"));
		selector.addState(new int[] {}, getDrawable(context, name));
		return selector;
	}

	private static Drawable getDrawable(Context context, String name) {
		return context.getResources().getDrawable(
				context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// There is no active network info when nothing is connected.
		return info != null && info.isConnected();
	}

	public static void removeOnGlobalLayoutListener(View view,
			ViewTreeObserver.OnGlobalLayoutListener listener) {
		view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
	}
}
