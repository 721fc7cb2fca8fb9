/*
 * Forwards the controller's remove-ad-state-replay event, from its M3U8 ad listener, to the player
 * activity. The event carries no data, so the activity reads any state it needs itself.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.DKVideoPlayer.MyStandardVideoController;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityRemoveAdListener implements MyStandardVideoController.OnRemoveM3u8AdListener {
	public PlayerActivityRemoveAdListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onRemoveAdStateReplay() {
		activity.onRemoveAdStateReplay();
	}

}
