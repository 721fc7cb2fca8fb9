package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import unnamed.VMP_Protected;

public final class OnGetStringListener$_CC {
  @VMP_Protected
  public static void $default$onSuccess(OnGetStringListener onGetStringListener, Object data) {
    pro.VmVoid(614, new Object[]{onGetStringListener, data});
  }
}
