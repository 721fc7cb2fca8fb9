package com.cyriro.hghkf.Fragment;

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
pro.VmVoid(3993,new Object[]{this,jsonArray});
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
pro.VmVoid(3991,new Object[]{this,msg});
    }
}
