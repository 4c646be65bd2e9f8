/*
 * A "more" row that, when tapped, broadcasts a menu-item-clicked intent to open a further screen.
 * Taps are ignored until setReady(true), and clearBlockData turns that off again and empties the
 * fields. The item type derived from the block data picks the branch. Types 12 and 13 open the
 * weather and traffic menus, using the station profile's URLs and nextScreenTitle. Any other type
 * uses destType as both menu name and event reference, and sends url, srcUrl, line1 and any
 * extended data. initialize also styles the label with custom font 0 at its scale and colors the
 * bottom line.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.ui.utils.CustomFont;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView {    

	/** This URL will be sent into activity that this row leads to */
	private String url = "";
	
	/** This URL will be sent into activity that this row leads to as source ATM */
	private String srcUrl = "";
	
	/** This represents the destination view type, for which all components are distinguished */
	private String destType = "";
	
	/** This text will be sent into activity that this row leads to as title */
	private String line1 = "";
	
	private String line2 = "";
	
	private String imgUrl = "";
	
	private String imgMd5 = "";
	
	/**
	 * Sent as EXTENDED_DATA only in the generic branch, and only when non-null. An Intent extra
	 * requires it to be Serializable.
	 */
	private Serializable extendedData;
	
	/** Title sent for the weather and traffic screens. */
	private String nextScreenTitle = "";
	
	/** must be set to true before row will become clickable */
	private boolean isReady = false;
	
	public VerticalViewMoreCell(Context context) {
		super(context);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize() {
		super.initialize();
		
		this.setClickable(true);
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ignoring taps until ready keeps a row from firing with empty fields before its
				// data has been filled in.
				if (isReady) {
					// weather item
					if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
						Intent menuActionIntent = new Intent();
						menuActionIntent.setAction("com.mirabex.WLSFM.menuItemClicked");
						menuActionIntent.putExtra("com.mirabex.WLSFM.USE_NAME", true);
						menuActionIntent.putExtra("com.mirabex.WLSFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
						menuActionIntent.putExtra("com.mirabex.WLSFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
						// The weather URL is read from the station profile at tap time. The url
						// field is not used in this branch.
						menuActionIntent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
						menuActionIntent.putExtra("nxt_scrn_title", nextScreenTitle);
						if (analyticsEvent != null && analyticsEvent.supported())
					 		menuActionIntent.putExtra("com.mirabex.WLSFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(menuActionIntent);
						
					// traffic item
					} else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {
						Intent menuActionIntent = new Intent();
						menuActionIntent.setAction("com.mirabex.WLSFM.menuItemClicked");
						menuActionIntent.putExtra("com.mirabex.WLSFM.USE_NAME", true);
						menuActionIntent.putExtra("com.mirabex.WLSFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
						menuActionIntent.putExtra("com.mirabex.WLSFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
						// The traffic branch mirrors the weather one, taking its URL from the
						// station profile rather than from the row.
						menuActionIntent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
						menuActionIntent.putExtra("nxt_scrn_title", nextScreenTitle);
						if (analyticsEvent != null && analyticsEvent.supported())
					 		menuActionIntent.putExtra("com.mirabex.WLSFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(menuActionIntent);
					} else {
						Intent menuActionIntent = new Intent();
						menuActionIntent.setAction("com.mirabex.WLSFM.menuItemClicked");
						menuActionIntent.putExtra("com.mirabex.WLSFM.USE_NAME", true);
						menuActionIntent.putExtra("com.mirabex.WLSFM.menuItemExtras", destType);
						menuActionIntent.putExtra("com.mirabex.WLSFM.EXTRA_APP_REF_NAME", destType);
						menuActionIntent.putExtra("nxt_scrn_url", url);
						menuActionIntent.putExtra("src_url", srcUrl);
						// Here the next screen's title comes from line1, not nextScreenTitle,
						// which only the weather and traffic branches use.
						menuActionIntent.putExtra("nxt_scrn_title", line1);
						// view_type carries the same url value as nxt_scrn_url.
						menuActionIntent.putExtra("view_type", url);
						if (analyticsEvent != null && analyticsEvent.supported())
					 		menuActionIntent.putExtra("com.mirabex.WLSFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
						if(extendedData != null)
						{
							menuActionIntent.putExtra("EXTENDED_DATA", extendedData);
						}
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(menuActionIntent);
					}
				}
			}
		});
		
		TextView labelView = findViewById(R.id.vertical_view_more_label);
		// getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid a
		// second density conversion. A 14px base with scale 1.2 gives 16.8px.
		CustomFont customFont = controller.getUiManager().getCustomFont(0); 
		labelView.setTypeface(customFont.getTypeface());
		float baseTextSize = getResources().getDimension(R.dimen.vui_item_more_text_size);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * customFont.getScale());
		
		// color the bottom line
		View lineView = findViewById(R.id.vertical_view_more_line);
		lineView.setBackgroundDrawable(new ColorDrawable(controller.getUiManager().asColor(100)));
	}
	
	public void setExtendedData(Serializable pData)
	{
		extendedData = pData;
	}
	
	public Serializable getExtendedData()
	{
		return extendedData;
	}
    
	public String getUrl() {
        return url;
    }
	
	public void setReady(boolean ready) {
		isReady = ready;
	}
	
	public void setNextScreenTitle(String nextScreenTitle) {
		// Unlike the carousel cell, an empty title is stored as is, with no default.
		this.nextScreenTitle = nextScreenTitle;
	}
	
	public void setSrcUrl(String srcUrl) {
		this.srcUrl = srcUrl;
	}
	
	public void setUrl(String url) {
        this.url = url;
    }

	public String getDestType() {
		return destType;
	}

	public void setDestType(String destType) {
		this.destType = destType;
	}

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getImgMd5() {
		return imgMd5;
	}

	public void setImgMd5(String imgMd5) {
		this.imgMd5 = imgMd5;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
    @Override
    public void clearBlockData() {
       super.clearBlockData();
       // Clearing readiness first makes a reused row inert until new data is filled in and
       // setReady(true) is called again.
       isReady = false;
       url = "";
       srcUrl = "";
       destType = "";
       line1 = "";
       line2 = "";
       imgUrl = "";
       imgMd5 = "";
       extendedData = null;
    }
}
