package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same signature as PlayerActivityDialogClickListener; only the id differs, 50 versus 173.
 */
public final class PlayerActivityDialogClickListenerSecond implements DialogInterface.OnClickListener {
	public PlayerActivityDialogClickListenerSecond(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		activity.continueOnMobile();
	}

}
