/*
 * JSON callback that passes a successful result to PlayerActivity.onVideoManagerJson and drops
 * failures with no action or message.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Keeps the activity reachable for as long as this listener is held.
 */
class PlayerActivityVideoManagerListener implements OnGetJsonObjectListener {
	PlayerActivityVideoManagerListener(PlayerActivity activity) {
		this.activity = activity;
	}

	final PlayerActivity activity;

	@VMP_Protected
    @Override
    public void onFailure(String error) {
    }

	@VMP_Protected
    @Override
    public void onSuccess(JSONObject object) {
		activity.onVideoManagerJson(object);
    }
};
