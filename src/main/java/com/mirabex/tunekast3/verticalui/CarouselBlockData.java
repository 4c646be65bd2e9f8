/*
 * Records whether radio and episode playback were paused; with no getters, only package code reads
 * the flags.
 */
package com.mirabex.tunekast3.verticalui;

public class CarouselBlockData {

	boolean radioWasPaused;
	boolean episodeWasPaused;

	public void setRadioWasPaused(boolean paused) {
		radioWasPaused = paused;
	}

	public void setEpisodeWasPaused(boolean paused) {
		episodeWasPaused = paused;
	}
}
