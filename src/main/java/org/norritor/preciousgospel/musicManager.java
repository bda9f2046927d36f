/*
 * Keeps one static looping player for the whole process: start creates it lazily and resumes it if
 * halted, pause only halts it, and stop releases it so that a later start builds a new one.
 */
package org.norritor.preciousgospel;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music shared by all pages. One looping player lives across the pages, so moving
 * between them never restarts the tune.
 */
public class musicManager {
	private static MediaPlayer player;

	public static void start(Context context) {
		if (player == null) {
			// null when the media can't be opened: then there is no music.
			player = MediaPlayer.create(context, R.raw.background_music);
			if (player == null)
				return;
			player.setLooping(true);
		}
		if (!player.isPlaying())
			player.start();
	}

	public static void pause() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	public static void stop() {
		if (player != null) {
			player.stop();
			player.release();
			// Cleared so that the next start creates a fresh player instead of calling into a
			// released one.
			player = null;
		}
	}
}
