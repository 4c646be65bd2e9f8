/*
 * A carousel cell that shows an image, a title and a "position / count" counter, and keeps the
 * destination data for its item. When tapped, it sends that data as a local broadcast.
 * initialize() looks up the child views, so it must run before any setter or clear method that
 * touches them. Owning code fills the fields through setters and setCarouselController, then calls
 * loadImageFromCache to fill the image from the carousel master atlas cache. When pauseAudio is
 * set, a tap also pauses the radio or episode that is playing and records which one in the block's
 * CarouselBlockData.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.AutoEllipsizedTextView;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;

public class VerticalViewCarouselCell extends VerticalItemView {
	
	private TextView titleView = null;
	private TextView counterView = null;
	private RoundedImageView imageView = null;
	
	private LinearLayout textBoxLayout = null;
	private String url = "";
	private boolean pauseAudio = false;
	private String destType = "";
	private String nextScreenTitle = "";
	private String line1 = "";
	private String imgUrl = "";
	private String imgMd5 = "";
	
	/** logical name of the image of the current item in the carousel image cache. */
	private String imageLogicalName = "";
	
	private CarouselBlockController carouselController = null;
	
	public VerticalViewCarouselCell(Context context) {
		super(context);
	}
	
	public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void initialize()
	{
		super.initialize();
		
		// One radius drives both the text box background and the image corners, so the two shapes
		// match.
		final float radius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
		Drawable background = ColorChanger.buildRoundedDrawable(getContext(), radius, Color.WHITE, true, true, true, true);

		titleView = (AutoEllipsizedTextView)findViewById(R.id.vertical_view_carousel_title);
		// The left padding is a quarter of the radius in pixels, so a 16px radius gives 4px.
		titleView.setPadding(controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius)/4, 0, 0, 0);
		counterView = findViewById(R.id.vertical_view_carousel_counter);
		textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
		textBoxLayout.setBackgroundDrawable(background);
		
		imageView = findViewById(R.id.vertical_view_carousel_image);
		imageView.setRadius(radius);
		// initially reset text
		clearText();

		this.setClickable(true);
		this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The fields are read when the tap happens, so setters called after initialize
				// still change what gets sent.
				Intent intent = new Intent();
				intent.setAction("com.mirabex.WLSFM.sliderOrCurrentMasterItemClicked");
				intent.putExtra("action_type", destType);
				intent.putExtra("action_url", url);
				
				// The analytics extra is added only when an event is set and reports itself as
				// supported.
				if (analyticsEvent != null && analyticsEvent.supported())
			 		intent.putExtra("com.mirabex.WLSFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
				
				// pause whatever is playing and remember it in the block data
				if (pauseAudio && carouselController != null) {
					// Radio is checked first, so at most one of radio or episode is paused per
					// tap. The flag is written only when block data exists, and the cast assumes
					// that data is a CarouselBlockData.
					if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
						if (getData() != null && getData().getData() != null)
							((CarouselBlockData)getData().getData()).setRadioWasPaused(true);
					} else
					if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {
						carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
						if (getData() != null && getData().getData() != null)
							((CarouselBlockData)getData().getData()).setEpisodeWasPaused(true);
					}
				}
				
				intent.putExtra("line1", line1);
				intent.putExtra("line2", nextScreenTitle);
				intent.putExtra("img_url", imgUrl);
				intent.putExtra("img_md5", imgMd5);
				
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
			}
		});
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setCounterText(int position, int count) {
		// Position is shown exactly as passed, so position 3 and count 10 show "3 / 10". Callers
		// decide whether it is zero- or one-based.
		counterView.setText(position + " / " + count);
	}

	public ImageView getImageView() {
		return imageView;
	}
	
	public TextView getTitleView() {
		return titleView;
	}

	public TextView getCounterView() {
		return counterView;
	}

	public LinearLayout getTextBoxLayout() {
		return textBoxLayout;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setDestType(String destType) {
		this.destType = destType;
	}
	
	public void setLine1(String line1) {
		this.line1 = line1;
	}
	
	public void setNextScreenTitle(String nextScreenTitle) {
		// A null or empty title falls back to the default string resource, so the next screen
		// always gets a non-empty title.
		if (TextUtils.isEmpty(nextScreenTitle))
			this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
		else
			this.nextScreenTitle = nextScreenTitle;
	}

	public void setImgMd5(String imgMd5) {
		this.imgMd5 = imgMd5;
	}
	
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	/** sets size of the inside image view */
	public void setImageSize(int imageWidth, int imageHeight) {
		if (imageView != null) {
			// The cast assumes the image's parent is a RelativeLayout. Any other parent fails
			// here.
			RelativeLayout.LayoutParams relparams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			relparams.width = imageWidth;
			relparams.height = imageHeight;
			imageView.setLayoutParams(relparams);
		}
	}
	
	public void setPauseAudio(boolean pauseAudio) {
		this.pauseAudio = pauseAudio;
	}
	
    @Override
    public void clearBlockData() {
       super.clearBlockData();
       titleView.setText("");
       counterView.setText("");
       url = "";
       destType = "";
       line1 = "";
       imgUrl = "";
       nextScreenTitle = "";
       imgMd5 = "";
       // Resetting to false means a reused cell will not pause audio unless it is set again.
       pauseAudio = false;
    }

    public void clearText() {
		titleView.setText("");
	}
	
	public void setCarouselController(CarouselBlockController carouselController) {
		this.carouselController = carouselController;
	}
	
	public void setImageLogicalName(String imageLogicalName) {
		this.imageLogicalName = imageLogicalName;
	}
	
	public void loadImageFromCache() {
		// Does nothing until a controller is attached and a logical name is set.
		if (carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
			VerticalUiController ctrl = carouselController.getFactory().verticalUi();
			LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);
			ctrl.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5, imageView, ctrl.getCarouselMasterAtlasCache(), null, null, true);
		}
	}
	
	public void showCaptions(boolean isShow) {
		// GONE removes the caption box from layout instead of just hiding it, so the image can use
		// the space.
		textBoxLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
}
