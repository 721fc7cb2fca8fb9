/*
 * Stores the manager JSON object on a VideoSearcher. Success sets searchManager and copies its
 * minusWord and just strings through the static setters. Failure sets searchManager to null, so
 * code that reads it must handle null.
 */
package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * This listener keeps the searcher it was created for in videoSearcher, so the searcher stays reachable
 * while the listener is held.
 */
class SearchManagerJsonListener implements OnGetJsonObjectListener {

    final VideoSearcher videoSearcher;

    SearchManagerJsonListener(VideoSearcher searcher){
        videoSearcher=searcher;
    }

    @Override
    public @VMP_Protected void onFailure(String errorMessage) {
        videoSearcher.searchManager = null;
    }

    @Override
    public @VMP_Protected void onSuccess(JSONObject jsonObject) {
        // 匹配管理：minusWord 排除词，just 只搜索的源，searchWord 名字对应的搜索词
        videoSearcher.searchManager = jsonObject;
        // optString yields "" for a missing key, so both setters receive an empty string, never
        // null.
        VideoSearcher.setMinusWord(videoSearcher, jsonObject.optString("minusWord"));
        VideoSearcher.setJust(videoSearcher, jsonObject.optString("just"));
    }
}
