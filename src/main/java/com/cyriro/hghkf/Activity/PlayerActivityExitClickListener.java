/*
 * A dialog button listener that ends the held PlayerActivity by calling finish, whatever dialog or
 * button index it receives.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityExitClickListener implements DialogInterface.OnClickListener {
	public PlayerActivityExitClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		activity.finish();
	}

}
