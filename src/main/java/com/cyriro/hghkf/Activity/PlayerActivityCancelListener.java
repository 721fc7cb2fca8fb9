/*
 * Closes the player screen when a dialog is cancelled, for example by the back key or a touch
 * outside it, by finishing the activity given at construction.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityCancelListener implements DialogInterface.OnCancelListener {
	public PlayerActivityCancelListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
