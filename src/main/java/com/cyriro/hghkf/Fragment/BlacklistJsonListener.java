/*
 * JSON object callback for the more page's blacklist fetch. On success it stores the object in the
 * fragment's shieldObject, and in both outcomes it refreshes the fragment.
 */
package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class BlacklistJsonListener implements OnGetJsonObjectListener {
    final MoreFragment fragment;

    BlacklistJsonListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String error) {
        Log.w("MoreFragment", "blacklist: " + error);
        // The page is refreshed even on failure, with shieldObject left as it was.
        fragment.refresh();
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject object) {
        fragment.shieldObject = object;
        fragment.refresh();
    }
}
