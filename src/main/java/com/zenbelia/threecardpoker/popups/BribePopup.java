/*
 * Shows a fixed-size reward dialog with an OK image and a close cross. newInstance stores the
 * target width and height as arguments. The inner DialogView scales a 556 by 379 design layout to
 * that height and centres it horizontally, and onResume sizes the dialog window to the same
 * numbers. Tapping OK tries to open the app's store page, then sets app_rater_count to
 * Integer.MAX_VALUE and adds 1000 to the saved balance before closing; the cross only closes.
 */
package com.zenbelia.threecardpoker.popups;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.MyRelativeLayout;
import com.zenbelia.threecardpoker.helper.Soundpool;
import com.zenbelia.threecardpoker.util.Utilities;

public class BribePopup extends DialogFragment implements View.OnClickListener {
	/**
	 * View IDs given to the two buttons and matched in onClick.
	 */
	private static final int IV_ID_CANCEL = 3;
	private static final int RATE = 1;
	private SharedPreferences myPrefs;
	private Soundpool pool;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Sets a frameless, non-cancelable dialog style and loads the preferences.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FragmentTheme);
		setCancelable(false);
		pool = Soundpool.getSoundPool(getActivity());
		// This is the prefs file that holds balance and app_rater_count, separate from the myPrefs
		// file that Soundpool reads.
		myPrefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
	}

	public static BribePopup newInstance(int w, int h) {
		BribePopup frag = new BribePopup();
		Bundle args = new Bundle();
		args.putInt("width", w);
		args.putInt("height", h);
		frag.setArguments(args);
		return frag;
	}

	private static class DialogView extends AbstractRelativeLayout {
		BribePopup fragment;
		private float wRatio, hRatio;

		public DialogView(BribePopup fragment) {
			super(fragment.getActivity());
			this.fragment = fragment;

		}

		/**
		 * Must run before getParamsForFragment, which relies on the ratios set here.
		 */
		public void initViews() {
			int hNew = fragment.getArguments().getInt("height");
			float wOriginal = 556.0f;
			float hOriginal = 379.0f;
			// Width follows the height to keep the design aspect: a height of 758 gives a width of
			// 1112 and both ratios 2.0, and a 1280 width then leaves a left margin of (1280 -
			// 1112) / 2 = 84.
			float wNew = hNew * wOriginal / hOriginal;
			float marginLeft = (fragment.getArguments().getInt("width") - wNew) / 2.0f;
			wRatio = wNew / wOriginal;
			hRatio = hNew / hOriginal;

			MyRelativeLayout parent = new MyRelativeLayout(fragment.getActivity());
			RelativeLayout.LayoutParams paramsParent = new RelativeLayout.LayoutParams((int) wNew, hNew);
			paramsParent.setMargins((int) marginLeft, 0, 0, 0);
			parent.setLayoutParams(paramsParent);

			addView(parent);

			ImageView bg = new ImageView(fragment.getActivity());
			bg.setLayoutParams(getParamsForFragment((int) wOriginal, (int) hOriginal, 0, 0));
			bg.setImageDrawable(getResources().getDrawable(R.drawable.bribe_popup));
			parent.addView(bg);

			// BtnCollect
			ImageView btnCollect = new ImageView(fragment.getActivity());
			btnCollect.setLayoutParams(getParamsForFragment(119, 51, 235, 286));
			btnCollect.setImageDrawable(getResources().getDrawable(R.drawable.bribe_ok));
			btnCollect.setEnabled(true);
			btnCollect.setScaleType(ImageView.ScaleType.FIT_CENTER);
			btnCollect.setId(RATE);
			btnCollect.setOnClickListener(fragment);
			parent.addView(btnCollect);

			ImageView cancelBtn = new ImageView(fragment.getActivity());
			cancelBtn.setLayoutParams(getParamsForFragment(67, 69, 493, 2));
			cancelBtn.setImageDrawable(getResources().getDrawable(R.drawable.fold_popup_cross_btn));
			cancelBtn.setId(IV_ID_CANCEL);
			cancelBtn.setOnClickListener(fragment);
			parent.addView(cancelBtn);
		}

		/**
		 * Converts a rectangle in design pixels to scaled params; at ratio 2.0 the OK button (119
		 * by 51 at 235, 286) becomes 238 by 102 at 470, 572.
		 */
		public RelativeLayout.LayoutParams getParamsForFragment(int w, int h, int leftMargin, int topMargin) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (w * wRatio), (int) (h * hRatio));
			params.setMargins((int) (leftMargin * wRatio), (int) (topMargin * hRatio), 0, 0);
			return params;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DialogView view = new DialogView(this);
		view.initViews();
		return view;

	}

	@Override
	public void onResume() {
		super.onResume();
		// The dialog window exists by now, so its size can be forced to the width and height
		// passed to newInstance.
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = getArguments().getInt("height");
		params.width = getArguments().getInt("width");
		window.setAttributes(params);
	}

	@Override
	public void onDestroyView() {
		if (getView() != null) {
			// Drawables are released before the superclass tears the view down.
			Utilities.unbindDrawables(getView());
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case IV_ID_CANCEL:
			dismiss();
			break;
		case RATE:
			// With no app for the market URI the store does not open, and the reward is still saved.
			try {
				startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			// Both values go through one editor and are written together by commit, which saves
			// synchronously.
			prefsEditor.putInt("app_rater_count", Integer.MAX_VALUE);
			long coins = getTotalCoins();
			// With no saved balance the default of 1000 is used, so the first reward leaves 2000.
			coins = coins + 1000;
			prefsEditor.putLong("balance", coins);
			prefsEditor.commit();
			dismiss();
			break;
		default:
			break;
		}
	}

	public long getTotalCoins() {
		return myPrefs.getLong("balance", 1000);
	}
}
