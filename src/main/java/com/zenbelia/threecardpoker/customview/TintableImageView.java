package com.zenbelia.threecardpoker.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * ImageView that tints its image with the colour a ColorStateList gives for its current state,
 * so a pressed button shows pressed.
 */
public class TintableImageView extends ImageView {
	private ColorStateList tint;

	public TintableImageView(Context context) {
		super(context);
	}

	public void setColorFilter(ColorStateList tint) {
		this.tint = tint;
		updateTintColor();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		updateTintColor();
	}

	private void updateTintColor() {
		if (tint != null) {
			super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
		}
	}
}
