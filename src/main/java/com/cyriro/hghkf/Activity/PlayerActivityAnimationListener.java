package com.cyriro.hghkf.Activity;

import android.view.animation.Animation;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Each of the three callbacks forwards under its own id: end 213, repeat 214, start 215.
 */
class PlayerActivityAnimationListener implements Animation.AnimationListener {
	PlayerActivityAnimationListener(PlayerActivity activity) {
		this.activity = activity;
	}

	final PlayerActivity activity;

	@VMP_Protected
	@Override
	public void onAnimationEnd(Animation animation) {
		pro.VmVoid(213, new Object[]{this,animation});
	}

	@VMP_Protected
	@Override
	public void onAnimationRepeat(Animation animation) {
		pro.VmVoid(214, new Object[]{this,animation});
	}

	@VMP_Protected
	@Override
	public void onAnimationStart(Animation animation) {
		pro.VmVoid(215, new Object[]{this,animation});
	}
};
