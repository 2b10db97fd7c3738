/*
 * Plays the game's sound effects through one shared SoundPool of up to eight streams. Each clip is
 * loaded once, when getInstance first builds the single instance. One-shot effects play at the
 * current volume. The frying clip is tracked per slot (0 to 3), so each slot can be stopped or
 * have its level changed later.
 */
package com.raldadex.cookingdash.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.raldadex.cookingdash.R;

public class SoundFx {
	private static SoundFx soundFx;
	SoundPool soundPool;

	Context context;

	int dish;
	int down_count;
	int button;
	int error_fork;
	int frying ;
	int ording ;
	int trash  ;
	/**
	 * Used as both the left and right level for every play; it starts at 1 and only setMute
	 * changes it.
	 */
	int volume;

	// stream ids of the frying sound playing in each slot
	int[] idFrying = new int[4];

	private SoundFx(Context context) {
		this.context = context;
		
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC ,0 );
		dish = soundPool.load(context, R.raw.dish_sound, 1);
		down_count = soundPool.load(context, R.raw.down_count_sound, 1);
		button = soundPool.load(context, R.raw.button_sound, 1);
		error_fork = soundPool.load(context, R.raw.error_fork_sound, 1);
		frying = soundPool.load(context, R.raw.frying_sound, 1);
		ording = soundPool.load(context, R.raw.ording_sound, 1);
		trash = soundPool.load(context, R.raw.trash_sound, 1);
		
		volume = 1;
	}

	public static SoundFx getInstance(Context context) {
		if (soundFx == null) {
			soundFx = new SoundFx(context);
		}
		return soundFx;
	}

	/**
	 * Sets the level for later plays and also for each frying stream already started, so 0
	 * silences sizzling in progress.
	 */
	public void setMute(int available) {
		volume = available;
		for(int i=0; i<idFrying.length; i++)
			soundPool.setVolume( idFrying[i], volume, volume );
	}

	/**
	 * i must be 0 to 3; the stream id is kept so stopFrying(i) and setMute can reach it, and
	 * replaying a slot overwrites it.
	 */
	public void playFrying(int i)
	{
		idFrying[i] = soundPool.play( frying, volume, volume, 1, 0, 1.0f );
	}

	public void stopFrying(int i)
	{
		soundPool.stop( idFrying[i] );
	}
	
	public void stop()
	{
		for(int i=0; i<idFrying.length; i++)
			soundPool.stop( idFrying[i] );
	}
	
	public void playDish()
	{
		soundPool.play( dish, volume, volume, 1, 0, 1.0f );
	}
	
	public void playButton()
	{
		soundPool.play( button, volume, volume, 1, 0, 1.0f );
	}
	
	public void playDownCount()
	{
		soundPool.play( down_count, volume, volume, 1,0, 1.0f );
	}
	
	public void playErrorFork()
	{
		soundPool.play( error_fork, volume, volume, 1,0, 1.0f );
	}
	
	public void playOrding()
	{
		soundPool.play( ording, volume, volume, 1,0, 1.0f );
	}
	
	public void playTrash()
	{
		soundPool.play( trash, volume, volume, 1,0, 1.0f );
	}

	public void close() {
		soundPool.release();
		// The released pool cannot play, so clearing the instance makes the next getInstance build
		// and load a new one.
		soundFx = null;
	}
	
	/**
	 * Pauses every active stream at once; resume restarts those same streams.
	 */
	public void pause()
	{
		soundPool.autoPause();
	}
	
	public void resume()
	{
		soundPool.autoResume();
	}
}
