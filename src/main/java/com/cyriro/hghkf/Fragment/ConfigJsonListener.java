package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * The overload is chosen by static type. A JSONObject passed through an Object reference reaches
 * onSuccess(Object), not onSuccess(JSONObject).
 */
class ConfigJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  ConfigJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @Override
  @VMP_Protected
  public void onSuccess(Object data) {
    pro.VmVoid(397, new Object[]{this, data});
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
