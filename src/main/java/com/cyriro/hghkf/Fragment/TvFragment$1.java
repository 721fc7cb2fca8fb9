package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

class TvFragment$1 implements OnGetJsonArrayListener {
    final TvFragment this$0;

    TvFragment$1(TvFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    @VMP_Protected
    public void onFailure(String message) {
        pro.VmVoid(3307, new Object[]{this, message});
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        pro.VmVoid(3309, new Object[]{this, jsonArray});
    }
}
