/*
 * Builds the whole game-table screen in code from fixed pixel coordinates: a transparent fragment
 * container, then a RelativeLayout holding the table background, bet boxes, chip buttons, action
 * buttons, card slots, labels, balance, bonus timer and message popup. initViews must be called
 * once after construction, because it creates layoutView, the parent that the private helpers and
 * placeChips add into. Every view gets an id constant from GamePlayActivity, and clickable views
 * send their clicks to that activity, which the constructor requires as its context. Many views
 * start hidden or hold placeholder images and text until they are shown or filled in through those
 * ids. placeChips and createChipsImageView add further chip images after setup.
 */
package com.zenbelia.threecardpoker.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.customview.AbstractRelativeLayout;
import com.zenbelia.threecardpoker.customview.TintableImageView;
import com.zenbelia.threecardpoker.util.Utilities;

public class ViewGamePlay extends AbstractRelativeLayout {
	/**
	 * The same object serves as the Context for every child view and as the OnClickListener they
	 * all share; the cast in the constructor fixes its type.
	 */
	private GamePlayActivity mContext;
	private SharedPreferences prefs;
	RelativeLayout layoutView;
    /**
     * Used only by placeChips. leftMargin is overwritten on each call with topMargin - 1, so with
     * topMargin at 511 it is always 510 there.
     */
    int leftMargin=420;
	int topMargin=511;
	/**
	 * Set to 53 x 80 in the constructor; this is the size of each chip image that placeChips adds.
	 */
	int width;
    int height;
	int tableNumber;
	
	/**
	 * The cast throws ClassCastException unless the context is a GamePlayActivity. Turning off
	 * motion-event splitting sends each touch stream to a single child, so two fingers cannot
	 * press two table buttons at once. The SDK check keeps older devices, which lack the method,
	 * from calling it, and the annotation silences the lint warning for it.
	 */
	@SuppressLint("NewApi")
	public ViewGamePlay(Context context) {
		super(context);
		width=53;
		height=80;
		mContext = ((GamePlayActivity)context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			 setMotionEventSplittingEnabled(false);
	}

	/**
	 * Both getters return the screen size fields inherited from AbstractRelativeLayout, not the
	 * measured size of this view.
	 */
	public int getViewWidth() {
		return screenWidth;
	}

	public int getViewHeight() {
		return screenHeight;
	}

	/**
	 * The container is added first with the same 1024 x 768 bounds at (0,0) that makeGameView
	 * gives layoutView. Because layoutView is added afterwards, it is later in drawing order and
	 * sits above the container.
	 */
	public void initViews()  {
		FrameLayout fragmentContainer = new FrameLayout(
				mContext);
		fragmentContainer.setLayoutParams(getParamsRelative(1024, 768, 0, 0));
		fragmentContainer.setBackgroundColor(Color.TRANSPARENT);
		fragmentContainer.setId(GamePlayActivity.ID_FL_FRAG_CONTAINER);
		addView(fragmentContainer);
		makeGameView();
	}

	@SuppressLint("NewApi")
	private void makeGameView() {
		// Every remaining widget is a child of this layout. createTextView, gametableshowcards and
		// placeChips all add to it, so they only work once this assignment has run.
		layoutView = new RelativeLayout(mContext);
		layoutView.setLayoutParams(getParamsRelative(1024, 768, 0, 0));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		layoutView.setMotionEventSplittingEnabled(false);
		layoutView.setId(GamePlayActivity.ID_RL_LAYOUTVIEW);
		layoutView.setBackgroundResource(R.drawable.gametable_bg1);
		addView(layoutView);

		// add ante text
        ImageView ivAnte = new ImageView(mContext);
		// The three bet boxes sit at x 406, 494 and 584. The play box is 25 px lower than the
		// others (535 against 510), so the middle box stands out as an offset V.
		ivAnte.setLayoutParams(getParamsRelative(81, 80, 406, 510));
		ivAnte.setImageDrawable(Utilities.getDrawableSelector(mContext,"gametable_ante"));
		ivAnte.setId(GamePlayActivity.ID_IV_ANTE);
		ivAnte.setOnClickListener(mContext);
		layoutView.addView(ivAnte);

	   // add play text
	    ImageView ivPlay = new ImageView(mContext);
		ivPlay.setLayoutParams(getParamsRelative(81, 80, 494, 535));
		ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.gametable_play));
		ivPlay.setId(GamePlayActivity.ID_IV_PLAY);
		ivPlay.setOnClickListener(mContext);
		layoutView.addView(ivPlay);
		
