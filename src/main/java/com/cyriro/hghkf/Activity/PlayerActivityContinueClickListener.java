package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same signature as PlayerActivityExitClickListener; only the id differs, 50 versus 173.
 */
public final class PlayerActivityContinueClickListener implements DialogInterface.OnClickListener {
	public PlayerActivityContinueClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		activity.continueOnMobile();
	}

}
