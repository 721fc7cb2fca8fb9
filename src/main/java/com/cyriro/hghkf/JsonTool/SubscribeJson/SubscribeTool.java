/*
 * Static JSON helpers for subscription data. mergeSubscribeJson merges section by section,
 * matching array items by "name". removeDisableJson drops items marked "disable", and
 * removeDisableUnit drops whole sections. compareToRemove and manageSubscribe keep only what
 * differs from a base. Equality through same compares parsed structure, so merging and diffing
 * agree on what counts as an unchanged item.
 */
package com.cyriro.hghkf.JsonTool.SubscribeJson;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import ekan.pro;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class SubscribeTool {
  /**
   * Section keys; only these get per-entry handling of nested objects and disable filtering.
   */
  private static final String[] unit;

  static {
    // 订阅的六个分区
    unit = new String[]{"searchConfig", "analysisApi", "searchManager", "videoManager", "televisionList", "fastVideoList"};
  }

  @VMP_Protected
  public static JSONObject compareToRemove(JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    // 只留下 jsonObject 与 otherObject 不同的部分：分区里逐条比，其余的键整值比
    JSONObject result = new JSONObject();
    // Example: {"name":"A","version":2,"searchConfig":[{"name":"x"},{"name":"y"}]} against
    // {"name":"A","version":1,"searchConfig":[{"name":"x"}]} gives
    // {"name":"A","version":2,"searchConfig":[{"name":"y"}]}.
    for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = jsonObject.get(key);
      Object other = otherObject.opt(key);
      // Arrays under any key are diffed item by item, and a key whose diff is empty is left out.
      if (value instanceof JSONArray && other instanceof JSONArray) {
        JSONArray array = compareToRemoveArray("name", "name", (JSONArray) value, (JSONArray) other);
        if (array.length() > 0) {
          result.put(key, array);
        }
      } else if (value instanceof JSONObject && other instanceof JSONObject && isUnit(key)) {
        JSONObject object = compareToRemoveObject((JSONObject) value, (JSONObject) other);
        if (object.length() > 0) {
          result.put(key, object);
        }
      } else if (isRequisite(key) || !same(value, other)) {
        result.put(key, value);
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONArray compareToRemoveArray(String key, String otherKey, JSONArray jsonArray, JSONArray otherArray) throws JSONException {
    // jsonArray 的条目按 key 键、otherArray 的按 otherKey 键认名字；同名且内容相同的去掉
    JSONArray result = new JSONArray();
    for (int i = 0; i < jsonArray.length(); i++) {
      Object item = jsonArray.get(i);
      // Items that are not objects have no name, so indexOf returns -1 and they are always kept.
      int index = indexOf(otherKey, otherArray, item instanceof JSONObject ? ((JSONObject) item).opt(key) : null);
      if (index < 0 || !same(item, otherArray.get(index))) {
        result.put(item);
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONObject compareToRemoveObject(JSONObject jsonObject, JSONObject otherObject) {
    JSONObject result = new JSONObject();
    try {
      for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
        String key = keys.next();
        if (!same(jsonObject.get(key), otherObject.opt(key))) {
          result.put(key, jsonObject.get(key));
        }
      }
    } catch (JSONException e) {
      // Rethrown unchecked because this method declares no checked exception.
      throw new IllegalStateException(e);
    }
    return result;
  }

  @VMP_Protected
  public static boolean isRequisite(String key) {
    // 订阅的名字和版本：比较去重时也要留下
    return "name".equals(key) || "version".equals(key);
  }

  @VMP_Protected
  public static JSONObject manageSubscribe(Context context, String dataPath, JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    // 用户改过的数据只存与原订阅不同的部分，存在 subscribe 配置的 dataPath 键下
    JSONObject result = compareToRemove(jsonObject, otherObject);
    // apply() writes in the background; the diff is returned at once.
    SPSharedPreferences.getSharedPreferences(context, "subscribe").edit().putString(dataPath, result.toString()).apply();
    return result;
  }

  @VMP_Protected
  public static JSONArray mergeJsonArray(String key, String otherKey, JSONArray jsonArray, JSONArray otherArray) throws JSONException {
    // 名字相同的条目由 otherArray 的替换（位置不变），其余的依次接在后面
    JSONArray result = new JSONArray();
    // Example: [{"name":"a","v":1},{"name":"b"}] merged with [{"name":"a","v":2},{"name":"c"}]
    // gives [{"name":"a","v":2},{"name":"b"},{"name":"c"}].
    for (int i = 0; i < jsonArray.length(); i++) {
      result.put(jsonArray.get(i));
    }
    for (int i = 0; i < otherArray.length(); i++) {
      Object item = otherArray.get(i);
      Object name = item instanceof JSONObject ? ((JSONObject) item).opt(otherKey) : null;
      // Searches result rather than the base, so a later other item with the same name replaces
      // one appended earlier.
      int index = indexOf(key, result, name);
      if (index >= 0) {
        result.put(index, item);
      } else if (name != null || indexOf(null, result, item) < 0) {
        result.put(item);
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONObject mergeJsonObject(JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    JSONObject result = new JSONObject();
    for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
      String key = keys.next();
      result.put(key, jsonObject.get(key));
    }
    for (Iterator<String> keys = otherObject.keys(); keys.hasNext(); ) {
      String key = keys.next();
      // Shallow: for a key present in both, otherObject's value wins whole.
      result.put(key, otherObject.get(key));
    }
    return result;
  }

  @VMP_Protected
  public static JSONObject mergeSubscribeJson(JSONObject jsonObject, JSONObject otherObject) throws JSONException {
    // 逐个分区合并，otherObject 在后、同名的以它为准
    JSONObject result = mergeJsonObject(jsonObject, otherObject);
    for (Iterator<String> keys = otherObject.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = jsonObject.opt(key);
      Object other = otherObject.get(key);
      // Arrays under any key are merged by name; other value types keep otherObject's value from
      // the shallow merge.
      if (value instanceof JSONArray && other instanceof JSONArray) {
        result.put(key, mergeJsonArray("name", "name", (JSONArray) value, (JSONArray) other));
      } else if (value instanceof JSONObject && other instanceof JSONObject && isUnit(key)) {
        result.put(key, mergeJsonObject((JSONObject) value, (JSONObject) other));
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONArray removeDisableArray(JSONArray jsonArray) throws JSONException {
    // 去掉 "disable": true 的条目
    JSONArray result = new JSONArray();
    for (int i = 0; i < jsonArray.length(); i++) {
      // Only objects can be disabled; strings and numbers are always kept.
      if (!isDisable(jsonArray.get(i))) {
        result.put(jsonArray.get(i));
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONObject removeDisableJson(JSONObject jsonObject) throws JSONException {
    // Works on a copy, so the input keeps its disabled items; keys outside unit are not filtered.
    JSONObject result = mergeJsonObject(jsonObject, new JSONObject());
    for (String key : unit) {
      Object value = result.opt(key);
      if (value instanceof JSONArray) {
        result.put(key, removeDisableArray((JSONArray) value));
      } else if (value instanceof JSONObject) {
        result.put(key, removeDisableObject((JSONObject) value));
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONObject removeDisableObject(JSONObject jsonObject) throws JSONException {
    JSONObject result = new JSONObject();
    for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
      String key = keys.next();
      if (!isDisable(jsonObject.get(key))) {
        result.put(key, jsonObject.get(key));
      }
    }
    return result;
  }

  @VMP_Protected
  public static JSONObject removeDisableUnit(JSONObject jsonObject, JSONArray jsonArray) throws JSONException {
    // jsonArray 列出此订阅关掉的分区
    JSONObject result = mergeJsonObject(jsonObject, new JSONObject());
    for (int i = 0; i < jsonArray.length(); i++) {
      result.remove(jsonArray.getString(i));
    }
    return result;
  }

  private static boolean isUnit(String key) {
    return Arrays.asList(unit).contains(key);
  }

  private static boolean isDisable(Object item) {
    return item instanceof JSONObject && ((JSONObject) item).optBoolean("disable");
  }

  // 按 key 认名字找条目；key 为 null 时比整条内容
  private static int indexOf(String key, JSONArray jsonArray, Object name) {
    // A null name returns -1 at once. mergeJsonArray passes a null key to look for an equal whole
    // item.
    for (int i = 0; name != null && i < jsonArray.length(); i++) {
      Object item = jsonArray.opt(i);
      if (key == null ? same(item, name) : item instanceof JSONObject && name.equals(((JSONObject) item).opt(key))) {
        return i;
      }
    }
    return -1;
  }

  // 内容相同，不论键的先后
  private static boolean same(Object value, Object other) {
    // Each value is wrapped in a one-element array, so a bare string, number or null still becomes
    // parseable JSON text.
    return JSON.parse(new JSONArray().put(value).toString()).equals(JSON.parse(new JSONArray().put(other).toString()));
  }
}
