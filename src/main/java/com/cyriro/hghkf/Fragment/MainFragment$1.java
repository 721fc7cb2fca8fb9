package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

/**
 * One of two separate array callbacks. It holds its fragment in this$0 until it is released.
 */
class MainFragment$1 implements OnGetJsonArrayListener {
    final MainFragment this$0;

    MainFragment$1(MainFragment mainFragment) {
        this.this$0 = mainFragment;
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
pro.VmVoid(3274,new Object[]{this,jsonArray});
    }

    @Override
    @VMP_Protected
    public void onFailure(String msg) {
pro.VmVoid(3272,new Object[]{this,msg});
    }
}
