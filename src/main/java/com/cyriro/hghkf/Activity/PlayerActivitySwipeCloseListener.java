/*
 * Closes the player screen when the swipe-to-exit layout reports that it has closed, by finishing
 * the activity given at construction.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeForExitLayout;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivitySwipeCloseListener implements SwipeForExitLayout.OnLayoutCloseListener {
	public PlayerActivitySwipeCloseListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void OnLayoutClosed() {
		activity.finish();
	}

}
