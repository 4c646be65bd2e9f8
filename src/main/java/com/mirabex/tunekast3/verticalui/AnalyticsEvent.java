/*
 * Holds an analytics event name and reports whether it is usable.
 */
package com.mirabex.tunekast3.verticalui;

import android.text.TextUtils;

public class AnalyticsEvent {

	private final String name;

	public AnalyticsEvent(String name) {
		this.name = name;
	}

	/**
	 * A null or empty name is unsupported, because TextUtils.isEmpty treats both as empty.
	 */
	public boolean supported() {
		return !TextUtils.isEmpty(name);
	}

	public String getAnalyticsEventName() {
		return name;
	}
}
