/*
 * Reports video size changes from the player view to the activity, passing width then height as
 * ints in the order the view supplies them.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.DKVideoPlayer.DKVideoView;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityVideoSizeListener implements DKVideoView.OnVideoSizeChangedListener {
	public PlayerActivityVideoSizeListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onSizeChange(int width, int height) {
		activity.onSizeChange(width, height);
	}
}
