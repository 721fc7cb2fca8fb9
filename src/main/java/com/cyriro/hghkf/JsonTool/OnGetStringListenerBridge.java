/*
 * Always ends in onSuccess. String.valueOf turns non-String values into text, so null arrives as
 * the string "null".
 */
package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import unnamed.VMP_Protected;

public final class OnGetStringListenerBridge {
  @VMP_Protected
  public static void onSuccess(OnGetStringListener listener, Object data) {
    // 任何值都能当文字交给它
    listener.onSuccess(data instanceof String ? (String) data : String.valueOf(data));
  }
}
