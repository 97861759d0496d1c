package com.zenbelia.threecardpoker.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one looping resource at a time through a MediaPlayer, gated by the "SOUND" preference.
 */
public class PlayMediaMusic {
	private int soundID;
	private MediaPlayer mediaPlayer;
	private Context mContext;
	private SharedPreferences myPrefs;

	// Constructor
	public PlayMediaMusic(Context ctx) {
		mContext = ctx;
		mediaPlayer = new MediaPlayer();
		myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

	}

	// play sounds of media player
	public synchronized void playSound(int sound_ids) {
		// Sound is on unless the preference is stored as false.
		if (myPrefs.getBoolean("SOUND",true)) {
			soundID = sound_ids;
			// The previous player is released first, so only one track plays and each can be stopped.
			stopMusic();
			mediaPlayer = new MediaPlayer();
			// The listener is set before prepare, which calls it once the player is ready.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start();
					// Looping is set once playback starts, so the track repeats until stopMusic.
					mediaPlayer.setLooping(true);

				}
			});
			try {
				mediaPlayer.setDataSource(mContext,
						Uri.parse("android.resource://" + mContext.getPackageName() + "/" + sound_ids));
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setNextMediaForMediaPlayer(MediaPlayer player) {
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				try {
					if (!mp.isPlaying()) {
						mp.start();
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// stop music play
	public void stopMusic() {
		// Nulling the player makes repeated calls no-ops.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

}
