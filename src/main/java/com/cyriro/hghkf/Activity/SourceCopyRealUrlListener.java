/*
 * Callback for resolving an episode's real play address: on success the address is copied through
 * PresentationActivity.copyString, and on failure a short toast names the episode.
 */
package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The item name is fixed at construction, and a failure's message names that episode.
 */
@SuppressWarnings("all")
class SourceCopyRealUrlListener implements OnRealUrlEventListener {
    final PresentationActivity outer;
    final String itemName;

    SourceCopyRealUrlListener(PresentationActivity outer, String itemName) {
        this.outer = outer;
        this.itemName = itemName;
    }

    @VMP_Protected
    @Override
    public void onSuccess(String url, Object object) {
        // The second argument is ignored; only the url string is copied.
        outer.copyString(url);
    }

    @VMP_Protected
    @Override
    public void onFailure(Exception error) {
        // The exception's details are dropped; the user sees only the episode name in 「」 quotes.
        Toast.makeText(outer, "「" + itemName + "」的播放地址获取失败", Toast.LENGTH_SHORT).show();
    }
}
