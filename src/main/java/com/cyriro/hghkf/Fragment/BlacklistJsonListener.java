package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class MoreFragment$1 implements OnGetJsonObjectListener {
    final MoreFragment this$0;

    MoreFragment$1(MoreFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String error) {
        Log.w("MoreFragment", "blacklist: " + error);
        this$0.refresh();
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject object) {
        this$0.shieldObject = object;
        this$0.refresh();
    }
}
