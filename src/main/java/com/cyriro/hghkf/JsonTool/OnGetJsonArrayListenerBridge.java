/*
 * Checks an untyped result. A JSONArray reaches the listener's onSuccess; anything else, null
 * included, reaches onFailure with a fixed message.
 */
package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import org.json.JSONArray;

import unnamed.VMP_Protected;

public final class OnGetJsonArrayListenerBridge {
  @VMP_Protected
  public static void onSuccess(OnGetJsonArrayListener listener, Object data) {
    if (data instanceof JSONArray) {
      listener.onSuccess((JSONArray) data);
    } else {
      listener.onFailure("数据不是JSONArray");
    }
  }
}
