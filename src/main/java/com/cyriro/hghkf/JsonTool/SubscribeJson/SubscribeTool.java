package com.cyriro.hghkf.JsonTool.SubscribeJson;

import android.content.Context;

import ekan.pro;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Static helpers over subscription JSON. They merge, compare and strip entries. All of them throw
 * JSONException except compareToRemoveObject and isRequisite.
 */
public class SubscribeTool {
  private static final String[] unit = null;

  static {
    pro.VmVoid(1155, null);
  }

  @VMP_Protected
  public static JSONObject compareToRemove(JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    return (JSONObject) pro.VmObject(1156, new Object[] { jsonObject, otherObject });
  }

  /**
   * The array form takes two strings next to the two arrays it compares.
   */
  @VMP_Protected
  public static JSONArray compareToRemoveArray(String str, String otherStr, JSONArray jsonArray, JSONArray otherArray) throws JSONException {
    return (JSONArray) pro.VmObject(1157, new Object[] { str, otherStr, jsonArray, otherArray });
  }

  @VMP_Protected
  public static JSONObject compareToRemoveObject(JSONObject jsonObject, JSONObject otherObject) {
    return (JSONObject)pro.VmObject(1158, new Object[] { jsonObject, otherObject });
  }

  @VMP_Protected
  public static boolean isRequisite(String str) {
    return pro.VmBoolean(1159, new Object[] { str });
  }

  /**
   * The only helper that also takes a Context and a data path.
   */
  @VMP_Protected
  public static JSONObject manageSubscribe(Context context, String dataPath, JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    return (JSONObject)pro.VmObject(1160, new Object[] { context, dataPath, jsonObject, otherObject });
  }

  /**
   * Like compareToRemoveArray, it pairs two strings with the two arrays being merged.
   */
  @VMP_Protected
  public static JSONArray mergeJsonArray(String str, String otherStr, JSONArray jsonArray, JSONArray otherArray) throws JSONException {
    return (JSONArray)pro.VmObject(1161, new Object[] { str, otherStr, jsonArray, otherArray });
  }

  @VMP_Protected
  public static JSONObject mergeJsonObject(JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    return (JSONObject)pro.VmObject(1162, new Object[] { jsonObject, otherObject });
  }

  @VMP_Protected
  public static JSONObject mergeSubscribeJson(JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    return (JSONObject)pro.VmObject(1163, new Object[] { jsonObject, otherObject });
  }

  @VMP_Protected
  public static JSONArray removeDisableArray(JSONArray jsonArray) throws JSONException {
    return (JSONArray)pro.VmObject(1164, new Object[] { jsonArray });
  }

  @VMP_Protected
  public static JSONObject removeDisableJson(JSONObject jsonObject) throws JSONException {
    return (JSONObject)pro.VmObject(1165, new Object[] { jsonObject });
  }

  @VMP_Protected
  public static JSONObject removeDisableObject(JSONObject jsonObject) throws JSONException {
    return (JSONObject)pro.VmObject(1166, new Object[] { jsonObject });
  }

  /**
   * Takes both the object and an array to work against.
   */
  @VMP_Protected
  public static JSONObject removeDisableUnit(JSONObject jsonObject, JSONArray jsonArray) throws JSONException {
    return (JSONObject)pro.VmObject(1167, new Object[] { jsonObject, jsonArray });
  }
}
