/*
 * Lets the player activity set up the controller's item menu: when the controller calls back, the
 * GridLayout it supplies goes straight to the activity's onSetItemMenu.
 */
package com.cyriro.hghkf.Activity;

import android.widget.GridLayout;

import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityItemMenuListener implements MyStandardVideoController.OnOpenItemMenuListener {
	public PlayerActivityItemMenuListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onSetItemMenu(GridLayout grid) {
		activity.onSetItemMenu(grid);
	}

}
