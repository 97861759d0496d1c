/*
 * Shows a no-frame dialog for picking one of five game tables, where tables 4 and 5 open only once
 * the activity's balance passes a threshold or a stored unlock flag is set. newInstance must run
 * first, because it puts the activity in a static field and the screen size in GlobalData, and the
 * lifecycle methods, the layout and every click read both. onCreate loads the balance and unlock
 * flags from the "prefs" store. onCreateView builds the scaled DialogView, looks up its lock views
 * by numeric id, then calls unLockTable. Picking an open table writes "table_number", asks the
 * activity to change its background, dismisses, and calls placeYourBetPopup.
 */
package com.zenbelia.threecardpoker.popups;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.zenbelia.threecardpoker.util.GlobalData;
import com.zenbelia.threecardpoker.util.Utilities;

import java.text.DecimalFormat;

public class ChangeTablePopup extends DialogFragment implements View.OnClickListener{
	private DialogView view;
	private static ChangeTablePopup frag;
	public SharedPreferences prefs;
	/**
	 * The image, lock and label fields below are filled by findViewById in onCreateView and read
	 * by unLockTable, so that lookup must happen before unLockTable runs.
	 */
	ImageView unlockTable4;
	ImageView unlockTable5;
	ImageView lock1,lock2;
	TextView tvUnlockTable4,tvUnlockTable5,menuBalanceText;
	/**
	 * Runtime gates for the table 4 and 5 clicks, set true only by unLockTable; while false, a tap
	 * on that table only plays the sound.
	 */
	boolean unLockTable4,unLockTable5;
	private SharedPreferences.Editor prefEditor;
	/**
	 * Persisted unlock flags read in onCreate; once true they keep a table open even if the
	 * balance later falls below its threshold.
	 */
	boolean tableUnlock4;
	boolean tableUnlock5;
	long availableBalance;
	private DecimalFormat mFormatter;
	/**
	 * Ids given to views by setId in initViews and matched again by findViewById and the onClick
	 * switch, so each must stay distinct.
	 */
	private final int ID_IV_CHANGETABLE1 =1;
	private final int ID_IV_CHANGETABLE2 =2;
	private final int ID_IV_CHANGETABLE3 =3;
	private final int ID_IV_CHANGETABLE4 =4;
	private final int ID_IV_CHANGETABLE5 =5;
	private final int ID_IV_CHANGETABLEBACK=6;
	private final int ID_IV_CHANGETABLE_LOCK1=7;
	private final int ID_IV_CHANGETABLE_LOCK2=8;
	private final int ID_TV_TABLEUNLOCK4=9;
	private final int ID_TV_TABLEUNLOCK5=10;
	private final int ID_TV_MENUTEXT =11;
	private final int ID_IV_BUYCHIPS=12;
	private final int ID_IV_SETTING=13;





	/**
	 * Set only by newInstance and read by onClick, onCreateView and unLockTable, so it refers to
	 * whichever activity was passed last.
	 */
	private static GamePlayActivity mGamePlayActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
		// Falls back to 1000 when no balance is stored; this value only feeds the label, while
		// unLockTable tests the activity's own balance field.
		availableBalance = prefs.getLong("balance", 1000);
		
