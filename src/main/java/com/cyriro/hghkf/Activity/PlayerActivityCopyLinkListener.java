/*
 * A dialog button listener that passes a link string, bound when the listener is built, to
 * PlayerActivity.copyLink on click, ignoring the dialog and the button index.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityCopyLinkListener implements DialogInterface.OnClickListener {
	public PlayerActivityCopyLinkListener(PlayerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final PlayerActivity activity;
	/**
	 * url is fixed when the listener is built and is not read from the dialog at click time.
	 */
	public final String url;

	@VMP_Protected
	@Override
	public final void onClick(DialogInterface dialog, int pos) {
		activity.copyLink(url);
	}

}
