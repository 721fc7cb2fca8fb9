/*
 * Receives the "search" config for SearchSogouFragment, copies its engine addresses and blacklist
 * into the fragment's package-private fields, and then lets it run any pending search.
 */
package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class SearchSogouJsonListener implements OnGetJsonObjectListener {
    final SearchSogouFragment searchSogouFragment;

    SearchSogouJsonListener(SearchSogouFragment searchSogouFragment) {
        this.searchSogouFragment = searchSogouFragment;
    }

    @VMP_Protected
    @Override
    public void onFailure(String msg) {
        // 没有配置时地址留空：搜索时报错
        Log.w("SearchSogouFragment", "search config: " + msg);
        searchSogouFragment.searchUrl = "";
        searchSogouFragment.refreshAfterCreateView();
    }

    @VMP_Protected
    @Override
    public void onSuccess(JSONObject response) {
        // optString gives "" for a missing key, so an absent address reads as empty and search()
        // reports it.
        searchSogouFragment.searchUrl = response.optString("sogou");
        searchSogouFragment.doubanUrl = response.optString("douban");
        searchSogouFragment.shieldObject = response.optJSONObject("blacklist");
        searchSogouFragment.refreshAfterCreateView();
    }
}
