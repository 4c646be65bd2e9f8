package com.mirabex.tunekast3.verticalui;

/** Payload shared by the cells of one carousel block: what a tap on it paused. */
public class CarouselBlockData {

	private boolean radioWasPaused = false;
	private boolean episodeWasPaused = false;

	public boolean isRadioWasPaused() {
		return radioWasPaused;
	}

	public void setRadioWasPaused(boolean radioWasPaused) {
		this.radioWasPaused = radioWasPaused;
	}

	public boolean isEpisodeWasPaused() {
		return episodeWasPaused;
	}

	public void setEpisodeWasPaused(boolean episodeWasPaused) {
		this.episodeWasPaused = episodeWasPaused;
	}
}
