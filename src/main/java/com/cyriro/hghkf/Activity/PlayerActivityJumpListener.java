/*
 * Forwards the controller's jump-change time, an int, to the player activity; the value passes
 * through unchanged, so only the activity gives it meaning.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityJumpListener implements MyStandardVideoController.OnJumpChangeListener {
	public PlayerActivityJumpListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onJumpChange(int time) {
		activity.onJumpChange(time);
	}

}
