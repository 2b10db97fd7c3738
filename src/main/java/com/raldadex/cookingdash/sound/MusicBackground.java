/*
 * Keeps one MediaPlayer for the game's background music, shared through a lazily made singleton.
 * Each track start releases the previous player, so at most one track plays at a time. The volume
 * set here applies to the current player and to every later one.
 */
package com.raldadex.cookingdash.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.raldadex.cookingdash.R;

public class MusicBackground {
	/**
	 * Made on the first getInstance call; later calls return it and ignore the context they pass.
	 */
	private static MusicBackground musicBackground;
	MediaPlayer mediaPlayer;

	Context context;

	// 0 mutes the music, 1 is full volume
	int volume;

	private MusicBackground(Context context) {
		this.context = context;
		volume = 1;
	}

	public static MusicBackground getInstance(Context context) {
		if (musicBackground == null) {
			musicBackground = new MusicBackground(context);
		}
		return musicBackground;
	}

	public void playGameViewMusic() {
		play(R.raw.game_music, true);
	}

	public void playGameOver() {
		play(R.raw.game_over_music, false);
	}

	// Replaces whatever music was playing.
	private void play(int id, boolean looping) {
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(context, id);
		mediaPlayer.setLooping(looping);
		mediaPlayer.setVolume(volume, volume);
		mediaPlayer.start();
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	/**
	 * Resumes the current track after pause; before any track has started it does nothing.
	 */
	public void play() {
		if (mediaPlayer != null)
			mediaPlayer.start();
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
		if (mediaPlayer != null)
			mediaPlayer.setVolume(volume, volume);
	}
}
