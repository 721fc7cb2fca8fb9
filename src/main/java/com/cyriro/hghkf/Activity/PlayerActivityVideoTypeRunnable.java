/*
 * Delivers a VideoTypeOut to onVideoType on the activity, reached through the listener's field,
 * after PlayerActivityVideoTypeListener.onSuccess has posted this runnable to the UI thread.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoTypeGetter.VideoTypeOut;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityVideoTypeRunnable implements Runnable {
	public PlayerActivityVideoTypeRunnable(PlayerActivityVideoTypeListener listener, VideoTypeOut out) {
		this.listener = listener;
		this.out = out;
	}

	/**
	 * Holds the PlayerActivityVideoTypeListener instance and the VideoTypeOut, both fixed when the runnable is
	 * built.
	 */
	public final PlayerActivityVideoTypeListener listener;
	/**
	 * The response inside this result has been closed before the runnable is built.
	 */
	public final VideoTypeOut out;

	@VMP_Protected
	@Override
	public final void run() {
		listener.activity.onVideoType(out);
	}

}
