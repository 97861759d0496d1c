/*
 * Maps a winning amount to the step by which a balance grows, using fixed strict thresholds from 5
 * up to 40000, with larger wins giving larger steps.
 */
package com.zenbelia.threecardpoker.helper;

/**
 * <h1>Chips Creation</h1>
 * <p>
 * This class contains a function giving the step by which a balance grows for a winning amount.
 * </p>
 */

public class CreateWinningChips {

    public static double getBalanceIncreementValue(double winningChipsAmount) {
        double increment = 1;
        // Checks run from the highest threshold down and are strict, so 45000 gives 5000, exactly
        // 40000 falls through to 4000, and 800 gives 100.
        if (winningChipsAmount > 40000) {
            winningChipsAmount = winningChipsAmount - 5000;
            increment = 5000;
        } else if (winningChipsAmount > 30000) {
            winningChipsAmount = winningChipsAmount - 4000;
            increment = 4000;
        } else if (winningChipsAmount > 20000) {
            winningChipsAmount = winningChipsAmount - 3000;
            increment = 3000;
        } else if (winningChipsAmount > 10000) {
            winningChipsAmount = winningChipsAmount - 2000;
            increment = 2000;
        } else if (winningChipsAmount > 5000) {
            winningChipsAmount = winningChipsAmount - 1000;
            increment = 1000;
        } else if (winningChipsAmount > 1000) {
            winningChipsAmount = winningChipsAmount - 500;
            increment = 500;
        } else if (winningChipsAmount > 500) {
            winningChipsAmount = winningChipsAmount - 100;
            increment = 100;
        } else if (winningChipsAmount > 100) {
            winningChipsAmount = winningChipsAmount - 50;
            increment = 50;
        } else if (winningChipsAmount > 50) {
            winningChipsAmount = winningChipsAmount - 5;
            increment = 5;
        } else if (winningChipsAmount > 5) {
            winningChipsAmount = winningChipsAmount - 1;
            increment = 1;
        } else {
            winningChipsAmount = winningChipsAmount - 1;
            increment = 1;
        }
        return increment;
    }
}
