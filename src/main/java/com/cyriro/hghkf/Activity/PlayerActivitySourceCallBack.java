/*
 * Shows each message reported by a video source as a tip on the player screen, by passing the
 * string to the activity's showTip.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.Source.Source;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivitySourceCallBack implements Source.CallBack {
	public PlayerActivitySourceCallBack(PlayerActivity activity) {
		this.activity = activity;
	}

	public final PlayerActivity activity;

	@VMP_Protected
	@Override
	public final void callBack(String msg) {
		activity.showTip(msg);
	}

}
