/*
 * A dialog button listener that ignores both the dialog and the button index, and only calls
 * continueOnMobile on the activity given at construction.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The mobile-data warning's 继续播放 button; PlayerActivityExitClickListener is its 退出播放.
 */
public final class PlayerActivityContinueClickListener implements DialogInterface.OnClickListener {
	public PlayerActivityContinueClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		// Nothing here dismisses the dialog; any closing is left to the dialog itself or to
		// continueOnMobile.
		activity.continueOnMobile();
	}

}
