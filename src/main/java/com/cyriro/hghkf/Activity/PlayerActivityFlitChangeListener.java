/*
 * Passes the controller's flit-change events, a time and a length as longs, on to the player
 * activity.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityFlitChangeListener implements MyStandardVideoController.OnFlitChangeListener {
	public PlayerActivityFlitChangeListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onFlitChange(long time, long length) {
		// Both values are forwarded as given and in the same order; nothing here checks their
		// range.
		activity.onFlitChange(time, length);
	}

}
