package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the vertical UI cells. BlockFactory hands each cell its controller, its data and its
 * analytics event, then calls initialize.
 */
public class VerticalItemView extends RelativeLayout {

	protected VerticalUiController controller = null;
	protected VerticalItemData data = null;
	protected AnalyticsEvent analyticsEvent = null;

	public VerticalItemView(Context context) {
		super(context);
	}

	public VerticalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Called once the controller, data and analytics event are set. */
	public void initialize() {
	}

	/** Drops the block's data and analytics event, so a reused cell carries nothing of its block. */
	public void clearBlockData() {
		data = null;
		analyticsEvent = null;
	}

	public VerticalItemData getData() {
		return data;
	}
}
