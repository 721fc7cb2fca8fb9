package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * The listener holds the fragment strongly for as long as the request keeps the listener.
 */
class SearchSogouJsonListener implements OnGetJsonObjectListener {
    final SearchSogouFragment searchSogouFragment;

    SearchSogouJsonListener(SearchSogouFragment searchSogouFragment) {
        this.searchSogouFragment = searchSogouFragment;
    }

    @VMP_Protected
    @Override
    public void onFailure(String msg) {
        pro.VmVoid(1176, new Object[]{this, msg});
    }

    @VMP_Protected
    @Override
    public void onSuccess(JSONObject response) {
        // This overload is chosen only when the caller's static argument type is JSONObject.
        pro.VmVoid(1178, new Object[]{this, response});
    }
}
