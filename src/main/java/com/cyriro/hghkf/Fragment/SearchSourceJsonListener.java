/*
 * Stores the result of a JSON fetch in a SearchSourceFragment. On success it passes the response's
 * blacklist object to setShieldObject; on failure it passes null.
 */
package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * The two onSuccess overloads are chosen by static argument type. A JSONObject held in an Object
 * variable therefore reaches the Object version, not the JSONObject one.
 */
class SearchSourceJsonListener implements OnGetJsonObjectListener {
    final SearchSourceFragment fragment;

    SearchSourceJsonListener(SearchSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String message) {
        SearchSourceFragment.setShieldObject(fragment, null);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
        // optJSONObject yields null when "blacklist" is missing or is not an object, so such a
        // response ends the same way as a failure.
        SearchSourceFragment.setShieldObject(fragment, jsonObject.optJSONObject("blacklist"));
    }
}
