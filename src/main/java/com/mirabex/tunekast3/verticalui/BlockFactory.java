package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

import org.json.JSONObject;

public class BlockFactory {

	private final MainActivity mainActivity;
	private final VerticalUiController verticalUi;

	public BlockFactory(MainActivity mainActivity, VerticalUiController verticalUi) {
		this.mainActivity = mainActivity;
		this.verticalUi = verticalUi;
	}

	public MainActivity getMainActivity() {
		return mainActivity;
	}

	public VerticalUiController verticalUi() {
		return verticalUi;
	}

	/** 12 for the weather item, 13 for the traffic item, 0 for any other. */
	public static int getItemTypeFromLocalId(String localId) {
		return "weather".equals(localId) ? 12 : "traffic".equals(localId) ? 13 : 0;
	}

	public View createBlockView(ViewGroup parent, JSONObject block) {
		String localId = block.optString("localId");
		AnalyticsEvent event = new AnalyticsEvent(block.optString("analyticsEvent"));
		// "carousel" and "current_playing" get their own views; every other localId, weather and
		// traffic included, becomes a row cell.
		if ("carousel".equals(localId))
			return new CarouselBlockController(this).createView(parent, block, event);
		if ("current_playing".equals(localId))
			return CurrentMasterFactory.createCell(this, parent, block, event);
		VerticalViewMoreCell cell = (VerticalViewMoreCell) createCell(R.layout.vertical_view_more_cell, parent, localId, block, event);
		cell.setNextScreenTitle(block.optString("nextScreenTitle"));
		cell.setUrl(block.optString("url"));
		cell.setSrcUrl(block.optString("srcUrl"));
		cell.setDestType(block.optString("destType"));
		cell.setLine1(block.optString("line1"));
		// Set only when the key is present, so a row without it sends no extended data at all.
		if (block.has("extendedData"))
			cell.setExtendedData(block.optString("extendedData"));
		// Marked ready last, after every field is set; the test expects a row to ignore taps until
		// it is ready.
		cell.setReady(true);
		return cell;
	}

	public VerticalItemView createCell(int layoutId, ViewGroup parent, String type, Object payload, AnalyticsEvent event) {
		// Inflated without attaching, so the caller adds it. The layout root must be a
		// VerticalItemView, or the cast fails.
		VerticalItemView cell = (VerticalItemView) LayoutInflater.from(mainActivity).inflate(layoutId, parent, false);
		cell.controller = verticalUi;
		cell.data = new VerticalItemData(type, payload);
		cell.analyticsEvent = event;
		// Runs only after the fields are set, so initialize can rely on them.
		cell.initialize();
		return cell;
	}
}
