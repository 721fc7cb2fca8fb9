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
        // 取不到搜索配置，搜索直接结束
        this$0.toast(errorMessage);
        VideoSearcher._$$Nest$fgetactivity(this$0).runOnUiThread(new VideoSearcher$$ExternalSyntheticLambda1(VideoSearcher._$$Nest$fgetonSearchListener(this$0)));
    }

    @Override
    public @VMP_Protected void onSuccess(JSONArray jsonArray) {
        this$0.searchConfigEvent(jsonArray);
    }
}
