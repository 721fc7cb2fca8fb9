package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class RewardJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  RewardJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(JSONObject json) {
    pro.VmVoid(428, new Object[]{this, json});
  }

  @VMP_Protected
  @Override
  public void onFailure(String error) {
    pro.VmVoid(426, new Object[]{this, error});
  }

}
