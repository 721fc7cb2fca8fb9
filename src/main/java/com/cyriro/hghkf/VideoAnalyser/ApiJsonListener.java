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
    	pro.VmVoid(3994, new Object[]{this, message});
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject object) {
    	pro.VmVoid(3996, new Object[]{this, object});
    }
}
