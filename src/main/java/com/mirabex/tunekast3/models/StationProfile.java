/*
 * Wraps a JSON object parsed from text and reads its weather and traffic URL fields; malformed
 * text throws JSONException.
 */
package com.mirabex.tunekast3.models;

import org.json.JSONException;
import org.json.JSONObject;

public class StationProfile extends JSONObject {

	public StationProfile(String json) throws JSONException {
		super(json);
	}

	public String getWeatherUrl() {
		return optString("weatherUrl");
	}

	public String getTrafficUrl() {
		return optString("trafficUrl");
	}
}