		//pair plus
		ImageView ivPair = new ImageView(mContext);
		ivPair.setLayoutParams(getParamsRelative(81, 80, 584, 510));
		ivPair.setImageDrawable(Utilities.getDrawableSelector(mContext,"gametable_pair"));
		ivPair.setId(GamePlayActivity.ID_IV_PAIR);
		ivPair.setOnClickListener(mContext);
		layoutView.addView(ivPair);

	       //betting chip 1
	                ImageView ivChips1 = new ImageView(mContext);
			// The four chip buttons are each 70 x 97, at x 690, 759, 819 and 886. Their y falls
			// from 605 to 560, so the row climbs toward the right. They are added at different
			// points in this method, so they overlap their neighbours in the order they were
			// added.
			ivChips1.setLayoutParams(getParamsRelative(70, 97, 690, 605));
			ivChips1.setImageDrawable(Utilities.getDrawableSelector(mContext,"gametable_chip_1"));
			ivChips1.setId(GamePlayActivity.ID_IV_CHIP1);
			ivChips1.setOnClickListener(mContext);
			layoutView.addView(ivChips1);
			
			//chip for placing bets
			//in ante box
			RelativeLayout rlBetChipAnte = new RelativeLayout(mContext);
			// Each bet container is 60 wide with a wrap-content height, so it grows as chips are
			// stacked inside it. Each sits about 100 px above its box: ante at (420,411) over the
			// box at (406,510), play at (506,434) over (494,535), and pair at (595,411) over
			// (584,510).
			rlBetChipAnte.setLayoutParams(getParamsRelative(60, RelativeLayout.LayoutParams.WRAP_CONTENT, 420, 411));
	        rlBetChipAnte.setVisibility(View.VISIBLE);
	        rlBetChipAnte.setId(GamePlayActivity.ID_RL_BET_CHIP_ANTE);
			layoutView.addView(rlBetChipAnte);
			
			//in play box
			RelativeLayout rlBetChipPlay = new RelativeLayout(mContext);
			rlBetChipPlay.setLayoutParams(getParamsRelative(60, RelativeLayout.LayoutParams.WRAP_CONTENT, 506, 434));
	        rlBetChipPlay.setVisibility(View.VISIBLE);
	        rlBetChipPlay.setId(GamePlayActivity.ID_RL_BET_CHIP_PLAY);
			layoutView.addView(rlBetChipPlay);
			
			//in pair plus box
			RelativeLayout rlBetChipPair = new RelativeLayout(mContext);
			rlBetChipPair.setLayoutParams(getParamsRelative(60, RelativeLayout.LayoutParams.WRAP_CONTENT, 595, 411));
	        rlBetChipPair.setVisibility(View.VISIBLE);
	        rlBetChipPair.setId(GamePlayActivity.ID_RL_BET_CHIP_PAIR);
			layoutView.addView(rlBetChipPair);

