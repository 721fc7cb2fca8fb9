package com.cyriro.hghkf.Fragment;

import android.view.View;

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
        TvFragment._$$Nest$fgeterrorTips(this$0).setVisibility(View.VISIBLE);
        TvFragment._$$Nest$fgetswipeRefreshLayout(this$0).setRefreshing(false);
        TvFragment._$$Nest$fputisRefreshing(this$0, false);
    }

    @Override
    @VMP_Protected
    public void onSuccess(JSONArray jsonArray) {
        TvFragment._$$Nest$fgeterrorTips(this$0).setVisibility(jsonArray.length() == 0 ? View.VISIBLE : View.GONE);
        TvFragment._$$Nest$fgetswipeRefreshLayout(this$0).setRefreshing(false);
        TvFragment._$$Nest$fputisRefreshing(this$0, false);
        this$0.setUIUseJson(jsonArray);
    }
}
