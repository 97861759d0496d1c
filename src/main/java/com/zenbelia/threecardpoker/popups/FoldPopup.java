/*
 * Shows a frameless, non-cancelable fold confirmation dialog with yes and no buttons, a close view
 * laid out invisible, and a check box whose state is saved in shared preferences under "isfold".
 * newInstance keeps the activity in a static field and puts the pixel size in the arguments.
 * onCreateView builds a DialogView scaled to the height argument, and onResume sizes the window
 * from the same arguments. Every child view routes its clicks back to onClick, which picks an
 * action by view id and either changes the activity's game state or toggles the saved flag.
 */
package com.zenbelia.threecardpoker.popups;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.zenbelia.threecardpoker.util.Utilities;
import com.zenbelia.threecardpoker.views.ViewGamePlay;

public class FoldPopup extends DialogFragment implements View.OnClickListener {
	private static FoldPopup frag;
	private static GamePlayActivity mGamePlayActivity;
	ImageView checkbox;
	public boolean checkBoxPressed = false;
	private DialogView view;
	public boolean isFold;
	private SharedPreferences prefs;
	private ImageView ivCheck;
	public ViewGamePlay foldView;
	public static final int ID_IV_POPUPBTN_NO = 1;
	public static final int ID_IV_POPUPBTN_YES = 2;
	public static final int ID_IV_POPUPBTN_CHECK = 3;
	public static final int ID_IV_POPUPBTN_CANCEL=4;

