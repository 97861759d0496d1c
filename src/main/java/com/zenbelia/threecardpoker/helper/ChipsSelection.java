/*
 * Breaks a bet amount into chip denominations from 10000000 down to 1, taking as many of each as
 * fit, and adds one chip image per chip to the given layout through
 * GamePlayActivity.rootView.createChipsImageView. Each chip is placed 9 above the one before it,
 * so the bet is drawn as a single vertical stack. Larger denominations are added first, so they
 * sit at the bottom and smaller chips pile on top.
 */
package com.zenbelia.threecardpoker.helper;

import android.widget.RelativeLayout;

import com.zenbelia.threecardpoker.GamePlayActivity;
import com.zenbelia.threecardpoker.R;
import com.zenbelia.threecardpoker.views.ViewGamePlay;

/**
 * <h1>Chips Creation</h1>
 * <p>
 * This class splits a bet into chips and stacks them in a betting area.
 * </p>
 */

public class ChipsSelection {
    /**
     * Creation of chips view for a bet value
     *
     * @param mContext       : Activity context
     * @param relativeLayout : layout holding the chips of the bet
     * @param chipsTopMargin : top margin
     * @param bidVal         : bet placed value
     * @param id             : not used
     */
    public static void chipsView(GamePlayActivity mContext, RelativeLayout relativeLayout, int chipsTopMargin, long bidVal, int id) {
        // Vertical step between stacked chips: each chip's top margin is 9 less than the previous
        // one, so a starting margin of 100 puts the chips at 91, 82, 73 and so on.
        int chipTopMarginDiff = 9;
        // Each count is the current remainder divided by a denomination, and the remainder is then
        // reduced by that many chips, so for a positive bet the chips add back up to the full
        // amount. For 56607 this gives one each of 50000, 5000, 1000, 500 and 100, one 5 and two
        // 1s, which is eight chips in all.
        long _10m = bidVal / 10000000;
        bidVal = bidVal - _10m * 10000000;
        long _1m = bidVal / 1000000;
        bidVal = bidVal - _1m * 1000000;
        // The 100000 count is held in _1l and is drawn further down with the 100k coin image.
        long _1l = bidVal / 100000;
        bidVal = bidVal - _1l * 100000;
        long _50k = bidVal / 50000;
        bidVal = bidVal - _50k * 50000;
        long _10k = bidVal / 10000;
        bidVal = bidVal - _10k * 10000;
        long _5k = bidVal / 5000;
        bidVal = bidVal - _5k * 5000;
        long _1k = bidVal / 1000;
        bidVal = bidVal - _1k * 1000;
        long _500 = bidVal / 500;
        bidVal = bidVal - _500 * 500;
        long _100 = bidVal / 100;
        bidVal = bidVal - _100 * 100;
        // No denomination lies between 5 and 50, so a remainder from 5 to 49 after this step
        // becomes 5s and 1s; 45 gives nine 5 chips.
        long _50 = bidVal / 50;
        bidVal = bidVal - _50 * 50;
        long _5 = bidVal / 5;
        bidVal = bidVal - _5 * 5;
        // Dividing by 1 takes the last remainder as it is, which is 0 to 4 at this point.
        long _1 = bidVal / 1;
        // A zero or negative count skips its loop, so a bet of 0 or less adds no chips at all.
        for (int i = 0; i < _10m; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP10M, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_10m), relativeLayout);
            // The reduced margin carries into the next loop, so each denomination continues the
            // same stack instead of starting again at the base.
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _1m; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP1M, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_1m), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _1l; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP1M, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_coin_100k), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _50k; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP50k, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_chip_50thousand), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _10k; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP10K, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_10k), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _5k; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP5K, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_5k), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _1k; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP1K, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_1k), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _500; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP500, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_500), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _100; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP100, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_100), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _50; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP50, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_50), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        for (int i = 0; i < _5; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP5, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_5), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
        // The 1 chips are added last, so they sit at the top of the stack.
        for (int i = 0; i < _1; i++) {
            GamePlayActivity.rootView.createChipsImageView(GamePlayActivity.ID_IV_CHIP1, chipsTopMargin - chipTopMarginDiff, mContext.getResources().getDrawable(R.drawable.gametable_bet_chips_1), relativeLayout);
            chipsTopMargin = chipsTopMargin - chipTopMarginDiff;
        }
    }
}
