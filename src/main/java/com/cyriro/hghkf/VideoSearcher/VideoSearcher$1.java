package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * This listener captures an activity and a SubscribeGetter at construction. It holds no reference
 * to a searcher, so its callbacks can reach only those two.
 */
class VideoSearcher$1 implements OnGetJsonArrayListener {

    final Activity val$activity;
    final SubscribeGetter val$subscribeGetter;

    VideoSearcher$1(Activity activity, SubscribeGetter subscribeGetter){
        val$activity=activity;
        val$subscribeGetter=subscribeGetter;
    }

    @Override
    public @VMP_Protected void onFailure(String errorMessage) {
        pro.VmVoid(3631, new Object[]{this, errorMessage});
    }

    @Override
    public @VMP_Protected void onSuccess(JSONArray jsonArray) {
        pro.VmVoid(3633, new Object[]{this, jsonArray});
    }
}