        // add button clear all bets
        ImageView ivClearAllBets = new ImageView(mContext);
		// Clear-all-bets has the same bounds as the fold button added later, and deal has the same
		// bounds as ivPlaygame. Wherever both of a pair are visible, the one added later draws on
		// top.
		ivClearAllBets.setLayoutParams(getParamsRelative(111, 111, 530, 640));
		ivClearAllBets.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_clearallbets));
		ivClearAllBets.setVisibility(View.INVISIBLE);
		ivClearAllBets.setId(GamePlayActivity.ID_IV_CLEAR_ALLBETS);
		ivClearAllBets.setOnClickListener(mContext);
		layoutView.addView(ivClearAllBets);
		
	    //button deal 
		ImageView ivDeal = new ImageView(mContext);
		ivDeal.setLayoutParams(getParamsRelative(111, 111, 420, 640));
		ivDeal.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_deal));
		ivDeal.setVisibility(View.INVISIBLE);
		ivDeal.setId(GamePlayActivity.ID_IV_DEAL);
		ivDeal.setOnClickListener(mContext);
		layoutView.addView(ivDeal);

	   //betting chip 5
		ImageView ivChips5 = new ImageView(mContext);
		ivChips5.setLayoutParams(getParamsRelative(70, 97, 759, 595));
		ivChips5.setImageDrawable(Utilities.getDrawableSelector(mContext,"gametable_chip_5"));
		ivChips5.setId(GamePlayActivity.ID_IV_CHIP5);
		ivChips5.setOnClickListener(mContext);
		layoutView.addView(ivChips5);

		// Shares deal's 111 x 111 box at (420,640) and is added after it, so it covers deal
		// whenever both are visible. The color filter is set before the image drawable.
		TintableImageView ivPlaygame = new TintableImageView(mContext);
		ivPlaygame.setLayoutParams(getParamsRelative(111, 111, 420, 640));
		ivPlaygame.setId(GamePlayActivity.ID_IV_PLAYGAME);
		ivPlaygame.setVisibility(View.INVISIBLE);
		ivPlaygame.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
		ivPlaygame.setImageDrawable(getResources().getDrawable(R.drawable.gametable_buttonplay));
		ivPlaygame.setOnClickListener(mContext);
		layoutView.addView(ivPlaygame);

		// add button fold
		TintableImageView ivFold = new TintableImageView(mContext);
		ivFold.setLayoutParams(getParamsRelative(111, 111, 530, 640));
		ivFold.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_fold));
		ivFold.setVisibility(View.INVISIBLE);
		ivFold.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
	
		ivFold.setId(GamePlayActivity.ID_IV_FOLD);
		ivFold.setOnClickListener(mContext);
		layoutView.addView(ivFold);

	    //button clear
	    TintableImageView ivClear = new TintableImageView(mContext);
		// Clear spans x 590 to 701 and y 609 to 720, and overlaps the fold and repeat-bet areas.
		// Repeat bet is added last of the three, so it draws above them. All of them start
		// invisible.
		ivClear.setLayoutParams(getParamsRelative(111, 111, 590, 609));
		ivClear.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_clear));
		ivClear.setVisibility(View.INVISIBLE);
		ivClear.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
		ivClear.setId(GamePlayActivity.ID_IV_CLEAR_LAST);
		ivClear.setOnClickListener(mContext);
		layoutView.addView(ivClear);
		
		//button repeat bet
	    ImageView repeatBetLatest = new ImageView(mContext);
		repeatBetLatest.setLayoutParams(getParamsRelative(111, 111, 543, 633));
		repeatBetLatest.setImageDrawable(getResources().getDrawable(R.drawable.gametable_repeatbetlatest));
		repeatBetLatest.setVisibility(View.INVISIBLE);
		repeatBetLatest.setId(GamePlayActivity.ID_IV_REPEATBET);
		repeatBetLatest.setOnClickListener(mContext);
		layoutView.addView(repeatBetLatest);

		//upper cards
		gametableshowcards(GamePlayActivity.ID_IV_CARDS_PLAYER, 80, 150, 275, 135, R.drawable.cardblackcherry_ace);
		gametableshowcards(GamePlayActivity.ID_IV_CARDS_PLAYER + 1, 80, 150, 445, 135, R.drawable.cardblackcherry_two);
		gametableshowcards(GamePlayActivity.ID_IV_CARDS_PLAYER + 2, 80, 150, 615, 135, R.drawable.cardblackcherry_three);

		//betting chip 50
		ImageView ivChips50 = new ImageView(mContext);
		ivChips50.setLayoutParams(getParamsRelative(70, 97, 819, 580));
		ivChips50.setImageDrawable(Utilities.getDrawableSelector(mContext,"gametable_chip_50"));
		ivChips50.setId(GamePlayActivity.ID_IV_CHIP50);
		ivChips50.setOnClickListener(mContext);
		layoutView.addView(ivChips50);
		
		//betting chip 100
		ImageView ivChips100 = new ImageView(mContext);
		ivChips100.setLayoutParams(getParamsRelative(70, 97, 886, 560));
		ivChips100.setImageDrawable(Utilities .getDrawableSelector(mContext,"gametable_chip_100"));
		ivChips100.setId(GamePlayActivity.ID_IV_CHIP100);
		ivChips100.setOnClickListener(mContext);
		layoutView.addView(ivChips100);
		
		//add buy chips button
		TintableImageView getChipsBtn = new TintableImageView(mContext);
		// FIT_CENTER scales the image to fit inside the 151 x 91 box while keeping its aspect
		// ratio.
		getChipsBtn.setLayoutParams( getParamsRelative(151, 91, 16, 560));
		getChipsBtn.setId(GamePlayActivity.ID_IV_GET_CHIPS);
		getChipsBtn.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
		getChipsBtn.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_buychips));
		getChipsBtn.setScaleType(ScaleType.FIT_CENTER);
		getChipsBtn.setOnClickListener(mContext);
		layoutView.addView(getChipsBtn);
		
		// add menu ivMenuGametableChange
		TintableImageView ivMenuGametableChange = new TintableImageView(mContext);
		ivMenuGametableChange.setLayoutParams( getParamsRelative(109, 65, 168, 634));
		ivMenuGametableChange.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_menu));
		ivMenuGametableChange.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
		ivMenuGametableChange.setId(GamePlayActivity.ID_IV_MENU);
		 ivMenuGametableChange.setOnClickListener(mContext);
		layoutView.addView(ivMenuGametableChange);

		// add claim bonus ivBonus
		TintableImageView ivBonus = new TintableImageView(mContext);
		ivBonus.setLayoutParams(getParamsRelative(224, 80, 818, 681));
		ivBonus.setImageDrawable(getResources().getDrawable( R.drawable.gametable_claim_bonus));
		ivBonus.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
		ivBonus.setId(GamePlayActivity.ID_IV_BONUS);
		ivBonus.setOnClickListener(mContext);
		layoutView.addView(ivBonus);

		// text showing remaining time for the bonus
	
		createTextView(GamePlayActivity.ID_TV_BONUS, 117, 32, 865, 716);
		
		 //button change table
		TintableImageView ivGametableChange = new TintableImageView(mContext);
		ivGametableChange.setLayoutParams(getParamsRelative(170, 105, 9, 225));
		ivGametableChange.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_changetable));
		ivGametableChange.setColorFilter(Utilities.getTintColor(mContext, R.drawable.color_selector_black));
	    ivGametableChange.setId(GamePlayActivity.ID_IV_CHANGETABLE);
		ivGametableChange.setOnClickListener(mContext);
		layoutView.addView(ivGametableChange);

		TextView currentBalance = new TextView(mContext);
		currentBalance.setLayoutParams(getParamsRelative(170, 34, 30, 720));
		currentBalance.setId(GamePlayActivity.ID_TV_CURRENTBALANCE);
		// This is placeholder text, shown until the balance is written through
		// ID_TV_CURRENTBALANCE.
		currentBalance.setText("$1000");
		// getDimension already returns pixels, so the size is not scaled a second time.
		currentBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.balance_text_size));
		currentBalance.setGravity(Gravity.CENTER);
		currentBalance.setTextColor(Color.WHITE);
		layoutView.addView(currentBalance);

		//player card upper left second
		ImageView topLeftLowerCard = new ImageView(mContext);
		// Both top-left card views start invisible and use the same toprightcard image, 10 px
		// apart horizontally and 190 px apart vertically.
		topLeftLowerCard.setLayoutParams(getParamsRelative(80, 150, 155, 290));
		topLeftLowerCard.setImageDrawable(getResources().getDrawable(R.drawable.toprightcard));
		topLeftLowerCard.setVisibility(View.INVISIBLE);
		topLeftLowerCard.setId(GamePlayActivity.ID_IV_TOPLEFTLOWERCARD);
		topLeftLowerCard.setOnClickListener(mContext);
		layoutView.addView(topLeftLowerCard);

		//top right card
		ImageView topRightCard = new ImageView(mContext);
		topRightCard.setLayoutParams(getParamsRelative(200, 118, 860, 38));
		topRightCard.setImageDrawable(getResources().getDrawable(R.drawable.card_topleft));
		topRightCard.setId(GamePlayActivity.ID_IV_TOPRIGHTCARD);
		layoutView.addView(topRightCard);

		ImageView topLeftCard = new ImageView(mContext);
		topLeftCard.setLayoutParams(getParamsRelative(80, 150, 160, 100));
		topLeftCard.setImageDrawable(getResources().getDrawable(R.drawable.toprightcard));
		topLeftCard.setVisibility(View.INVISIBLE);
		topLeftCard.setId(GamePlayActivity.ID_IV_TOPLEFTCARD);
		topLeftCard.setOnClickListener(mContext);
		layoutView.addView(topLeftCard);

		ImageView ivChipValueBox1 = new ImageView(mContext);
		// The value-box image and the text view after it share exact bounds (149 x 43 at 251,507).
		// Since the text is added second, the amount draws on top of the box art. Both start
		// hidden and must be shown together. The play box at (458,622) and the pair box at
		// (658,507) repeat this pattern.
		ivChipValueBox1.setLayoutParams(getParamsRelative(149, 43, 251, 507));
		ivChipValueBox1.setImageDrawable( getResources().getDrawable(R.drawable.gametable_valuebox));
		ivChipValueBox1.setVisibility(View.INVISIBLE);
		ivChipValueBox1.setId(GamePlayActivity.ID_IV_CHIPVALUEBOX1);
		ivChipValueBox1.setOnClickListener(mContext);
    	layoutView.addView(ivChipValueBox1);

        TextView tvChipValueBox1 = new TextView(mContext);
		tvChipValueBox1.setLayoutParams(getParamsRelative(149, 43, 251, 507));
		tvChipValueBox1.setGravity(Gravity.CENTER);
		tvChipValueBox1.setVisibility(View.INVISIBLE);
		tvChipValueBox1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_box_chip_text));
		tvChipValueBox1.setId(GamePlayActivity.ID_TV_CHIPVALUEBOX1);
		tvChipValueBox1.setTextColor(Color.BLACK);
		tvChipValueBox1.setOnClickListener(mContext);
		layoutView.addView(tvChipValueBox1);

		//ante play
        ImageView ivChipValueBox2 = new ImageView(mContext);
		ivChipValueBox2.setLayoutParams(getParamsRelative(149, 43, 458, 622));
		ivChipValueBox2.setImageDrawable(getResources().getDrawable(R.drawable.gametable_valuebox));
		ivChipValueBox2.setVisibility(View.INVISIBLE);
		ivChipValueBox2.setId(GamePlayActivity.ID_IV_CHIPVALUEBOX2);
		ivChipValueBox2.setOnClickListener(mContext);
    	layoutView.addView(ivChipValueBox2);

		TextView tvChipValueBox2 = new TextView(mContext);
	    tvChipValueBox2.setLayoutParams(getParamsRelative(149, 43, 458, 622));
		tvChipValueBox2.setGravity(Gravity.CENTER);
		tvChipValueBox2.setVisibility(View.INVISIBLE);
		tvChipValueBox2.setId(GamePlayActivity.ID_TV_CHIPVALUEBOX2);
		tvChipValueBox2.setTextColor(Color.BLACK);
		tvChipValueBox2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_box_chip_text));
		tvChipValueBox2.setOnClickListener(mContext);
		layoutView.addView(tvChipValueBox2);

	     //Pair Plus
		ImageView ivChipValueBoxPair = new ImageView(mContext);
		ivChipValueBoxPair.setLayoutParams(getParamsRelative(149, 43, 658, 507));
		ivChipValueBoxPair.setImageDrawable(getResources().getDrawable(R.drawable.gametable_valuebox));
		ivChipValueBoxPair.setVisibility(View.INVISIBLE);
		ivChipValueBoxPair.setId(GamePlayActivity.ID_IV_CHIPVALUEBOXPAIR);
		ivChipValueBoxPair.setOnClickListener(mContext);
    	layoutView.addView(ivChipValueBoxPair);

		TextView tvChipValueBoxPair = new TextView(mContext);
		tvChipValueBoxPair.setLayoutParams(getParamsRelative(149, 43, 658, 507));
		tvChipValueBoxPair.setGravity(Gravity.CENTER);
		tvChipValueBoxPair.setVisibility(View.INVISIBLE);
		tvChipValueBoxPair.setId(GamePlayActivity.ID_TV_CHIPVALUEBOXPAIR);
		tvChipValueBoxPair.setTextColor(Color.BLACK);
		tvChipValueBoxPair.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tv_box_chip_text));
		tvChipValueBoxPair.setOnClickListener(mContext);
		layoutView.addView(tvChipValueBoxPair);


		//lower row of cards
		gametableshowcards(GamePlayActivity.ID_IV_CARDS, 80, 150, 275, 347, R.drawable.cardblackheart_ace);
		gametableshowcards(GamePlayActivity.ID_IV_CARDS + 1, 80, 150, 445, 347, R.drawable.cardblackheart_two);
		gametableshowcards(GamePlayActivity.ID_IV_CARDS + 2, 80, 150, 615, 347, R.drawable.cardblackheart_three);


		//upper row of cards
		gametableshowcards(GamePlayActivity.ID_IV_CARDS_PLAYER, 80, 150, 275, 135, R.drawable.cardblackcherry_ace);
		gametableshowcards(GamePlayActivity.ID_IV_CARDS_PLAYER + 1, 80, 150, 445, 135, R.drawable.cardblackcherry_two);
		gametableshowcards(GamePlayActivity.ID_IV_CARDS_PLAYER + 2, 80, 150, 615, 135, R.drawable.cardblackcherry_three);
		
		TextView tvlowercardslabel = new TextView(mContext);
		// The 260 px label at x 355 is centred on the card row. The row runs from 275 to 695, so
		// its middle is at 485, and 355 + 130 = 485. Its y of 405 places it across the lower cards
		// (347 to 497), and because it is added after them it draws over them.
		tvlowercardslabel.setLayoutParams(getParamsRelative(260, 45, 355, 405));
	    tvlowercardslabel.setId(GamePlayActivity.ID_TV_LOWERCARDLABEL);
		tvlowercardslabel.setVisibility(View.INVISIBLE);
		tvlowercardslabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension( R.dimen.card_label_text));
		tvlowercardslabel.setGravity(Gravity.CENTER);
		tvlowercardslabel.setBackgroundColor(Color.DKGRAY);
		tvlowercardslabel.setTextColor(Color.YELLOW);
    	layoutView.addView(tvlowercardslabel);
		
		TextView tvtopcardslabel = new TextView(mContext);
		// Likewise centred, at y 190 across the upper cards (135 to 285), and added after them so
		// it draws on top.
		tvtopcardslabel.setLayoutParams( getParamsRelative(260, 45, 355, 190));
		tvtopcardslabel.setTextColor(Color.YELLOW);
		tvtopcardslabel.setId(GamePlayActivity.ID_TV_UPPERCARDLABEL);
		tvtopcardslabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension( R.dimen.card_label_text));
		tvtopcardslabel.setVisibility(View.INVISIBLE);
		tvtopcardslabel.setGravity(Gravity.CENTER);
		tvtopcardslabel.setBackgroundColor(Color.DKGRAY);

		layoutView.addView(tvtopcardslabel);



		ImageView ivPopupMessage = new ImageView(mContext);
		// The popup image (452 x 102) and its text (452 x 70) both start at (100,30), so the text
		// covers only the top 70 px of the image. The image starts invisible; the text view keeps
		// its default visibility but has no text yet.
		ivPopupMessage.setLayoutParams(getParamsRelative(452, 102, 100, 30));
		ivPopupMessage.setImageDrawable(getResources().getDrawable( R.drawable.gametable_messagepopup1));
		ivPopupMessage.setVisibility(View.INVISIBLE);
		ivPopupMessage.setId(GamePlayActivity.ID_IV_MESSAGEPOPUP);
		ivPopupMessage.setOnClickListener(mContext);
		layoutView.addView(ivPopupMessage);

		TextView tvPopupMessage = new TextView(mContext);
		tvPopupMessage.setLayoutParams(getParamsRelative(452, 70, 100, 30));
		tvPopupMessage.setGravity(Gravity.CENTER);
		tvPopupMessage.setId(GamePlayActivity.ID_TV_MESSAGEPOPUP);
		tvPopupMessage.setGravity(Gravity.CENTER);
		tvPopupMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.top_message_popup_tex));
		tvPopupMessage.setTextColor(mContext.getResources().getColor(R.color.message_popup_text_color));

		tvPopupMessage.setOnClickListener(mContext);
		layoutView.addView(tvPopupMessage);


		ImageView ivWinningChips = new ImageView(mContext);
    	// The winning-chips image is hidden at first, while the chip container at (80,400) is
    	// visible and empty. The amount text at (42,535), 122 x 127, lies inside the image's area
    	// (x 22 to 202, y 500 to 687) and is added after it.
    	ivWinningChips.setLayoutParams(getParamsRelative(180, 187, 22, 500));
		ivWinningChips.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_winningchips));
		ivWinningChips.setVisibility(View.INVISIBLE);
		ivWinningChips.setId(GamePlayActivity.ID_IV_WINNINGCHIPS);
		layoutView.addView(ivWinningChips);

		//layout for winning chips
		RelativeLayout rlWinningChips = new RelativeLayout(mContext);
		rlWinningChips.setLayoutParams(getParamsRelative(60, RelativeLayout.LayoutParams.WRAP_CONTENT, 80, 400));
		rlWinningChips.setVisibility(View.VISIBLE);
		rlWinningChips.setId(GamePlayActivity.ID_RL_RLWINNINGCHIPS);
		layoutView.addView(rlWinningChips);

		//text showing winning amount
		TextView tvWinningAmount = new TextView(mContext);
		tvWinningAmount.setLayoutParams(getParamsRelative(122, 127, 42, 535));
		tvWinningAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.winning_chip_amount_text));
		tvWinningAmount.setId(GamePlayActivity.ID_TV_WINNINGAMOUNT);
		tvWinningAmount.setGravity(Gravity.CENTER);
		tvWinningAmount.setTextColor(Color.WHITE);
		layoutView.addView(tvWinningAmount);
	}
	
	/**
	 * The width and height parameters shadow the fields of the same names, so the given size is
	 * used, not the 53 x 80 chip size. The view starts GONE with a placeholder time and is added
	 * to layoutView, so makeGameView must have created that first.
	 */
	private void createTextView(int txtViwId , int width, int height, int margin_left, int margin_top){
	    //for showing remaining time for the bonus
		
		TextView txtView = new TextView(mContext);
		txtView.setText("01:00:00");
		txtView.setTextColor(Color.WHITE);
		txtView.setLayoutParams(getParamsRelative(width, height, margin_left, margin_top));
		txtView.setBackgroundDrawable(null);
		txtView.setGravity(Gravity.CENTER);
		txtView.setTypeface(null, Typeface.BOLD);
		txtView.setVisibility(View.GONE);
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension( R.dimen.bonus_text_size));
		txtView.setId(txtViwId);
		layoutView.addView(txtView);
		
	}
	/**
	 * The name parameter is a drawable resource id, not a string. The width and height parameters
	 * shadow the fields. Each card view starts invisible with its placeholder face and reports
	 * clicks to the activity.
	 */
	private void gametableshowcards(int imgviewid, int width, int height, int margin_left, int margin_top, int name) {
		//used to display all the cards of player and dealer
		ImageView ivGametableDisplayCards = new ImageView(mContext);
		ivGametableDisplayCards.setLayoutParams(getParamsRelative(width, height, margin_left, margin_top));
		ivGametableDisplayCards.setImageDrawable(getResources().getDrawable(name));
		ivGametableDisplayCards.setId(imgviewid);
		ivGametableDisplayCards.setVisibility(View.INVISIBLE);
		ivGametableDisplayCards.setOnClickListener(mContext);
		layoutView.addView(ivGametableDisplayCards);
	}
	
	
     /**
      * Adds one chip image of the field size (53 x 80) straight into layoutView rather than into
      * any bet container. It therefore needs initViews to have run first.
      */
     public void placeChips(GamePlayActivity gamePlayActivity, int chip_id){
    	 //for placing chips in various boxes i.e. play ante and pair on clicking of chips on gametable
    	 ImageView chips = new ImageView(mContext);
    	 // With topMargin at 511, this gives leftMargin 510. topMargin is never changed here, so
    	 // every call puts the chip at (510,511).
    	 leftMargin=topMargin-1;
    	  chips.setLayoutParams(getParamsRelative(width, height, leftMargin, topMargin));
    	  // Case labels must be compile-time constants, so both ids are constant fields of
    	  // GamePlayActivity. For any other chip_id no image is set, but the empty view is still
    	  // added and still clickable.
    	  switch(chip_id){
    	  case GamePlayActivity.ID_RL_BET_CHIP_ANTE : chips.setImageDrawable(getResources().getDrawable(R.drawable.gametable_chip_in_1));
    	  	                                     break;
		  case GamePlayActivity.ID_IV_CHIP_5_ANTE : chips.setImageDrawable(getResources().getDrawable(R.drawable.gametable_iv_chip5));
    		                                        break;
    	  }
    	  chips.setOnClickListener(mContext);
    	  layoutView.addView(chips);
     }

	/**
	 * Adds a 60 x 62 chip at a left margin of -2 and the caller's topMargin into whatever layout
	 * is passed in, so callers stack chips by varying topMargin. imgViewId is not applied: each
	 * chip made here gets the fixed id 101, so chips in the same layout share that id.
	 */
	public void createChipsImageView(int imgViewId, int topMargin, Drawable drawable, RelativeLayout layoutTopbar) {
		ImageView chips_in_pot = new ImageView(mContext);
    	 chips_in_pot.setLayoutParams(getParamsRelative(60, 62, -2, topMargin));
    	 chips_in_pot.setImageDrawable(drawable);
    	 chips_in_pot.setScaleType(ScaleType.FIT_CENTER);
    	 chips_in_pot.setId(101);
    	 layoutTopbar.addView(chips_in_pot);
	}
}
