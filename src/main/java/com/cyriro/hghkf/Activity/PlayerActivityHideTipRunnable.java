/*
 * A Runnable that calls hideTip on the activity given at construction, so hiding the tip can be
 * posted or delayed.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityHideTipRunnable implements Runnable {
	public PlayerActivityHideTipRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void run() {
		activity.hideTip();
	}

}
