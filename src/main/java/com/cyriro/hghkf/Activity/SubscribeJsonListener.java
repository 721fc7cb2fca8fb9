package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Package-private callback for JSON loading. It holds the activity, so the activity stays
 * reachable until the callback is dropped.
 */
class SubscribeJsonListener implements OnGetJsonObjectListener {
    final SubscribeActivity activity;

    SubscribeJsonListener(SubscribeActivity activity) {this.activity = activity;}

    /**
     * Java picks this overload at compile time whenever the argument's static type is JSONObject.
     */
    @VMP_Protected
    @Override
    public void onSuccess(JSONObject data) {pro.VmVoid(306, new Object[]{this, data});}

    @VMP_Protected
    @Override
    public void onFailure(String message) {pro.VmVoid(304, new Object[]{this, message});}

}
