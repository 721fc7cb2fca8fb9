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
	 * Fixed at construction; run passes only this, so flag reaches pro.VmVoid through this object.
	 */
	public final boolean flag;

	@VMP_Protected
	@Override
	public final void run() {
		activity.setLoading(flag);
	}

}
