/*
 * Forwards a click on its view to the held PlayerActivity's onBackPressed, so an on-screen back
 * control acts like the system back key.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityBackClickListener implements View.OnClickListener {
	public PlayerActivityBackClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}

}
