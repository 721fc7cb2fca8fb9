/*
 * A Runnable that calls onNextTimeout on the activity when run, so that call can be scheduled or
 * posted for later.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityNextTimeoutRunnable implements Runnable {
	public PlayerActivityNextTimeoutRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	public PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void run() {
		activity.onNextTimeout();
	}
}
