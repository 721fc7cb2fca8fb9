package com.cyriro.hghkf.Activity;

import android.view.MotionEvent;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Forwards each touch event to pro.VmBoolean under id 3925, with this, the view and the event.
 */
public final class PlayerActivityOnTouchListener implements View.OnTouchListener {
	public PlayerActivityOnTouchListener(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.onTipHidden();
		return true;
	}

}
