package com.cyriro.hghkf.Fragment;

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
        pro.VmVoid(3447, new Object[]{this, error});
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject object) {
        pro.VmVoid(3449, new Object[]{this, object});
    }
}
