package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class InfoJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  InfoJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(JSONObject json) {
    pro.VmVoid(419, new Object[]{this, json});
  }

  @VMP_Protected
  @Override
  public void onFailure(String error) {
    pro.VmVoid(417, new Object[]{this, error});
  }

}
