package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivity11Runnable implements Runnable {
	public PlayerActivity11Runnable(PlayerActivity$11 outer) {
		this.outer = outer;
	}

	/**
	 * Only this is passed; outer is the only state it carries.
	 */
	public final PlayerActivity$11 outer;

	@VMP_Protected
	@Override
	public final void run() {
		outer.activity.onVideoTypeFailure();
	}

}
