package com.mirabex.tunekast3.verticalui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselBlockController {

	private final BlockFactory factory;

	public CarouselBlockController(BlockFactory factory) {
		this.factory = factory;
	}

	public BlockFactory getFactory() {
		return factory;
	}

	public View createView(ViewGroup parent, JSONObject block, AnalyticsEvent event) {
		HorizontalScrollView scrollView = new HorizontalScrollView(parent.getContext());
		LinearLayout row = new LinearLayout(parent.getContext());
		scrollView.addView(row);
		// One data object is shared by every cell of this carousel, so what one tap records about
		// paused players is seen by the others.
		CarouselBlockData blockData = new CarouselBlockData();
		// The block needs an "items" array; without one this is null and the loop throws.
		JSONArray items = block.optJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			VerticalViewCarouselCell cell = (VerticalViewCarouselCell) factory.createCell(R.layout.vertical_view_carousel_cell, row, block.optString("localId"), blockData, event);
			cell.setTitleText(item.optString("title"));
			// Counters are 1-based, so the second of two items reads "2 / 2".
			cell.setCounterText(i + 1, items.length());
			cell.setUrl(item.optString("url"));
			cell.setDestType(item.optString("destType"));
			cell.setLine1(item.optString("line1"));
			cell.setNextScreenTitle(item.optString("nextScreenTitle"));
			cell.setImgUrl(item.optString("imgUrl"));
			cell.setImgMd5(item.optString("imgMd5"));
			cell.setPauseAudio(item.optBoolean("pauseAudio"));
			cell.setImageLogicalName(item.optString("imageName"));
			cell.setCarouselController(this);
			row.addView(cell);
			// The image is looked up only once every field, including its logical name, is set.
			cell.loadImageFromCache();
		}
		return scrollView;
	}
}
