package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityFlagRunnable implements Runnable {
	public PlayerActivityFlagRunnable(PlayerActivity activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	public final PlayerActivity activity;
	/**
	 * Fixed at construction: run shows the loading state when true, hides it when false.
	 */
	public final boolean flag;

	@VMP_Protected
	@Override
	public final void run() {
		activity.setLoading(flag);
	}

}
