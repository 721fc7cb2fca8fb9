package com.cyriro.hghkf.Fragment;

import android.util.Log;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

class MoreFragment$2 implements OnGetJsonArrayListener {
    final MoreFragment this$0;

    MoreFragment$2(MoreFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String error) {
        Log.w("MoreFragment", "filter: " + error);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray array) {
        this$0.filterArray = array;
        this$0.setFiltratePage();
    }
}
