package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

public final class OnGetJsonObjectListener$_CC {
  @VMP_Protected
  public static void $default$onSuccess(OnGetJsonObjectListener onGetJsonObjectListener, Object data) {
    if (data instanceof JSONObject) {
      onGetJsonObjectListener.onSuccess((JSONObject) data);
    } else {
      onGetJsonObjectListener.onFailure("数据不是JSONObject");
    }
  }
}
