/*
 * Touch listener that calls onTipHidden for every touch event on its view, down, move and up
 * alike, so one gesture can call it several times.
 */
package com.cyriro.hghkf.Activity;

import android.view.MotionEvent;
import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A touch on the tip hides it (PlayerActivity.onTipHidden) and takes the event.
 */
public final class PlayerActivityTipTouchListener implements View.OnTouchListener {
	public PlayerActivityTipTouchListener(PlayerActivity activity) {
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
