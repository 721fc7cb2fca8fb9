package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Array callback for a JSON fetch. It holds a strong reference to the fragment in this$0 for as
 * long as the callback lives.
 */
class FvFragment$1 implements OnGetJsonArrayListener {
    final FvFragment this$0;

    FvFragment$1(FvFragment fvFragment) {
        this.this$0 = fvFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        this$0.setFlexboxLayout(jsonArray);
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        Log.w("FvFragment", "fastVideoList: " + msg);
        this$0.setFlexboxLayout(null);
    }
}
