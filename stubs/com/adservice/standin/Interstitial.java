// Stand-in for an interstitial ad service: instead of a served ad it shows a placeholder page, a
// plain dialog over the activity reading "ADVERTISEMENT" with a CLOSE button.
package com.adservice.standin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One full-screen placeholder ad, closed by its CLOSE button or the back key.
 */
public class Interstitial {

	private final Activity activity;

	public Interstitial(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);
		page.setBackgroundColor(Color.DKGRAY);

		TextView label = new TextView(activity);
		label.setText("ADVERTISEMENT");
		label.setTextColor(Color.WHITE);
		label.setTextSize(32);
		page.addView(label);

		TextView close = new TextView(activity);
		close.setText("CLOSE");
		close.setTextColor(Color.WHITE);
		close.setTextSize(20);
		close.setPadding(40, 40, 40, 40);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		page.addView(close);

		dialog.setContentView(page);
		dialog.show();
	}
}
