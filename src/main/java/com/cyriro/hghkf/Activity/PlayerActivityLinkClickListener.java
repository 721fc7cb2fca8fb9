package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same shape as PlayerActivityViewClickListener; only the id differs, 200 versus 878.
 */
public final class PlayerActivityButtonClickListener implements View.OnClickListener {
	public PlayerActivityButtonClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(View v) {
		activity.onLinkClick();
	}

}
