/*
 * Posted by PlayerActivityVideoTypeListener.onFailure so the activity hears of the failure on the
 * UI thread; run calls onVideoTypeFailure through the listener's activity field and carries no
 * error text.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityVideoTypeFailureRunnable implements Runnable {
	public PlayerActivityVideoTypeFailureRunnable(PlayerActivityVideoTypeListener listener) {
		this.listener = listener;
	}

	/**
	 * The video-type listener whose activity is told that the type check failed.
	 */
	public final PlayerActivityVideoTypeListener listener;

	@VMP_Protected
	@Override
	public final void run() {
		listener.activity.onVideoTypeFailure();
	}

}
