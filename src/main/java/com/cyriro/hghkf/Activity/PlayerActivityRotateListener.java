/*
 * Routes the controller's rotate-screen request to the activity's rotate method; all orientation
 * handling happens in the activity, not in this adapter.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityRotateListener implements MyStandardVideoController.OnRotateScreenListener {
	public PlayerActivityRotateListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void rotate() {
		activity.rotate();
	}

}
