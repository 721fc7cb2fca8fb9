/*
 * Object callback that copies an optional url from the fetched config into the fragment's
 * jingyanUrl and then calls loadJingyan; on failure it calls loadJingyan without touching the
 * field.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Object callback for a JSON fetch. It keeps the fragment in memory, so the fragment stays
 * reachable while this callback is held.
 */
class JingyanJsonListener implements OnGetJsonObjectListener {
    final FvFragment fragment;

    JingyanJsonListener(FvFragment fvFragment) {
        this.fragment = fvFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        // 配置里给了短视频列表地址就直接用，否则去搜索页找
        String url = jsonObject.optString("url");
        // optString returns an empty string for a missing key, so both an absent and an empty url
        // are stored as null.
        fragment.jingyanUrl = url.isEmpty() ? null : url;
        fragment.loadJingyan();
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        fragment.loadJingyan();
    }
}
