package com.cyriro.hghkf.LocalServer.M3U8;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class M3U8CacherJsonCallback implements OnGetJsonObjectListener {
    final M3U8Cacher cacher;

    M3U8CacherJsonCallback(M3U8Cacher m3U8Cacher) {
        super();
        cacher = m3U8Cacher;
    }

    @Override
    @VMP_Protected
    public void onFailure(String message) {
        pro.VmVoid(3265, new Object[]{this, message});
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        pro.VmVoid(3267, new Object[]{this, jsonObject});
    }

}
