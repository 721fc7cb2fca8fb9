package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * The two onSuccess overloads are chosen by static argument type. A JSONObject held in an Object
 * variable therefore reaches the Object version, not the JSONObject one.
 */
class SearchSourceFragment$3 implements OnGetJsonObjectListener {
    final SearchSourceFragment this$0;

    SearchSourceFragment$3(SearchSourceFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String message) {
        SearchSourceFragment._$$Nest$fputshieldObject(this$0, null);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        SearchSourceFragment._$$Nest$fputshieldObject(this$0, jsonObject.optJSONObject("blacklist"));
    }
}
