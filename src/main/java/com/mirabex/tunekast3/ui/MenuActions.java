/*
 * Holds string constants that pair the weather and traffic menu names with their event names.
 */
package com.mirabex.tunekast3.ui;

public class MenuActions {
	public static final String WEATHER_MENU_NAME = "WEATHER";
	public static final String EVENT_WEATHER = "vui_weather";
	public static final String TRAFFIC_NAME = "TRAFFIC";
	public static final String EVENT_TRAFFIC = "vui_traffic";
}
