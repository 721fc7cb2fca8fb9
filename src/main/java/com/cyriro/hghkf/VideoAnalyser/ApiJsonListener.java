/*
 * Passes each JSON result straight on to the wrapped listener. onSuccess and onFailure each
 * forward their single argument unchanged and add no behaviour of their own.
 */
package com.cyriro.hghkf.VideoAnalyser;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class ApiJsonListener implements OnGetJsonObjectListener {
    final OnGetJsonObjectListener owner;

    ApiJsonListener(OnGetJsonObjectListener owner) {
        this.owner = owner;
    }

    @Override
    @VMP_Protected
    public void onFailure(String message) {
    	owner.onFailure(message);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject object) {
    	owner.onSuccess(object);
    }
}
