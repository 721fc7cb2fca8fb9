package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class ConfigJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  ConfigJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(JSONObject json) {
    pro.VmVoid(398, new Object[]{this, json});
  }

  @VMP_Protected
  @Override
  public void onFailure(String error) {
    pro.VmVoid(396, new Object[]{this, error});
  }

}
