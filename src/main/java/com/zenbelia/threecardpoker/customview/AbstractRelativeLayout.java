package com.zenbelia.threecardpoker.customview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbelia.threecardpoker.helper.DialogFragmentStarter;

/**
 * Base of the table view and of each popup's view. Positions are given on a 1024x768 design grid
 * and scaled to this view's size, the longer side taken as the width.
 */
public abstract class AbstractRelativeLayout extends RelativeLayout {
	protected int screenWidth, screenHeight;
	private float wRatio, hRatio;

	public AbstractRelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		screenWidth = Math.max(w, h);
		screenHeight = Math.min(w, h);
	}

	/**
	 * Scales a value of the design grid to this view, as DialogFragmentStarter does.
	 */
	public int getAdjustedValue(int value, boolean isWidth) {
		return new DialogFragmentStarter().getAdjustedValue(value, isWidth, this);
	}

	/**
	 * WRAP_CONTENT and MATCH_PARENT are passed through as they are; other sizes and the margins
	 * are scaled from the design grid.
	 */
	public RelativeLayout.LayoutParams getParamsRelative(int width, int height, int leftMargin, int topMargin) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaled(width, true),
				scaled(height, false));
		params.setMargins(getAdjustedValue(leftMargin, true), getAdjustedValue(topMargin, false), 0, 0);
		return params;
	}

	/**
	 * Sets the scale that getParamsForFragment uses: the 1024x768 design grid drawn at wNew x hNew.
	 */
	protected void setDesignScale(float wNew, float hNew) {
		wRatio = wNew / 1024;
		hRatio = hNew / 768;
	}

	/**
	 * Sizes and margins of the design grid times the scale set by setDesignScale, truncated. The
	 * other popups keep their own copies of this method.
	 */
	public RelativeLayout.LayoutParams getParamsForFragment(int width, int height, int leftMargin, int topMargin) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * wRatio),
				(int) (height * hRatio));
		params.setMargins((int) (leftMargin * wRatio), (int) (topMargin * hRatio), 0, 0);
		return params;
	}

	private int scaled(int size, boolean isWidth) {
		if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
			return size;
		}
		return getAdjustedValue(size, isWidth);
	}
}
