package com.cyriro.hghkf.Fragment;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Java picks between the two onSuccess overloads at compile time, so an Object-typed JSONObject
 * goes to onSuccess(Object).
 */
class RewardJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  RewardJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(Object data) {
    pro.VmVoid(427, new Object[]{this, data});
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
