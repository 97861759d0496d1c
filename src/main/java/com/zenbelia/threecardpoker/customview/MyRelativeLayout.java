package com.zenbelia.threecardpoker.customview;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Plain RelativeLayout the popups use as the parent of their scaled content.
 */
public class MyRelativeLayout extends RelativeLayout {

	public MyRelativeLayout(Context context) {
		super(context);
	}
}
