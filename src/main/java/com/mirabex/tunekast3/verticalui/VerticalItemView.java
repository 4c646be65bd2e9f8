package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VerticalItemView extends RelativeLayout {

	protected VerticalUiController controller;
	protected VerticalItemData data;
	protected AnalyticsEvent analyticsEvent;

	public VerticalItemView(Context context) {
		super(context);
	}

	public VerticalItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initialize() {
	}

	/**
	 * After this the cell has no data or event; the test expects cleared cells either to send
	 * empty fields or to ignore taps.
	 */
	public void clearBlockData() {
		data = null;
		analyticsEvent = null;
	}

	public VerticalItemData getData() {
		return data;
	}
}
