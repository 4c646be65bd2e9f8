package com.mirabex.tunekast3.ui;

import android.graphics.Color;
import android.graphics.Typeface;

import com.mirabex.tunekast3.ui.utils.CustomFont;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UiManager {

	private final List<CustomFont> fonts = new ArrayList<>();
	private final JSONObject colors;

	/**
	 * Requires both "fonts" and "colors"; a font without "scale" gets NaN as its scale.
	 */
	public UiManager(JSONObject ui) {
		JSONArray fontList = ui.optJSONArray("fonts");
		for (int i = 0; i < fontList.length(); i++) {
			JSONObject font = fontList.optJSONObject(i);
			fonts.add(new CustomFont(Typeface.create(font.optString("family"), Typeface.NORMAL), (float) font.optDouble("scale")));
		}
		colors = ui.optJSONObject("colors");
	}

	public CustomFont getCustomFont(int index) {
		return fonts.get(index);
	}

	/**
	 * The id is used as a decimal string key, so asColor(100) reads "100"; an absent or malformed
	 * value makes parseColor throw.
	 */
	public int asColor(int id) {
		return Color.parseColor(colors.optString(String.valueOf(id)));
	}
}
