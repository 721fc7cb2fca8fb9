package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * This listener keeps its searcher in this$0, so the searcher stays reachable as long as the
 * listener is held.
 */
class VideoSearcher$3 implements OnGetJsonArrayListener {

    final VideoSearcher this$0;

    VideoSearcher$3(VideoSearcher searcher){
        this$0=searcher;
    }

    @Override
    public @VMP_Protected void onFailure(String errorMessage) {
        pro.VmVoid(3623, new Object[]{this, errorMessage});
    }

    @Override
    public @VMP_Protected void onSuccess(JSONArray jsonArray) {
        pro.VmVoid(3625, new Object[]{this, jsonArray});
    }
}
