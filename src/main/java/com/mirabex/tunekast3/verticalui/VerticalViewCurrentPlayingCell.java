/*
 * A cell that shows the currently playing item's image. When tapped, it broadcasts the item's
 * action type, URL, title, description and image data under the same action the carousel uses.
 * setDisplayableItem supplies the item, and the click listener reads it at tap time. A tap does
 * nothing while the item is null, which is also the state after clearBlockData. The cell and its
 * image share one listener because the image is itself clickable and would otherwise consume the
 * tap.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {
	/**
	 * Null until set and again after clearBlockData. Taps are ignored while it is null.
	 */
	private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

	private ImageView imageView;

	public VerticalViewCurrentPlayingCell(Context context) {
		super(context);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem item) {
		this.displayableItem = item;
	}

	@Override
	public void initialize() {
		super.initialize();
		
		imageView = findViewById(R.id.currentMasterImageView);
		imageView.setClickable(true);

		this.setClickable(true);
		// taps on the cell and on the image broadcast the current item
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Every extra comes from the item as it is at tap time, so replacing the item
				// changes the next broadcast without rebinding listeners.
				if (displayableItem != null) {
					Intent intent = new Intent();
					intent.setAction("com.mirabex.WLSFM.sliderOrCurrentMasterItemClicked");
					intent.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
					intent.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());
					intent.putExtra("line1", displayableItem.playDisplayableGetTitle());
					intent.putExtra("line2", displayableItem.playDisplayableGetDescription());
					intent.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
					intent.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());

					if (analyticsEvent != null && analyticsEvent.supported())
				 		intent.putExtra("com.mirabex.WLSFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
					
					LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
				}
			}
		};
		
		this.setOnClickListener(clickListener);
		imageView.setOnClickListener(clickListener);
	}

	public ImageView getImageView() {
		return imageView;
	}

    @Override
    public void clearBlockData() {
        super.clearBlockData();
        displayableItem = null;
    }
}
