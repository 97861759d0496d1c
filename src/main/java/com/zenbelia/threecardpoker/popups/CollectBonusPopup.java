/*
 * Shows bonus artwork with an OK button in a dialog that cannot be cancelled; onClick dismisses it
 * without checking which view was pressed. newInstance keeps the activity in a static field and
 * passes the screen size as arguments. onCreateView scales the 846x533 artwork to the screen
 * height, keeps its aspect ratio and centres it horizontally. onResume then sizes the dialog
 * window to the full width and height from the arguments.
 */
package com.zenbelia.threecardpoker.popups;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.util.Utilities;
import com.zenbelia.threecardpoker.views.ViewGamePlay;

public class CollectBonusPopup extends DialogFragment implements View.OnClickListener {
	private DialogView view;
	public static final int ID_CLOSE = 0;

	private static CollectBonusPopup frag;
	public ViewGamePlay foldView;

	private static GamePlayActivity mGamePlayActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FragmentTheme);
		view = new DialogView(this);
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// Dismisses for any click, but the OK button is the only view that registers this
		// listener.
		dismiss();
	}

	public static CollectBonusPopup newInstance(GamePlayActivity gameplayActivity,int width,int height) {
		mGamePlayActivity = gameplayActivity;
		frag = new CollectBonusPopup();
		Bundle args = new Bundle();
		args.putInt("width", width);
		args.putInt("height", height);
		frag.setArguments(args);
		return frag;
	}
	@Override
	public void onDestroyView() {
		if (getView() != null)
			Utilities.unbindDrawables(getView());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Sizes the window to the width and height given to newInstance, which are the same values
		// the layout was centred against.
		params.height = getArguments().getInt("height");
		params.width = getArguments().getInt("width");
		window.setAttributes(params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = new DialogView(this);
		view.initViews(getArguments().getInt("height"));
		return view;
	}

	class DialogView extends AbstractRelativeLayout {

		private float wRatio, hRatio;
		private CollectBonusPopup fragment;

		public DialogView(CollectBonusPopup frag) {
			super(frag.getActivity());
			fragment = frag;
		}

		public void initViews(int hNew) {
			float wOriginal = 846, hOriginal = 533, wNew;
			// Width follows height at the artwork's aspect ratio: hNew 720 gives wNew about
			// 1142.8, and a screen width of 1280 gives a left margin of about 68.
			wNew = hNew * wOriginal / hOriginal;
			// centre the scaled popup horizontally
			float marginLeft = (fragment.getArguments().getInt("width")-wNew)/2;
			// Both ratios are equal (about 1.351 in the example), so the artwork scales evenly
			// without stretching.
			wRatio = wNew / wOriginal;
			hRatio = hNew / hOriginal;

			RelativeLayout parent = new RelativeLayout(fragment.getActivity());
			RelativeLayout.LayoutParams paramsParent = new RelativeLayout.LayoutParams((int)wNew, hNew);
			paramsParent.setMargins((int)marginLeft,0, 0, 0);
			parent.setLayoutParams(paramsParent);
			addView(parent);

			ImageView themeBg = new ImageView(fragment.getActivity());
			// The background fills the whole parent, which is already sized to the scaled artwork.
			themeBg.setLayoutParams(getParamsForFragment((int)wOriginal, (int)hOriginal, 0,0));
			themeBg.setImageDrawable(getResources().getDrawable(R.drawable.background_boun_popup));
			themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
			parent.addView(themeBg);

			// Added to parent, so it sits on the centred popup at the same place as its artwork.
			TintableImageView okBtn = new TintableImageView(fragment.getActivity());
			okBtn.setLayoutParams(getParamsForFragment(100, 98, 798,436));
			okBtn.setId(ID_CLOSE);
			okBtn.setColorFilter(Utilities.getTintColor(fragment.getActivity(), R.drawable.color_selector_black));
			okBtn.setImageDrawable(getResources().getDrawable(R.drawable.bonus_popup_ok));
			okBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
			okBtn.setOnClickListener(fragment);
			parent.addView(okBtn);

		}

		/**
		 * Margins are measured from the centred parent layout, not from the screen edge, because
		 * every child here is added to that parent.
		 */
		public RelativeLayout.LayoutParams getParamsForFragment(int width, int height,int leftMargin, int topMargin) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * wRatio) , (int) (height* hRatio));
			params.setMargins((int)(leftMargin*wRatio), (int)(topMargin*hRatio), 0, 0);
			return params;
		}

	}


}
