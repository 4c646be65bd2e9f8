/*
 * Builds the main screen from a station profile: the JSON comes from the launching intent's extra,
 * or else from the shipped raw resource, and is parsed into a StationProfile. Its "ui" section
 * styles the cells, and each entry of its "blocks" array becomes one view, stacked vertically
 * inside a scroll view. BlockFactory turns each block into its view, and all of them share one
 * VerticalUiController. The activity also owns the audio controller, which cells reach through it.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.models.StationProfile;
import com.mirabex.tunekast3.ui.UiManager;
import com.mirabex.tunekast3.ui.utils.Calculations;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.VerticalUiController;

import org.json.JSONArray;

import java.io.InputStream;

public class MainActivity extends Activity {

	/** Extra with another station profile's JSON. */
	public static final String EXTRA_STATION_PROFILE = "com.mirabex.tunekast3.STATION_PROFILE";

	private StationProfile stationProfile;
	private final AudioServiceController audioServiceController = new AudioServiceController();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String json = getIntent().getStringExtra(EXTRA_STATION_PROFILE);
		// Any failure to read or parse the JSON ends in IllegalStateException, so the activity
		// never runs without a profile.
		try {
			if (json == null)
				try (InputStream in = getResources().openRawResource(R.raw.station_profile)) {
					json = new String(in.readAllBytes(), "UTF-8");
				}
			stationProfile = new StationProfile(json);
		} catch (Exception e) {
			throw new IllegalStateException("can't read the station profile", e);
		}
		// The profile must be parsed first because UiManager reads its "ui" object. The profile
		// needs both "ui" and "blocks" entries, since a missing one yields null and the code that
		// follows throws.
		BlockFactory blockFactory = new BlockFactory(this, new VerticalUiController(this,
				new UiManager(stationProfile.optJSONObject("ui")), new Calculations(getResources())));
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		JSONArray blocks = stationProfile.optJSONArray("blocks");
		// Views are added in block order, so child i of the list is always the view for block i.
		for (int i = 0; i < blocks.length(); i++)
			list.addView(blockFactory.createBlockView(list, blocks.optJSONObject(i)));
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);
	}

	public StationProfile getStationProfile() {
		return stationProfile;
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}
}
