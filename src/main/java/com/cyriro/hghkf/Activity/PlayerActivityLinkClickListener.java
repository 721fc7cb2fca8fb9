/*
 * Forwards a view click to PlayerActivity.onLinkClick; the clicked view is never read, so one
 * instance can be attached to any number of views.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The link button: shows the play link in a dialog (PlayerActivity.onLinkClick).
 */
public final class PlayerActivityLinkClickListener implements View.OnClickListener {
	public PlayerActivityLinkClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(View v) {
		activity.onLinkClick();
	}

}
