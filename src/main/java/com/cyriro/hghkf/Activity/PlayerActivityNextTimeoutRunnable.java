package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityPendingRunnable implements Runnable {
	public PlayerActivityPendingRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	public PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void run() {
		activity.onNextTimeout();
	}
}
