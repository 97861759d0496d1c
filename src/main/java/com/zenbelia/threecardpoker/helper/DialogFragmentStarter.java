package com.zenbelia.threecardpoker.helper;

import android.view.View;

/**
 * <h1>Value Adjustment</h1>
 * <p>
 * This class contains a function to scale a value from a 1024x768 reference to the size of a view.
 * </p>
 */

public class DialogFragmentStarter {
    /**
     * Scales a value from a 1024 reference on the longer side or 768 on the shorter one. On a
     * 1920x1080 view, 100 becomes 187 or 140, truncated.
     */
    public int getAdjustedValue(int value, boolean isWidth, View view) {
        int adjustedVal = 0;
        int shorterSide = view.getHeight();
        int longerSide = view.getWidth();
        if (view.getWidth() < view.getHeight()) {
            shorterSide = view.getWidth();
            longerSide = view.getHeight();
        }
        if (isWidth) {
            adjustedVal = (value * longerSide) / 1024;
        } else {
            adjustedVal = (value * shorterSide) / 768;
        }
        return adjustedVal;
    }
}