	/**
	 * Method called when new instance of dialog fragment is created
	 * 
	 * @param gameplayActivity
	 *            - denotes instance of gameplayactivity
	 * @param width
	 *            - denotes width of dialog
	 * @param height
	 *            - denotes height of dialog
	 * @return - returns new instance of dialog
	 */
	public static FoldPopup newInstance(GamePlayActivity gameplayActivity,
			int width, int height) {
		// Static, so every FoldPopup instance talks to the activity passed to the latest
		// newInstance call; onClick depends on it being set.
		mGamePlayActivity = gameplayActivity;
		frag = new FoldPopup();
		Bundle args = new Bundle();
		args.putInt("width", width);
		args.putInt("height", height);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FragmentTheme);
		view = new DialogView(this);
		prefs = this.getActivity().getSharedPreferences(
				"prefs", Context.MODE_PRIVATE);
		// Restores the check box state from the last toggle, defaulting to false when the key has
		// never been written.
		isFold = prefs.getBoolean("isfold", false);
		setCancelable(false);
	}

	@Override
	public void onDestroyView() {
		// Utilities.unbindDrawables is only called when a view tree was actually created.
		if (getView() != null)
			Utilities.unbindDrawables(getView());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Applies the same pixel size that initViews scaled against, so the window and its content
		// line up.
		params.height = getArguments().getInt("height");
		params.width = getArguments().getInt("width");
		window.setAttributes(params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = new DialogView(this);
		view.initViews(getArguments().getInt("height"));
		// Kept so the check box case in onClick can swap this view's drawable.
		ivCheck = (ImageView) view.findViewById(ID_IV_POPUPBTN_CHECK);

		return view;

	}

	@Override
	public void onClick(View v) {

		// Ids are the constants assigned in DialogView.initViews; any other id does nothing.
		switch (v.getId()) {
		case ID_IV_POPUPBTN_NO:
			mGamePlayActivity.foldEnable=false;
			FoldPopup.this.dismiss();
			break;
		case ID_IV_POPUPBTN_YES:
			
			// Fold confirmed: the dialog is dismissed first, then countChips and gamePush are
			// cleared before manageChips and chipsCalculation run. foldEnable becomes true only
			// after the whole sequence.
			mGamePlayActivity.countChips = false;

			FoldPopup.this.dismiss();
			mGamePlayActivity.translateUpperCards();
			mGamePlayActivity.translateTopRightCard();
			mGamePlayActivity.translateTopRightCard();
			mGamePlayActivity.gamePush = false;
			mGamePlayActivity.manageChips(true, false, 0); // manage chips
			mGamePlayActivity.setPlayInvisibility(View.INVISIBLE);

			mGamePlayActivity.chipsCalculation();
			mGamePlayActivity.subtractBalanceText(0L, 4);
			mGamePlayActivity.foldEnable=true;
			break;

		case ID_IV_POPUPBTN_CHECK:

			// Flips the flag, shows the matching drawable, and commits synchronously so the next
			// onCreate reads the new value.
			if (!isFold) {
				isFold = true;
				
			} else {
				isFold = false;
				
			}
			if (isFold) {
				ivCheck.setImageDrawable(getActivity().getResources()
						.getDrawable(R.drawable.fold_popup_check_box));
			} else if (!isFold) {
				ivCheck.setImageDrawable(getActivity()
						.getResources().getDrawable(R.drawable.fold_popup_box));
			}
			 prefs.edit().putBoolean("isfold", isFold).commit();
			break;

		// Closes without touching any activity field.
		case ID_IV_POPUPBTN_CANCEL:
			FoldPopup.this.dismiss();
			break;

		default:
			break;
			
		}

	}

	/**
	 * Lays out the dialog in a 719x505 design space that is scaled to the height the fragment
	 * receives.
	 */
	class DialogView extends AbstractRelativeLayout {

		private float wRatio;
		private float hRatio;
		private FoldPopup fragment;

		public DialogView(FoldPopup frag) {
			super(frag.getActivity());
			fragment = frag;
		}

		public void initViews(int hNew) {

			// Width follows from the height at the design aspect ratio, and the content is centred
			// horizontally. For example, a height of 1010 and a width of 2000 give wNew 1438,
			// marginLeft 281, and both ratios 2.
			float wOriginal = 719, hOriginal = 505;
			float wNew = (hNew * wOriginal) / hOriginal;
			float marginLeft = (fragment.getArguments().getInt("width") - wNew) / 2;
			wRatio = wNew / wOriginal;
			hRatio = hNew / hOriginal;
			RelativeLayout parent = new RelativeLayout(fragment.getActivity());

			RelativeLayout.LayoutParams paramsParent = new RelativeLayout.LayoutParams(
					(int) wNew, hNew);
			paramsParent.setMargins((int) marginLeft, 0, 0, 0);
			parent.setLayoutParams(paramsParent);
			addView(parent);
			
			ImageView themeBg = new ImageView(fragment.getActivity());
			// getParamsForFragment needs wRatio and hRatio, so every child must be created after
			// they are set above.
			themeBg.setLayoutParams(getParamsForFragment(679, 465, 0, 40));
			themeBg.setImageDrawable(getResources().getDrawable(
					R.drawable.fold_popup));
			themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
			parent.addView(themeBg);
			
			ImageView ivPopupBtnYes = new ImageView(fragment.getActivity());
			ivPopupBtnYes.setLayoutParams(getParamsForFragment(129, 53, 193, 343));
			ivPopupBtnYes.setImageDrawable(getResources().getDrawable(
					R.drawable.fold_popup_yes_btn));
			ivPopupBtnYes.setId(ID_IV_POPUPBTN_YES);
			ivPopupBtnYes.setOnClickListener(fragment);
			parent.addView(ivPopupBtnYes);

			ImageView ivPopupBtnNo = new ImageView(fragment.getActivity());
			ivPopupBtnNo.setLayoutParams(getParamsForFragment(129, 53, 390, 343));
			ivPopupBtnNo.setImageDrawable(getResources().getDrawable(
					R.drawable.fold_popup_no_btn));
			ivPopupBtnNo.setId(ID_IV_POPUPBTN_NO);
			ivPopupBtnNo.setOnClickListener(fragment);
			parent.addView(ivPopupBtnNo);
			
			ImageView ivCancel= new ImageView(fragment.getActivity());
			ivCancel.setLayoutParams(getParamsForFragment(80, 86, 628, 25));
			ivCancel.setImageDrawable(getResources().getDrawable(
					R.drawable.gametable_but_close));
			ivCancel.setVisibility(View.INVISIBLE);
			ivCancel.setId(ID_IV_POPUPBTN_CANCEL);
			ivCancel.setOnClickListener(fragment);
			parent.addView(ivCancel);
			
			ImageView ivPopupBtncheckbox = new ImageView(fragment.getActivity());
			ivPopupBtncheckbox.setLayoutParams(getParamsForFragment(129, 53, 55, 423));
			ivPopupBtncheckbox.setImageDrawable(getResources().getDrawable(
					R.drawable.fold_popup_box));
			ivPopupBtncheckbox.setId(ID_IV_POPUPBTN_CHECK);
			ivPopupBtncheckbox.setOnClickListener(fragment);
			
			parent.addView(ivPopupBtncheckbox);
			
		}
		
		private void checkBox(int id) {
		}
		
		/**
		 * Adds the view to DialogView itself, not to the inner parent, so the left margin from
		 * initViews does not offset it.
		 */
		private void createMenuCheckBox(int imgViewId, int width, int height,
				int leftMargin, int topMargin, String drawableString) {
			ImageView ivMenuCheckBox = new ImageView(fragment.getActivity());
			ivMenuCheckBox
					.setLayoutParams(getParamsForFragment(width, height, leftMargin,
							topMargin));
			ivMenuCheckBox.setImageDrawable(Utilities.getDrawableSelector(
					FoldPopup.frag.getActivity(), drawableString));
			ivMenuCheckBox.setId(imgViewId);
			ivMenuCheckBox.setOnClickListener(fragment);
			addView(ivMenuCheckBox);
		}

		/**
		 * Converts design units to pixels, truncating toward zero. With both ratios at 2, the yes
		 * button (129x53 at 193,343) becomes 258x106 at 386,686.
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
