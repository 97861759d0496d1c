package com.zenbelia.threecardpoker.popups;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.billing.standin.BillingService;
import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.util.Constants;
import com.zenbelia.threecardpoker.util.Utilities;

/**
 * Chips store, started as an activity. It offers one pack for each chip product and a back
 * button. A paid pack adds its chips to the saved balance, which the table reads again in its
 * onResume, and closes the store; an unpaid one leaves the balance as it was and says so.
 */
public class GetChipsDialog extends Activity implements View.OnClickListener,
		BillingService.PurchaseListener {
	/**
	 * The packs' buttons take the ids 1 to 5, in the order of PRODUCT_IDS.
	 */
	private static final int ID_IV_BACK = 6;
	private static final String[] PRODUCT_IDS = { Constants.CHIPS_1_THOUSAND,
			Constants.CHIPS_4_THOUSAND, Constants.CHIPS_15_THOUSAND,
			Constants.CHIPS_60_THOUSAND, Constants.CHIPS_2_LAKHS };
	private static final long[] PACK_CHIPS = { 1000, 4000, 15000, 60000, 200000 };
	private static final int[] PACK_DRAWABLES = { R.drawable.getchips_pack_1000,
			R.drawable.getchips_pack_4000, R.drawable.getchips_pack_15000,
			R.drawable.getchips_pack_60000, R.drawable.getchips_pack_200000 };
	private static int mWidth, mHeight;
	private SharedPreferences prefs;
	private DialogView view;

	/**
	 * Gives the store its size before the caller starts it with an Intent. The activity is not
	 * kept, since some callers have none to pass.
	 */
	public static void newInstance(GamePlayActivity gamePlayActivity, int width,
			int height) {
		mWidth = width;
		mHeight = height;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
		view = new DialogView(this);
		view.initViews();
		setContentView(view);
	}

	@Override
	protected void onDestroy() {
		Utilities.unbindDrawables(view);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ID_IV_BACK) {
			finish();
		} else {
			BillingService.purchase(PRODUCT_IDS[v.getId() - 1], this);
		}
	}

	@Override
	public void onPurchaseFinished(String productId, boolean paid) {
		if (!paid) {
			Toast.makeText(this, R.string.getchips_not_paid, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		for (int i = 0; i < PRODUCT_IDS.length; i++) {
			if (PRODUCT_IDS[i].equals(productId)) {
				long balance = prefs.getLong("balance", 1000) + PACK_CHIPS[i];
				prefs.edit().putLong("balance", balance).commit();
			}
		}
		finish();
	}

	class DialogView extends AbstractRelativeLayout {

		private GetChipsDialog activity;

		public DialogView(GetChipsDialog getChipsDialog) {
			super(getChipsDialog);
			activity = getChipsDialog;
		}

		/**
		 * Scales the 1024 x 768 design grid to the size given to newInstance, or to the window,
		 * the longer side taken as the width, when none was given.
		 */
		public void initViews() {
			float wNew = mWidth, hNew = mHeight;
			if (mWidth == 0 || mHeight == 0) {
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				wNew = Math.max(metrics.widthPixels, metrics.heightPixels);
				hNew = Math.min(metrics.widthPixels, metrics.heightPixels);
			}
			setDesignScale(wNew, hNew);

			ImageView themeBg = new ImageView(activity);
			themeBg.setLayoutParams(getParamsForFragment(1024, 768, 0, 0));
			themeBg.setImageDrawable(getResources().getDrawable(
					R.drawable.getchips_bg));
			themeBg.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(themeBg);

			// Three packs on the upper row and two, centred, on the lower one.
			int[] lefts = { 92, 382, 672, 237, 527 };
			int[] tops = { 220, 220, 220, 420, 420 };
			for (int i = 0; i < PRODUCT_IDS.length; i++) {
				createButton(i + 1, 260, 120, lefts[i], tops[i], PACK_DRAWABLES[i]);
			}

			createButton(ID_IV_BACK, 186, 58, 810, 8, R.drawable.changetable_iv_back);
		}

		private void createButton(int id, int width, int height, int leftMargin,
				int topMargin, int drawableId) {
			TintableImageView button = new TintableImageView(activity);
			button.setLayoutParams(getParamsForFragment(width, height, leftMargin,
					topMargin));
			button.setColorFilter(Utilities.getTintColor(activity,
					R.drawable.color_selector_black));
			button.setImageDrawable(getResources().getDrawable(drawableId));
			button.setScaleType(ImageView.ScaleType.FIT_XY);
			button.setId(id);
			button.setOnClickListener(activity);
			addView(button);
		}
	}
}
