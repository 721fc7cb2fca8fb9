/*
 * Array callback that fills the FvFragment's flexbox from the fetched JSON array, or with nothing
 * when the fetch fails.
 */
package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Array callback for a JSON fetch. It holds a strong reference to the fragment in memory for as
 * long as the callback lives.
 */
class FastVideoJsonListener implements OnGetJsonArrayListener {
    final FvFragment fragment;

    FastVideoJsonListener(FvFragment fvFragment) {
        this.fragment = fvFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        fragment.setFlexboxLayout(jsonArray);
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        Log.w("FvFragment", "fastVideoList: " + msg);
        // On failure, null is passed to setFlexboxLayout, so that method must accept a missing
        // array; the error message itself is only logged.
        fragment.setFlexboxLayout(null);
    }
}
