package com.zenbelia.threecardpoker.popups;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.helper.Soundpool;
import com.zenbelia.threecardpoker.util.GlobalData;
import com.zenbelia.threecardpoker.util.Utilities;

/**
 * Full-screen instructions: the bets, the dealer's qualifying hand and the payouts, as the game
 * settles them. The back button is the only way out, because the dialog is not cancelable.
 */
public class HelpPopup extends DialogFragment implements View.OnClickListener {
	private static GamePlayActivity mGamePlayActivity;
	private DialogView view;
	private final int ID_IV_HELP_BACK = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyCustomTheme);

		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case ID_IV_HELP_BACK:
			if (mGamePlayActivity.isSoundEnabled)
				Soundpool.playSound(10);
			// MenuOptionsPopup made the instructions button unclickable before opening this
			// popup; only this path frees it.
			mGamePlayActivity.ivInstructions.setClickable(true);
			HelpPopup.this.dismiss();
			break;
		}

	}

	/**
	 * Like the other popups, the size is written into GlobalData, which onCreateView reads.
	 */
	public static HelpPopup newInstance(GamePlayActivity gamePlayActivity,
			int width, int height) {

		mGamePlayActivity = gamePlayActivity;
		HelpPopup frag = new HelpPopup();
		Bundle args = new Bundle();
		GlobalData.deviceWidth = width;
		GlobalData.deviceHeight = height;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = new DialogView(this);
		view.initViews(GlobalData.deviceHeight);
		return view;
	}

	class DialogView extends AbstractRelativeLayout {

		private HelpPopup fragment;

		public DialogView(HelpPopup frag) {
			super(frag.getActivity());
			fragment = frag;
		}

		/**
		 * The design canvas is 1024 x 768, scaled to deviceWidth by hNew.
		 */
		public void initViews(int hNew) {
			setDesignScale(GlobalData.deviceWidth, hNew);

			ImageView themeBg = new ImageView(fragment.getActivity());
			themeBg.setLayoutParams(getParamsForFragment(1024, 768, 0, 0));
			themeBg.setImageDrawable(getResources().getDrawable(
					R.drawable.help_bg));
			themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(themeBg);

			// The rules are longer than the panel on small screens, so they scroll.
			ScrollView svHelp = new ScrollView(fragment.getActivity());
			svHelp.setLayoutParams(getParamsForFragment(884, 620, 70, 110));
			TextView tvHelp = new TextView(fragment.getActivity());
			tvHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.help_text_size));
			tvHelp.setTextColor(Color.WHITE);
			tvHelp.setText(R.string.help_text);
			svHelp.addView(tvHelp);
			addView(svHelp);

			// back button
			TintableImageView ivHelpBack = new TintableImageView(
					fragment.getActivity());
			ivHelpBack.setLayoutParams(getParamsForFragment(186, 58, 810, 8));
			ivHelpBack.setColorFilter(Utilities.getTintColor(
					fragment.getActivity(), R.drawable.color_selector_black));
			ivHelpBack.setImageDrawable(getResources().getDrawable(
					R.drawable.changetable_iv_back));
			ivHelpBack.setId(ID_IV_HELP_BACK);
			ivHelpBack.setOnClickListener(fragment);
			addView(ivHelpBack);

		}

	}
}
