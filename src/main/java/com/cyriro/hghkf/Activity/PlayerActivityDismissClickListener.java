/*
 * Closes the dialog whose button was clicked, for any button index; instances carry no state and
 * are interchangeable.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityDismissClickListener implements DialogInterface.OnClickListener {
	/**
	 * Holds no activity; a click only closes the dialog.
	 */
	public PlayerActivityDismissClickListener() {
	}

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		// dismiss acts on the dialog passed in by the click, not on one captured earlier.
		dialog.dismiss();
	}

}
