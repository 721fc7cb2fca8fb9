/*
 * Carries a device list to PlayerActivity.setDeviceList when run, so a list built on another
 * thread can be applied on whichever thread this runnable is posted to.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

public final class PlayerActivityDeviceListRunnable implements Runnable {
	public PlayerActivityDeviceListRunnable(PlayerActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	public final PlayerActivity activity;
	/**
	 * The list is held by reference and not copied, so later changes to it show here.
	 */
	public final ArrayList list;

	@VMP_Protected
	@Override
	public final void run() {
		activity.setDeviceList(list);
	}

}
