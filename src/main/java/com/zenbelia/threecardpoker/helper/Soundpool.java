/*
 * Wraps one process-wide SoundPool and one looping MediaPlayer behind static state. getSoundPool
 * must run once with an Activity: it reads the music stream volume, queues every raw sound into
 * the pool, stores each returned sample ID in soundsIds under a small integer key, and then opens
 * the shared preferences. playSound later looks a key up and plays it only after a load has
 * completed and the SOUND preference is on. Background music is handled apart from the pool:
 * playBackgroundMusic starts a looping player once, and stopBackgroundMusic tears it down so the
 * next start builds a new one.
 */
package com.zenbelia.threecardpoker.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zenbelia.threecardpoker.R;

public class Soundpool  {
	public static SoundPool soundPool = null;
	public static boolean isSoundPoolLoaded = false;
	/**
	 * Maps game keys 2 to 24 to the sample IDs returned by SoundPool.load; the capacity of 20 is
	 * only an initial size.
	 */
	public static SparseIntArray soundsIds = new SparseIntArray(20);
	public static Soundpool soundpool = null;
	private static SharedPreferences myPrefs;
	/**
	 * Current music volume as a fraction of its maximum; for example, stream volume 6 of a maximum
	 * of 15 gives 0.4.
	 */
	public static float volume;
	static MediaPlayer bgPlayer;
	Activity _act;

	/**
	 * Loads the game sounds on first use and returns the shared instance.
	 */
	public static Soundpool getSoundPool(Activity act) {
		if (soundpool == null) {
			AudioManager audioManager = (AudioManager) act.getSystemService(Activity.AUDIO_SERVICE);
			float actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			volume = actVolume / maxVolume;
			// Lets the hardware volume keys change the music stream, the stream the pool plays on,
			// while this Activity is in front.
			act.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// At most 10 streams play at once.
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			soundsIds.put(2, soundPool.load(act, R.raw.change_table, 1));
			soundsIds.put(3, soundPool.load(act, R.raw.play, 1));
			soundsIds.put(4, soundPool.load(act, R.raw.music_click, 1));
			soundsIds.put(5, soundPool.load(act, R.raw.music_click, 1));
			soundsIds.put(6, soundPool.load(act, R.raw.music_flip_card, 1));
			soundsIds.put(7, soundPool.load(act, R.raw.music_menu, 1));
			soundsIds.put(8, soundPool.load(act, R.raw.music_buy_chips, 1));
			soundsIds.put(9, soundPool.load(act, R.raw.music_change_table, 1));
			soundsIds.put(10, soundPool.load(act, R.raw.music_beep, 1));
			soundsIds.put(11, soundPool.load(act, R.raw.music_user_wins, 1));

			soundsIds.put(12, soundPool.load(act, R.raw.dealer_wins, 1));
			soundsIds.put(13, soundPool.load(act, R.raw.u_got_straight, 1));
			soundsIds.put(14, soundPool.load(act, R.raw.music_user_flush, 1));
			soundsIds.put(15, soundPool.load(act, R.raw.dealer_wins, 1));
			soundsIds.put(16, soundPool.load(act, R.raw.music_pair_user, 1));

			// dealer
			soundsIds.put(17, soundPool.load(act, R.raw.dealer_notqualify, 1));
			soundsIds.put(18, soundPool.load(act, R.raw.music_dealer_got_straight_flush, 1));
			soundsIds.put(19, soundPool.load(act, R.raw.music_dealer_straight, 1));
			soundsIds.put(20, soundPool.load(act, R.raw.dealer_pair, 1));
			soundsIds.put(21, soundPool.load(act, R.raw.music_dealer_flush, 1));
			// background music
			soundsIds.put(22, soundPool.load(act, R.raw.background, 1));

			soundsIds.put(23, soundPool.load(act, R.raw.place, 1));
			soundsIds.put(24, soundPool.load(act, R.raw.cash, 1));

			// The flag is set by the first sample that finishes loading, whichever it is, and the
			// status argument is not checked.
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool ps, int sampleId, int status) {
					isSoundPoolLoaded = true;
				}
			});
			myPrefs = act.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
			soundpool = new Soundpool();
			return soundPool != null ? soundpool : null;
		}
		return soundpool;
	}

	/**
	 * Play the single sound present
	 * @param id key of the sound in soundsIds
	 */
	public static void playSound(int id) {
		// Before getSoundPool runs the flag is false, so the && stops before the null myPrefs is
		// read; for a key that was never put, SparseIntArray.get returns 0.
		if (isSoundPoolLoaded && myPrefs.getBoolean("SOUND", true)) {
			soundPool.play(soundsIds.get(id), 1f, 1f, 1, 0, 1f);
		}
	}

	/**
	 * start the background music only once
	 * @param act
	 * @param id
	 */
	public static void playBackgroundMusic(Activity act, int id) {
		// The null check makes repeat calls do nothing while music plays; id is a raw resource ID
		// passed to MediaPlayer.create.
		if (bgPlayer == null) {
			bgPlayer = MediaPlayer.create(act, id);
			bgPlayer.setLooping(true);
			bgPlayer.start();
		}
	}

	/**
	 * stop the background music
	 */
	public static void stopBackgroundMusic() {
		if (bgPlayer != null) {
			bgPlayer.setLooping(false);
			bgPlayer.stop();
			bgPlayer.reset();
			bgPlayer.release();
			// Clearing the field lets playBackgroundMusic create a fresh player next time.
			bgPlayer = null;
		}

	}
}
