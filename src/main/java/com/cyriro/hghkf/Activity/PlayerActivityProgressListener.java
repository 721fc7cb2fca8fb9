/*
 * Feeds progress updates from the video controller to the player activity. The argument order,
 * total then current, stays the same on both sides and must not be swapped.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityProgressListener implements MyStandardVideoController.OnProgressChangeListener {
	public PlayerActivityProgressListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onProgressChange(int total, int current) {
		activity.onProgressChange(total, current);
	}

}
