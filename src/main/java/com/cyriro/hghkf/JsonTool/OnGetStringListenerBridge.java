package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import unnamed.VMP_Protected;

public final class OnGetStringListener$_CC {
  @VMP_Protected
  public static void $default$onSuccess(OnGetStringListener onGetStringListener, Object data) {
    // 任何值都能当文字交给它
    onGetStringListener.onSuccess(data instanceof String ? (String) data : String.valueOf(data));
  }
}
