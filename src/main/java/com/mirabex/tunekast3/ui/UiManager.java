package com.mirabex.tunekast3.ui;

import android.graphics.Color;
import android.graphics.Typeface;

import com.mirabex.tunekast3.ui.utils.CustomFont;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Fonts and colours of the UI, as the station profile gives them. */
public class UiManager {

	private final List<CustomFont> fonts = new ArrayList<>();
	private final JSONObject colors;

	public UiManager(JSONObject ui) throws JSONException {
		JSONArray fontList = ui.getJSONArray("fonts");
		for (int i = 0; i < fontList.length(); i++) {
			JSONObject font = fontList.getJSONObject(i);
			fonts.add(new CustomFont(Typeface.create(font.getString("family"), Typeface.NORMAL), (float) font.getDouble("scale")));
		}
		colors = ui.getJSONObject("colors");
	}

	public CustomFont getCustomFont(int index) {
		return fonts.get(index);
	}

	public int asColor(int id) {
		return Color.parseColor(colors.optString(String.valueOf(id)));
	}
}
