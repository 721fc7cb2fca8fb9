package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityPendingRunnable implements Runnable {
	// The activity argument is not stored here.
	public PlayerActivityPendingRunnable(PlayerActivity activity) {
	}

	/**
	 * Not final and never assigned in the constructor, so it stays null unless assigned from
	 * outside.
	 */
	public PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void run() {
		pro.VmVoid(3938, new Object[]{this});
	}
}
