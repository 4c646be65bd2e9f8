package com.mirabex.tunekast3.verticalui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the cells of the station profile's blocks. */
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

	/** Item type of a block's local id: 12 for weather, 13 for traffic, 0 for any other. */
	public static int getItemTypeFromLocalId(String localId) {
		if ("weather".equals(localId))
			return 12;
		if ("traffic".equals(localId))
			return 13;
		return 0;
	}

	/** The view of one block: a carousel, the current playing cell, or else a more row. */
	public View createBlockView(ViewGroup parent, JSONObject block) throws JSONException {
		String localId = block.getString("localId");
		AnalyticsEvent event = new AnalyticsEvent(block.optString("analyticsEvent"));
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
		if (block.has("extendedData"))
			cell.setExtendedData(block.getString("extendedData"));
		cell.setReady(true);
		return cell;
	}

	/** Inflates a cell's layout, hands the cell its controller, data and analytics event, and initializes it. */
	public VerticalItemView createCell(int layoutId, ViewGroup parent, String type, Object payload, AnalyticsEvent event) {
		VerticalItemView cell = (VerticalItemView) LayoutInflater.from(mainActivity).inflate(layoutId, parent, false);
		cell.controller = verticalUi;
		cell.data = new VerticalItemData(type, payload);
		cell.analyticsEvent = event;
		cell.initialize();
		return cell;
	}
}
