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
        this$0.searchManager = null;
    }

    @Override
    public @VMP_Protected void onSuccess(JSONObject jsonObject) {
        // 匹配管理：minusWord 排除词，just 只搜索的源，searchWord 名字对应的搜索词
        this$0.searchManager = jsonObject;
        VideoSearcher._$$Nest$fputminusWord(this$0, jsonObject.optString("minusWord"));
        VideoSearcher._$$Nest$fputjust(this$0, jsonObject.optString("just"));
    }
}
