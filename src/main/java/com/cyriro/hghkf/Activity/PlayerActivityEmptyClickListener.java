package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityEmptyClickListener implements DialogInterface.OnClickListener {
	/**
	 * Holds no activity; only this, the dialog and pos reach pro.VmVoid.
	 */
	public PlayerActivityEmptyClickListener() {
	}

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		dialog.dismiss();
	}

}
