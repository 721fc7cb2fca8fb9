package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Object callback for a JSON fetch. It keeps the fragment in this$0, so the fragment stays
 * reachable while this callback is held.
 */
class FvFragment$2 implements OnGetJsonObjectListener {
    final FvFragment this$0;

    FvFragment$2(FvFragment fvFragment) {
        this.this$0 = fvFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        // 配置里给了短视频列表地址就直接用，否则去搜索页找
        String url = jsonObject.optString("url");
        this$0.jingyanUrl = url.isEmpty() ? null : url;
        this$0.loadJingyan();
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        this$0.loadJingyan();
    }
}
