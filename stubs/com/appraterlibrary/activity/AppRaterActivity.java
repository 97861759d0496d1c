/*
 * Stand-in for the AppRater library's prompt (a dialog asking the player to rate the app in the
 * store): it asks, and "Rate" opens the store page of the package given in the "package_name"
 * extra.
 */
package com.appraterlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRaterActivity extends Activity implements View.OnClickListener {

	public static final int ID_BTN_NO_THANKS = 1;
	public static final int ID_BTN_RATE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
		setTitle("Rate " + appName);

		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout llRater = new LinearLayout(this);
		llRater.setOrientation(LinearLayout.VERTICAL);
		llRater.setPadding(padding, padding, padding, padding);

		TextView tvMessage = new TextView(this);
		tvMessage.setText("If you enjoy playing " + appName
				+ ", please take a moment to rate it. Thanks for your support!");
		llRater.addView(tvMessage);

		LinearLayout llButtons = new LinearLayout(this);
		llButtons.addView(button(ID_BTN_NO_THANKS, "No thanks"), new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		llButtons.addView(button(ID_BTN_RATE, "Rate"), new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		llRater.addView(llButtons);

		setContentView(llRater);
	}

	private Button button(int id, String text) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ID_BTN_RATE) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ getIntent().getStringExtra("package_name"))));
		}
		finish();
	}
}
