package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * This listener keeps the searcher it was created for in this$0, so the searcher stays reachable
 * while the listener is held.
 */
class VideoSearcher$2 implements OnGetJsonObjectListener {

    final VideoSearcher this$0;

    VideoSearcher$2(VideoSearcher searcher){
        this$0=searcher;
    }

    @Override
    public @VMP_Protected void onFailure(String errorMessage) {
        pro.VmVoid(3626, new Object[]{this, errorMessage});
    }

    @Override
    public @VMP_Protected void onSuccess(JSONObject jsonObject) {
        pro.VmVoid(3628, new Object[]{this, jsonObject});
    }
}
