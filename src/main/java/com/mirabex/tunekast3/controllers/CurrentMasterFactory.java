package com.mirabex.tunekast3.controllers;

import android.view.ViewGroup;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.verticalui.AnalyticsEvent;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.VerticalViewCurrentPlayingCell;

import org.json.JSONObject;

public class CurrentMasterFactory {

	/**
	 * Fields that a current-playing cell shows and sends when tapped: destination type, URL,
	 * title, description, image URL and image checksum.
	 */
	public interface CurrentPlayingDisplayableItem {
		String playDisplayableGetCellAtmType();
		String playDisplayableGetCellAtmUrl();
		String playDisplayableGetTitle();
		String playDisplayableGetDescription();
		String playDisplayableGetCellImageUrl();
		String playDisplayableGetCellImageMd5();
	}

	public static VerticalViewCurrentPlayingCell createCell(BlockFactory factory, ViewGroup parent, JSONObject block, AnalyticsEvent event) {
		VerticalViewCurrentPlayingCell cell = (VerticalViewCurrentPlayingCell) factory.createCell(
				R.layout.vertical_view_current_playing_cell, parent, block.optString("localId"), block, event);
		// Each getter reads the block anew with optString, so a missing key yields an empty string
		// rather than null.
		cell.setDisplayableItem(new CurrentPlayingDisplayableItem() {
			public String playDisplayableGetCellAtmType() { return block.optString("destType"); }
			public String playDisplayableGetCellAtmUrl() { return block.optString("url"); }
			public String playDisplayableGetTitle() { return block.optString("title"); }
			public String playDisplayableGetDescription() { return block.optString("description"); }
			public String playDisplayableGetCellImageUrl() { return block.optString("imgUrl"); }
			public String playDisplayableGetCellImageMd5() { return block.optString("imgMd5"); }
		});
		return cell;
	}
}
