package com.cyriro.hghkf.JsonTool;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Both methods take a string plus a parameter and hand back a String.
 */
public class JsonFormat {

	  @VMP_Protected
	  public static String toJsonString(String str, String param) {
	    return (String) pro.VmObject(2631, new Object[]{str, param});
	  }

	  @VMP_Protected
	  private static String getDecodeJsonString(String str, String param) {
	    return (String) pro.VmObject(2630, new Object[]{str, param});
	  }
}
