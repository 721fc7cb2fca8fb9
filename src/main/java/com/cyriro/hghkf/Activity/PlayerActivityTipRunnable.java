/*
 * Shows a fixed tip text through PlayerActivity.showTip when run, so code running off the UI
 * thread can post a message to it.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityTipRunnable implements Runnable {
	public PlayerActivityTipRunnable(PlayerActivity activity, String tip) {
		this.activity = activity;
		this.tip = tip;
	}

	public final PlayerActivity activity;
	/**
	 * Fixed at construction: the text that run shows as the tip.
	 */
	public final String tip;

	@VMP_Protected
	@Override
	public final void run() {
		activity.showTip(tip);
	}

}
