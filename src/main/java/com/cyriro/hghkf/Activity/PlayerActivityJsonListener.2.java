package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Keeps the activity reachable for as long as this listener is held.
 */
class PlayerActivityJsonListener implements OnGetJsonObjectListener {

    final PlayerActivity activity;

    PlayerActivityJsonListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        pro.VmVoid(433, new Object[]{this, jsonObject});
    }

    /**
     * Arguments typed JSONObject bind to the overload above at compile time, not to this one.
     */
    @Override
    @VMP_Protected
    public void onSuccess(Object key) {
        pro.VmVoid(432, new Object[]{this, key});
    }

    @Override
    @VMP_Protected
    public void onFailure(String error) {
        pro.VmVoid(431, new Object[]{this, error});
    }

}
