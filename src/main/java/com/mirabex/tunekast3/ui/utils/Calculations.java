/*
 * Reads dimension resources by id through a held Resources, as a raw float or as a pixel size.
 */
package com.mirabex.tunekast3.ui.utils;

import android.content.res.Resources;

public class Calculations {

	private final Resources resources;

	public Calculations(Resources resources) {
		this.resources = resources;
	}

	public float dimen(int id) {
		return resources.getDimension(id);
	}

	/**
	 * getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at least one pixel.
	 */
	public int dimenInPixels(int id) {
		return resources.getDimensionPixelSize(id);
	}
}