		tableUnlock4 = prefs.getBoolean("unlocktable4", false);
		tableUnlock5 = prefs.getBoolean("unlocktable5",false);
		// Groups digits by three, e.g. 1234567 is shown as "1,234,567".
		mFormatter = new DecimalFormat("##,###,###");

		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyCustomTheme);
		// Back presses and outside taps do not close the dialog, so it closes only through a table
		// choice, the back image or the settings image.
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case ID_IV_CHANGETABLE1:
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			commitSharedPref(1);			
			mGamePlayActivity.placeYourBetPopup();
			break;
		case ID_IV_CHANGETABLE2:
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			commitSharedPref(2);
			mGamePlayActivity.placeYourBetPopup();
			break;
		case ID_IV_CHANGETABLE3:
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			commitSharedPref(3);
			mGamePlayActivity.placeYourBetPopup();
			break;
		case ID_IV_CHANGETABLE4:
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}									
			// For a locked table the sound still plays, but nothing is stored and the popup stays
			// open.
			if (unLockTable4) {
				commitSharedPref(4);
				mGamePlayActivity.placeYourBetPopup();
			}

			break;
		case ID_IV_CHANGETABLE5:
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			if (unLockTable5) {
				commitSharedPref(5);
				mGamePlayActivity.placeYourBetPopup();
			}

			break;
		// Leaves "table_number" unchanged and calls placeYourBetPopup before dismissing.
		case ID_IV_CHANGETABLEBACK:
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			mGamePlayActivity.placeYourBetPopup();
			dismiss();
			break;
		case ID_IV_BUYCHIPS:
			// The activity's buy-chips view (this popup's button, see onCreateView) is disabled
			// before showGetChipsDialog and re-enabled once it returns; this popup stays open.
			mGamePlayActivity.ivBuyChips.setEnabled(false);
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			mGamePlayActivity.showGetChipsDialog();
			mGamePlayActivity.ivBuyChips.setEnabled(true);
			break;
		case ID_IV_SETTING:
			// The settings view is disabled but not re-enabled on this path, because the popup is
			// dismissed right after the menu dialog is requested.
			mGamePlayActivity.ivSetting.setEnabled(false);
			if (mGamePlayActivity.isSoundEnabled) {Soundpool.playSound(9);}
			mGamePlayActivity.showMenuOptionsPopupDialog();
			dismiss();
			break;

		}
	}


	/**
	 * commit() writes synchronously, so the new table number is stored before
	 * changeBackgroundDrawable is called and before the dialog is dismissed.
	 */
	private void commitSharedPref(int tableNumber){
		prefs.edit().putInt("table_number", tableNumber).commit();
		mGamePlayActivity.changeBackgroundDrawable();
		dismiss();
	}


	public static ChangeTablePopup newInstance(GamePlayActivity gamePlayActivity,int width,int height) {
		mGamePlayActivity = gamePlayActivity;
		frag = new ChangeTablePopup();
		Bundle args = new Bundle();
		// Stores the raw width and height; onResume later reorders them so that the width is the
		// longer side.
		GlobalData.deviceWidth =width;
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
		// landscape: height is the shorter side, width the longer one
		int width = GlobalData.deviceWidth;
		int height = GlobalData.deviceHeight;
		// E.g. width 768 and height 1024 become deviceHeight 768 and deviceWidth 1024; values
		// already in landscape order stay as they are.
		GlobalData.deviceHeight = width<height?width:height;
		GlobalData.deviceWidth = width<height?height:width;
		// Re-reads the stored balance on each resume, so the label picks up changes stored after
		// onCreate.
		menuBalanceText.setText("$" + mFormatter.format(prefs.getLong("balance", 1000)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view =  new DialogView(this);
		// Uses the GlobalData height as the target height; initViews takes the target width from
		// GlobalData.deviceWidth.
		view.initViews(GlobalData.deviceHeight);
		unlockTable4	=(ImageView) view.findViewById(ID_IV_CHANGETABLE4);
		unlockTable5    =(ImageView)view.findViewById(ID_IV_CHANGETABLE5);
		lock1			= (ImageView)view.findViewById(ID_IV_CHANGETABLE_LOCK1);
		lock2			= (ImageView)view.findViewById(ID_IV_CHANGETABLE_LOCK2);
		tvUnlockTable4  = (TextView)view.findViewById(ID_TV_TABLEUNLOCK4);
		tvUnlockTable5  = (TextView)view.findViewById(ID_TV_TABLEUNLOCK5);
		menuBalanceText = (TextView)view.findViewById(ID_TV_MENUTEXT);
		// Points the activity's ivSetting and ivBuyChips fields at this popup's buttons, so the
		// setEnabled calls in onClick act on these views.
		mGamePlayActivity.ivSetting     = (ImageView)view.findViewById(ID_IV_SETTING);
		mGamePlayActivity.ivBuyChips    = (ImageView)view.findViewById(ID_IV_BUYCHIPS);
		menuBalanceText.setText("$"+mFormatter.format(availableBalance));
		// Must come after the lookups above, since unLockTable changes lock1, lock2 and the label
		// and table views.
		view.unLockTable();

		return view;
	}



	/**
	 * Lays out every child on a 1024x768 design grid, scaled to the screen by wRatio and hRatio.
	 */
	class DialogView extends AbstractRelativeLayout {

		private float wRatio, hRatio;
		private ChangeTablePopup fragment;

		public DialogView(ChangeTablePopup frag) {
			super(frag.getActivity());
			fragment = frag;
		}

		/**
		 * E.g. deviceWidth 1280 and hNew 720 give wRatio 1.25 and hRatio 0.9375, so table 1
		 * (292x295 at 40,100) becomes 365x276 at margins 50,93.
		 */
		public void initViews(int hNew) {
			float wOriginal = 1024, hOriginal = 768, wNew;
			wNew =GlobalData.deviceWidth;
			wRatio = wNew / wOriginal;
			hRatio = hNew / hOriginal;

			ImageView themeBg = new ImageView(fragment.getActivity());
			themeBg.setLayoutParams(getParamsForFragment(1024, 768, 0,0));
			themeBg.setImageDrawable(getResources().getDrawable(R.drawable.gametable_changetable_bg));
			themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(themeBg);

			ImageView ivChangeTable1 = new ImageView(fragment.getActivity());
			ivChangeTable1.setLayoutParams(getParamsForFragment(292, 295, 40,100));
			ivChangeTable1.setImageDrawable(getResources().getDrawable(R.drawable.gametable_changetable_iv1));
			ivChangeTable1.setId(ID_IV_CHANGETABLE1);
			ivChangeTable1.setOnClickListener(fragment);
			addView(ivChangeTable1);

			ImageView ivChangeTable2 = new ImageView(fragment.getActivity());
			ivChangeTable2.setLayoutParams(getParamsForFragment(292, 295, 380,100));
			ivChangeTable2.setImageDrawable(getResources().getDrawable(R.drawable.gametable_changetable_iv2));
			ivChangeTable2.setId(ID_IV_CHANGETABLE2);
			ivChangeTable2.setOnClickListener(fragment);
			addView(ivChangeTable2);

			ImageView ivChangeTable3 = new ImageView(fragment.getActivity());
			ivChangeTable3.setLayoutParams(getParamsForFragment(292, 295, 723,100));
			ivChangeTable3.setImageDrawable(getResources().getDrawable(R.drawable.gametable_changetable_iv3));
			ivChangeTable3.setId(ID_IV_CHANGETABLE3);
			ivChangeTable3.setOnClickListener(fragment);
			addView(ivChangeTable3);

			ImageView ivChangeTable4 = new ImageView(fragment.getActivity());
			ivChangeTable4.setLayoutParams(getParamsForFragment(292, 295, 215,449));
			ivChangeTable4.setImageDrawable(getResources().getDrawable(R.drawable.gametable_changetable_iv4));
			ivChangeTable4.setId(ID_IV_CHANGETABLE4);
			ivChangeTable4.setOnClickListener(fragment);
			addView(ivChangeTable4);

			ImageView ivChangeTable5 = new ImageView(fragment.getActivity());
			ivChangeTable5.setLayoutParams(getParamsForFragment(292, 295, 552,449));
			ivChangeTable5.setImageDrawable(getResources().getDrawable(R.drawable.gametable_changetable_iv5));
			ivChangeTable5.setId(ID_IV_CHANGETABLE5);
			ivChangeTable5.setOnClickListener(fragment);
			addView(ivChangeTable5);



			// The lock images are added after tables 4 and 5, so they draw over them; their ids
			// have no case in onClick, so a tap on a lock does nothing.
			ImageView ivChangeTablelock1 = new ImageView(fragment.getActivity());
			ivChangeTablelock1.setLayoutParams(getParamsForFragment(109, 116, 393,460));
			ivChangeTablelock1.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_lock));
			ivChangeTablelock1.setId(ID_IV_CHANGETABLE_LOCK1);
			ivChangeTablelock1.setOnClickListener(fragment);
			addView(ivChangeTablelock1);

			ImageView ivAvailableBalance = new ImageView(fragment.getActivity());
			ivAvailableBalance.setLayoutParams(getParamsForFragment(389, 60, 0,10));
			ivAvailableBalance.setImageDrawable(getResources().getDrawable(R.drawable.menu_balance));
			addView(ivAvailableBalance);

			// Overlays the balance artwork; onCreateView sets its first text and onResume
			// refreshes it.
			TextView tvAvailableBalance = new TextView(fragment.getActivity());
			tvAvailableBalance.setLayoutParams(getParamsForFragment(298, 60, 20,10));
			tvAvailableBalance.setGravity(Gravity.CENTER);
			tvAvailableBalance.setVisibility(TextView.VISIBLE);
			tvAvailableBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension(R.dimen.menu_balance_text));
			tvAvailableBalance.setId(ID_TV_MENUTEXT);
			tvAvailableBalance.setTextColor(Color.LTGRAY);
			
			addView(tvAvailableBalance);

			TintableImageView ivBuyChips = new TintableImageView(fragment.getActivity());
			ivBuyChips.setLayoutParams(getParamsForFragment(146, 62, 235,12));
			ivBuyChips.setImageDrawable(getResources().getDrawable(R.drawable.gametable_but_buychips));
			ivBuyChips.setColorFilter(Utilities.getTintColor(fragment.getActivity(), R.drawable.color_selector_black));
			ivBuyChips.setId(ID_IV_BUYCHIPS);
			ivBuyChips.setOnClickListener(fragment);
			addView(ivBuyChips);

			TintableImageView ivSetting = new TintableImageView(fragment.getActivity());
			ivSetting.setLayoutParams(getParamsForFragment(60, 58, 670,12));
			ivSetting.setImageDrawable(getResources().getDrawable(R.drawable.menu_setting_icon));
			ivSetting.setColorFilter(Utilities.getTintColor(fragment.getActivity(), R.drawable.color_selector_black));
			ivSetting.setId(ID_IV_SETTING);
			ivSetting.setOnClickListener(fragment);
			addView(ivSetting);
			
			TextView tableUnlockValue4 = new TextView(fragment.getActivity());
			tableUnlockValue4.setLayoutParams(getParamsForFragment(210, 150, 227, 477));
			tableUnlockValue4.setGravity(Gravity.CENTER);
			tableUnlockValue4.setVisibility(TextView.VISIBLE);
			tableUnlockValue4.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension(R.dimen.tv_table_unlock_text));
			tableUnlockValue4.setId(ID_TV_TABLEUNLOCK4);
			// This label text matches the 1,000,000 threshold tested in unLockTable.
			tableUnlockValue4.setText("$1 Million\nChips To Enter");
			tableUnlockValue4.setTypeface(null, Typeface.BOLD);
			tableUnlockValue4.setTextColor(Color.WHITE);
			addView(tableUnlockValue4);

			ImageView ivChangeTablelock2 = new ImageView(fragment.getActivity());
			ivChangeTablelock2.setLayoutParams(getParamsForFragment(109, 116, 724,460));
			ivChangeTablelock2.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_lock));
			ivChangeTablelock2.setId(ID_IV_CHANGETABLE_LOCK2);
			ivChangeTablelock2.setOnClickListener(fragment);
			addView(ivChangeTablelock2);
			
			
			TextView tableUnlockValue5 = new TextView(fragment.getActivity());
			tableUnlockValue5.setLayoutParams(getParamsForFragment(210, 150, 562, 477));
			tableUnlockValue5.setGravity(Gravity.CENTER);
			tableUnlockValue5.setVisibility(TextView.VISIBLE);
			tableUnlockValue5.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension(R.dimen.tv_table_unlock_text));
			tableUnlockValue5.setId(ID_TV_TABLEUNLOCK5);
			tableUnlockValue5.setText("$5 Million\nChips To Enter");
			tableUnlockValue5.setTypeface(null, Typeface.BOLD);
			tableUnlockValue5.setTextColor(Color.WHITE);
			addView(tableUnlockValue5);
			
			
			ImageView ivChangeTableBack = new ImageView(fragment.getActivity());
			ivChangeTableBack.setLayoutParams(getParamsForFragment(186, 58, 820,12));
			ivChangeTableBack.setImageDrawable(getResources().getDrawable(R.drawable.changetable_iv_back));
			ivChangeTableBack.setId(ID_IV_CHANGETABLEBACK);
			ivChangeTableBack.setOnClickListener(fragment);
			addView(ivChangeTableBack);

		}
		/**
		 * Opens a table when the activity's balance meets its threshold or its flag is already
		 * stored, then writes the flag so it stays open. E.g. a balance of 2,000,000 opens table 4
		 * (limit 1,000,000) but leaves table 5 locked (limit 5,000,000) unless its flag was saved
		 * earlier. Opening hides the lock and the price label and swaps in the unlocked table
		 * image.
		 */
		public void unLockTable(){
		if(mGamePlayActivity.balance>=1000000L || tableUnlock4){
				unLockTable4 = true;
				prefs.edit().putBoolean("unlocktable4",true).commit();
				lock1.setVisibility(ImageView.INVISIBLE);
				unlockTable4.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.unlocktable_iv_4));
				tvUnlockTable4.setVisibility(TextView.INVISIBLE);

			}
		if(mGamePlayActivity.balance>=5000000L || tableUnlock5){
			unLockTable5 = true;
			prefs.edit().putBoolean("unlocktable5", true).commit();
			lock2.setVisibility(ImageView.INVISIBLE);
			unlockTable5.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.unlocktable_iv_5));
			tvUnlockTable5.setVisibility(TextView.INVISIBLE);
		}
		}
		/**
		 * Scales design-grid sizes and offsets to pixels; the int casts truncate, e.g. 276.56
		 * becomes 276.
		 */
		public RelativeLayout.LayoutParams getParamsForFragment(int width, int height,int leftMargin, int topMargin) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * wRatio) ,
					(int) (height* hRatio));
			params.setMargins((int) (leftMargin * wRatio), (int) (topMargin * hRatio), 0, 0);
			return params;
		}
	}
}
