package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

public final class OnGetJsonArrayListener$_CC {
  @VMP_Protected
  public static void $default$onSuccess(OnGetJsonArrayListener onGetJsonArrayListener, Object data) {
    if (data instanceof JSONArray) {
      onGetJsonArrayListener.onSuccess((JSONArray) data);
    } else {
      onGetJsonArrayListener.onFailure("数据不是JSONArray");
    }
  }
}
