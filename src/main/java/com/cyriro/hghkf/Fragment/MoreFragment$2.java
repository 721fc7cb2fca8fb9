package com.cyriro.hghkf.Fragment;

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
        pro.VmVoid(3452, new Object[]{this, error});
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray array) {
        pro.VmVoid(3454, new Object[]{this, array});
    }
}
