package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import unnamed.VMP_Protected;

public final class OnGetJsonObjectListener$_CC {
  @VMP_Protected
  public static void $default$onSuccess(OnGetJsonObjectListener onGetJsonObjectListener, Object data) {
    pro.VmVoid(2590, new Object[]{onGetJsonObjectListener, data});
  }
}
