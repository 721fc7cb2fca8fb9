/*
 * Adapts the JSON callback to the player activity. A fetched JSON object goes to analysisWithApi
 * together with the support index captured at construction, and an error message goes to
 * onAnalysisFailure; the listener keeps no other state.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class PlayerActivitySupportIndexListener implements OnGetJsonObjectListener {

    final PlayerActivity activity;
    final String supportIndex;

    PlayerActivitySupportIndexListener(PlayerActivity playerActivity, String supportIndex) {
        this.activity = playerActivity;
        this.supportIndex = supportIndex;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        activity.analysisWithApi(jsonObject, supportIndex);
    }


    @Override
    @VMP_Protected
    public void onFailure(String error) {
        activity.onAnalysisFailure(error);
    }

}
