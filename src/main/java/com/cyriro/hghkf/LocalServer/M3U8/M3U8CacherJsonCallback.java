/*
 * Forwards the result of the videoManager subscription lookup to the cacher; on failure it passes
 * an empty object, so the cacher's ten-second wait ends at once and no ad rules apply.
 */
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
        //没有视频管理：不去广告
        cacher.onVideoManagerJson(new JSONObject());
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        cacher.onVideoManagerJson(jsonObject);
    }

}
