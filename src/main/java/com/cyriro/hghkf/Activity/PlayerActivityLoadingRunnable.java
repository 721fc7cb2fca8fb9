/*
 * Applies a loading flag captured at construction to the activity through setLoading when run, so
 * a state change decided off the UI thread can be posted to it.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityLoadingRunnable implements Runnable {
	public PlayerActivityLoadingRunnable(PlayerActivity activity, boolean loading) {
		this.activity = activity;
		this.loading = loading;
	}

	public final PlayerActivity activity;
	/**
	 * Fixed at construction: run shows the loading state when true, hides it when false.
	 */
	public final boolean loading;

	@VMP_Protected
	@Override
	public final void run() {
		activity.setLoading(loading);
	}

}
