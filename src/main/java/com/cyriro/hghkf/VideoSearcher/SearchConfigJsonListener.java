/*
 * Handles the config download for one VideoSearcher. On success the JSON array goes to
 * searchConfigEvent. On failure the error is toasted and the search's OnSearchListener receives
 * onFinish on the activity's UI thread, so the caller still sees the search end.
 */
package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * This listener keeps its searcher in videoSearcher, so the searcher stays reachable as long as the
 * listener is held.
 */
class SearchConfigJsonListener implements OnGetJsonArrayListener {

    final VideoSearcher videoSearcher;

    SearchConfigJsonListener(VideoSearcher searcher){
        videoSearcher=searcher;
    }

    @Override
    public @VMP_Protected void onFailure(String errorMessage) {
        // 取不到搜索配置，搜索直接结束
        videoSearcher.toast(errorMessage);
        VideoSearcher.activityOf(videoSearcher).runOnUiThread(new SearchFinishRunnable(VideoSearcher.onSearchListenerOf(videoSearcher)));
    }

    @Override
    public @VMP_Protected void onSuccess(JSONArray jsonArray) {
        videoSearcher.searchConfigEvent(jsonArray);
    }
}
