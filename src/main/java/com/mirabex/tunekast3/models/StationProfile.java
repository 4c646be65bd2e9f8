package com.mirabex.tunekast3.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The station's profile: its weather and traffic URLs, its UI's fonts and colours, and its blocks in order. */
public class StationProfile {

	private final JSONObject json;

	public StationProfile(String jsonText) throws JSONException {
		json = new JSONObject(jsonText);
	}

	public String getWeatherUrl() {
		return json.optString("weatherUrl");
	}

	public String getTrafficUrl() {
		return json.optString("trafficUrl");
	}

	public JSONObject getUi() throws JSONException {
		return json.getJSONObject("ui");
	}

	public JSONArray getBlocks() throws JSONException {
		return json.getJSONArray("blocks");
	}
}
