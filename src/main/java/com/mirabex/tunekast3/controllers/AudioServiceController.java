package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioServiceController {

	private final MediaPlayer radioPlayer = new MediaPlayer();
	private final MediaPlayer episodePlayer = new MediaPlayer();

	public void playRadio(String url) throws IOException {
		play(radioPlayer, url);
	}

	public void playEpisode(String url) throws IOException {
		play(episodePlayer, url);
	}

	public boolean isRadioPlaying() {
		return radioPlayer.isPlaying();
	}

	public void pauseRadio() {
		radioPlayer.pause();
	}

	public boolean isEpisodePlaying() {
		return episodePlayer.isPlaying();
	}

	public void pauseEpisode() {
		episodePlayer.pause();
	}

	private void play(MediaPlayer player, String url) throws IOException {
		// Reset returns the player to idle, where a new data source may be set. prepareAsync then
		// starts playback from the prepared callback, so isPlaying stays false until preparation
		// finishes.
		player.reset();
		player.setDataSource(url);
		player.setOnPreparedListener(MediaPlayer::start);
		player.prepareAsync();
	}
}
