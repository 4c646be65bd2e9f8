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
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Shows the station profile's blocks as the vertical UI, in a vertical scrolling list. */
public class MainActivity extends Activity {

	/** Extra holding a station profile's JSON text, shown in place of the shipped one. */
	public static final String EXTRA_STATION_PROFILE = "com.mirabex.tunekast3.STATION_PROFILE";

	private StationProfile stationProfile;
	private AudioServiceController audioServiceController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioServiceController = new AudioServiceController();
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		try (InputStream in = getResources().openRawResource(R.raw.station_profile)) {
			String json = getIntent().getStringExtra(EXTRA_STATION_PROFILE);
			stationProfile = new StationProfile(json != null ? json : new String(in.readAllBytes(), StandardCharsets.UTF_8));
			VerticalUiController verticalUi = new VerticalUiController(this, new UiManager(stationProfile.getUi()), new Calculations(getResources()));
			BlockFactory blockFactory = new BlockFactory(this, verticalUi);
			JSONArray blocks = stationProfile.getBlocks();
			for (int i = 0; i < blocks.length(); i++)
				list.addView(blockFactory.createBlockView(list, blocks.getJSONObject(i)));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("can't read the station profile", e);
		}
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(list);
		setContentView(scrollView);
	}

	@Override
	protected void onDestroy() {
		audioServiceController.release();
		super.onDestroy();
	}

	public StationProfile getStationProfile() {
		return stationProfile;
	}

	public AudioServiceController getAudioServiceController() {
		return audioServiceController;
	}
}
