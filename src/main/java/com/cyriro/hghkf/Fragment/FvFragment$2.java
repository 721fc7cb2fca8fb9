package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Object callback for a JSON fetch. It keeps the fragment in this$0, so the fragment stays
 * reachable while this callback is held.
 */
class FvFragment$2 implements OnGetJsonObjectListener {
    final FvFragment this$0;

    FvFragment$2(FvFragment fvFragment) {
        this.this$0 = fvFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONObject jsonObject) {
pro.VmVoid(3989,new Object[]{this,jsonObject});
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
pro.VmVoid(3987,new Object[]{this,msg});
    }
}
