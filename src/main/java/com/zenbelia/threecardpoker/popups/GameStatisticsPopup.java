/*
 * Shows a full-screen, non-cancelable dialog of game statistics read from the
 * GameStatisticsProperties singleton, laid out as seven text rows over a background image, plus a
 * back button. newInstance stores the size both in the arguments and in GlobalData, and
 * onCreateView scales the layout from GlobalData. displayGameStatistics fills the rows once, while
 * the view is being built. The back button plays a sound, makes the activity's statistics button
 * clickable again, and dismisses the dialog.
 */
package com.zenbelia.threecardpoker.popups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.helper.Soundpool;
import com.zenbelia.threecardpoker.models.GameStatisticsProperties;
import com.zenbelia.threecardpoker.util.GlobalData;
import com.zenbelia.threecardpoker.util.Utilities;

public class GameStatisticsPopup extends DialogFragment implements
		View.OnClickListener {
	private static GameStatisticsPopup frag;
	/**
	 * Static; newInstance must run before a click so the back button has an activity to update.
	 */
	private static GamePlayActivity mGamePlayActivity;
	private DialogView view;
	private final int ID_TV_GAME_GAMESTATISTICS = 1;
	private final int ID_IV_CHANGETABLEBACK = 2;
	private SharedPreferences prefs;
	int gamestatistics;
	TextView tvgameStatisticsAllGames, tvgameStatisticsGameWon,
			tvgameStatisticsStraightFlush, tvgameStatisticsThreeOfKind,
			tvgameStatisticsStraight, tvgameStatisticsFlush,
			tvgameStatisticsPair,tvgameStatisticsDisplay;
	long totalGamesPlayed;
	GameStatisticsProperties gameStatisticsProperties = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; the rows show the values as they stood when onCreateView ran.
		gameStatisticsProperties = GameStatisticsProperties.getInstance();
		prefs = getActivity().getSharedPreferences("prefs",
				Context.MODE_PRIVATE); // getting object of the app preferences
		prefs = getActivity().getSharedPreferences("prefs",
				Context.MODE_PRIVATE);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyCustomTheme);

		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a listener, so the id test cannot be reached by a statistics
		// row.
		switch (v.getId()) {

		case ID_IV_CHANGETABLEBACK:
			Soundpool.playSound(10);
			mGamePlayActivity.ivGameStatistics.setClickable(true);
			GameStatisticsPopup.this.dismiss();
			break;
		}

	}

	public static GameStatisticsPopup newInstance(
			GamePlayActivity gamePlayActivity, int width, int height) {

		mGamePlayActivity = gamePlayActivity;
		frag = new GameStatisticsPopup();
		Bundle args = new Bundle();
		// Written to global state that DialogView.initViews reads, so the layout is sized from
		// these values rather than from the arguments.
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
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		window.getAttributes();

		// Width becomes the larger value and height the smaller one, both from the values before
		// the swap. This runs after onCreateView, so only layouts built later see the result.
		int width = GlobalData.deviceWidth;
		GlobalData.deviceWidth = width < GlobalData.deviceHeight ? GlobalData.deviceHeight : width;
		GlobalData.deviceHeight = width < GlobalData.deviceHeight ? width : GlobalData.deviceHeight;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = new DialogView(this);
		// Width and height are scaled independently. For example, 2048x1536 gives both ratios 2,
		// while 2048x768 stretches the width only.
		view.initViews(GlobalData.deviceHeight);
		// Rows carry ids 1 through 7 in display order: all games, games won, straight flush, three
		// of a kind, straight, flush, pair.
		tvgameStatisticsAllGames = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS);
		// The back button also has id 2, but the rows are added to the layout before it, so this
		// lookup returns the row. Adding the button earlier would break the cast.
		tvgameStatisticsGameWon = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS + 1);
		tvgameStatisticsStraightFlush = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS + 2);
		tvgameStatisticsThreeOfKind = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS + 3);

		tvgameStatisticsStraight = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS + 4);
		tvgameStatisticsFlush = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS + 5);
		tvgameStatisticsPair = (TextView) view
				.findViewById(ID_TV_GAME_GAMESTATISTICS + 6);
		
		
		displayGameStatistics();
		return view;

	}

	public void displayGameStatistics() {
		// The two counts are added as int and only then widened to long.
		int playerWonGames = gameStatisticsProperties.getPlayerWin();
		int dealerWonGames = gameStatisticsProperties.getDealerWin();
		long totalGamesPlayed = playerWonGames + dealerWonGames;
		 
		tvgameStatisticsAllGames
				.setText(String.valueOf(totalGamesPlayed));

		tvgameStatisticsGameWon
				.setText(String.valueOf(gameStatisticsProperties.getPlayerWin()));


		tvgameStatisticsStraightFlush
				.setText(String.valueOf(gameStatisticsProperties
						.getStraightFlush()));
		tvgameStatisticsThreeOfKind
				.setText(String.valueOf(gameStatisticsProperties
						.getThreeOfKind()));
		tvgameStatisticsStraight
				.setText(String.valueOf(gameStatisticsProperties
						.getStraight()));
		tvgameStatisticsFlush
				.setText(String.valueOf(gameStatisticsProperties.getFlush()));
		tvgameStatisticsPair
				.setText(String.valueOf(gameStatisticsProperties.getPair()));

	}

	/**
	 * Lays out the screen in a 1024x768 design space, using the GlobalData width and the given
	 * height.
	 */
	class DialogView extends AbstractRelativeLayout {

		private float wRatio;
		private float hRatio;
		private GameStatisticsPopup fragment;

		public DialogView(GameStatisticsPopup frag) {
			super(frag.getActivity());
			fragment = frag;
		}

		public void initViews(int hNew) {
			// At a device size of 1024x768 both ratios are 1 and design units equal pixels.
			float wOriginal = 1024, hOriginal = 768;
			float wNew = GlobalData.deviceWidth;
			wRatio = wNew / wOriginal;
			hRatio = hNew / hOriginal;

			ImageView themeBg = new ImageView(fragment.getActivity());
			themeBg.setLayoutParams(getParamsForFragment(1024, 768, 0, 0));
			themeBg.setImageDrawable(getResources().getDrawable(
					R.drawable.game_statistics_bg));
			themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(themeBg);
			createStatisticsTextView();

			// back button
			TintableImageView ivChangeTableBack = new TintableImageView(
					fragment.getActivity());
			ivChangeTableBack.setLayoutParams(getParamsForFragment(186, 58,
					810, 8));
			ivChangeTableBack.setColorFilter(
					Utilities.getTintColor(fragment.getActivity(),
							R.drawable.color_selector_black));
			ivChangeTableBack.setImageDrawable(getResources().getDrawable(
					R.drawable.changetable_iv_back));
			ivChangeTableBack.setId(ID_IV_CHANGETABLEBACK);
			ivChangeTableBack.setOnClickListener(fragment);
			addView(ivChangeTableBack);

		}

		public void createStatisticsTextView() {

			int topMargin = 0;
			// Each row is 158x42 at left 652. Top margins step by 60 from 229, so the seventh row
			// sits at 589 design units.
			for (int i = 0; i < 7; i++) {
				TextView gameStatistics = new TextView(fragment.getActivity());
				gameStatistics.setLayoutParams(getParamsForFragment(158, 42,
						652, 229 + topMargin));
				gameStatistics.setId(ID_TV_GAME_GAMESTATISTICS + i);

				// The dimension is used as given and is not scaled by hRatio.
				gameStatistics
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(
										R.dimen.tv_game_statistics_size));
				gameStatistics.setTextColor(Color.BLACK);

				gameStatistics.setTextColor(Color.WHITE);
				gameStatistics.setGravity(Gravity.CENTER);
				topMargin += 60;

				addView(gameStatistics);

			}

		}

		/**
		 * Uses the same design-to-pixel conversion as the fold dialog, with truncation; wRatio and
		 * hRatio must be set before it is called.
		 */
		public RelativeLayout.LayoutParams getParamsForFragment(int width,
				int height, int leftMargin, int topMargin) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) (width * wRatio), (int) (height * hRatio));
			params.setMargins((int) (leftMargin * wRatio),
					(int) (topMargin * hRatio), 0, 0);
			return params;
		}

	}
}
