package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import unnamed.VMP_Protected;

public final class OnGetJsonArrayListener$_CC {
  @VMP_Protected
  public static void $default$onSuccess(OnGetJsonArrayListener onGetJsonArrayListener, Object data) {
    pro.VmVoid(1371, new Object[]{onGetJsonArrayListener, data});
  }
}
