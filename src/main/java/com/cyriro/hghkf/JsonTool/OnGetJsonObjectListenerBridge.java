/*
 * Narrows an Object result. Only a real JSONObject goes to onSuccess; null or any other type
 * becomes onFailure with a fixed message.
 */
package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

public final class OnGetJsonObjectListenerBridge {
  @VMP_Protected
  public static void onSuccess(OnGetJsonObjectListener listener, Object data) {
    if (data instanceof JSONObject) {
      listener.onSuccess((JSONObject) data);
    } else {
      listener.onFailure("数据不是JSONObject");
    }
  }
}
