package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * Second array callback, separate from MainFragment$1. It also keeps the fragment in this$0.
 */
class MainFragment$2 implements OnGetJsonArrayListener {
    final MainFragment this$0;

    MainFragment$2(MainFragment mainFragment) {
        this.this$0 = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        this$0.homeAdArray = jsonArray;
        this$0.setPage();
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
        this$0.setPage();
    }
}
