/*
 * Hides the tip on the player screen when an Android animation ends, by calling the activity;
 * start and repeat events do nothing.
 */
package com.cyriro.hghkf.Activity;

import android.view.animation.Animation;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The tip's fade-out: when it ends, the tip is hidden (PlayerActivity.onTipHidden).
 */
class PlayerActivityAnimationListener implements Animation.AnimationListener {
	PlayerActivityAnimationListener(PlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The screen that is told when the animation ends. It is fixed at construction, so each
	 * listener serves a single activity.
	 */
	final PlayerActivity activity;

	@VMP_Protected
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.onTipHidden();
	}

	@VMP_Protected
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@VMP_Protected
	@Override
	public void onAnimationStart(Animation animation) {
	}
};
