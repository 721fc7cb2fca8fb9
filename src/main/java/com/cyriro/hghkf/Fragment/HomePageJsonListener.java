/*
 * Array callback for the home page list. It rebuilds the fragment's morePageLink from the fetched
 * entries and then starts the homeAd fetch, whose callback builds the page, so the two fetches
 * always run one after the other.
 */
package com.cyriro.hghkf.Fragment;

import android.widget.Toast;

import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * One of two separate array callbacks. It holds its fragment in memory until it is released.
 */
class HomePageJsonListener implements OnGetJsonArrayListener {
    final MainFragment fragment;

    HomePageJsonListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        // Cleared first, so a repeated load replaces the links instead of appending to them.
        fragment.morePageLink.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject page = jsonArray.optJSONObject(i);
            // Entries that are not JSON objects are skipped, and a missing field becomes an empty
            // string through optString.
            if (page != null) {
                // Each link is stored as name, url, urlSpare and type in that order, and readers
                // index by that position.
                fragment.morePageLink.add(new String[]{page.optString("name"), page.optString("url"), page.optString("urlSpare"), page.optString("type")});
            }
        }
        // 页面有了再取首页广告，两者都到了才建页面
        ConfigJsonGetter.Instance(fragment.getContext()).getJson("homeAd", new HomeAdJsonListener(fragment));
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        // On failure the ad fetch never starts, so setPage is not reached from this path.
        Toast.makeText(fragment.getContext(), "首页加载失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
