package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same shape as PlayerActivityBackClickListener; only the id differs, 200 versus 878.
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
