/*
 * Serves top-level values of one remote JSON config to callbacks, routing each value by the
 * listener's type. Instance creates a single shared object, which starts a WebCodeGetter fetch as
 * it is built. getJson answers at once from the held config, or else parks the listener in
 * waitForReturnMap. Fetch results arrive as EventBus messages on the main thread and are kept only
 * when isFrom(this) matches. Both success and failure end in setConfig, which parses the text,
 * stores it and drains every parked listener, or fails them all through onConfigError.
 */
package com.cyriro.hghkf.JsonTool.ConfigJson;

import android.content.Context;
import android.util.Log;

import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListener;
import com.cyriro.hghkf.JsonTool.OnGetJsonArrayListenerBridge;
import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;
import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListenerBridge;
import com.cyriro.hghkf.JsonTool.OnGetStringListener;
import com.cyriro.hghkf.JsonTool.OnGetStringListenerBridge;
import com.cyriro.hghkf.JsonTool.OnJsonGetListener;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class ConfigJsonGetter {

	  /**
	   * Shared instance; it is created and cleared only while holding the ConfigJsonGetter.class
	   * lock, in Instance and in onDestroy.
	   */
	  private static ConfigJsonGetter configJsonGetter;
	  /**
	   * Set after a failed or unparseable fetch. getJson reads it only when no config is held; it
	   * then starts a new fetch and clears the flag.
	   */
	  private boolean needReGetConfig = false;
	  private Context context;
	  /**
	   * Parsed config. It is null until setConfig succeeds, and null again while a refresh started
	   * by getJson runs. It is written under this object's lock.
	   */
	  private JSONObject netCodeObject;
	  private final WebCodeGetter webCodeGetter;
	  /**
	   * Each key is the requested key, then '#', then the listener's identity hash. setConfig cuts
	   * at the last '#', so "a#b#12345" gives back "a#b".
	   */
	  private final ConcurrentHashMap<String, OnJsonGetListener> waitForReturnMap;
	  private final byte[] linkByte = new byte[]{120, 84, 65, 73, 122, 84, 89, 118, 88, 71, 76, 57, 120, 114, 109, 53, 88, 67, 108, 71, 90, 67, 89, 116, 90, 67, 104, 55, 97, 67, 77, 53, 104, 114, 76, 72, 88, 68, 109, 50, 104, 114, 101, 111, 113, 103, 86, 83, 48, 79, 100, 53, 121, 103, 57, 70, 104, 114, 70, 54, 48, 102, 99, 53, 104, 114, 76, 112, 88, 73, 117, 57, 48, 74, 76, 107, 121, 114, 117, 68, 120, 102, 122, 53, 120, 69, 90, 54, 121, 82, 61, 61};
	
	  /**
	   * Registers on EventBus before starting the fetch, so the result message has a subscriber.
	   * context may be null when Instance got none.
	   */
	  private ConfigJsonGetter(Context context) {
	    this.context = context;
	    EventBus.getDefault().register(this);
	    this.webCodeGetter = new WebCodeGetter(this, context);
	    this.waitForReturnMap = new ConcurrentHashMap<>();
	    this.webCodeGetter.getWebCode(UrlConfig.getEkanConfigUrl(), WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalNotReturn);
	  }

	  @VMP_Protected
	  public void callSuccess(JSONObject json, String key, OnJsonGetListener onJsonGetListener) {
	    // opt returns null for a missing key, which returnData reports as a failure naming the
	    // key.
	    returnData(onJsonGetListener, key, json.opt(key));
	  }

	  // 按监听器的类型交出数据（JSONArray、JSONObject 或文字），没有这一项时报失败
	  @SuppressWarnings({"unchecked"})
	  public static void returnData(OnJsonGetListener onJsonGetListener, String key, Object data) {
	    if (data == null || data == JSONObject.NULL) {
	      onJsonGetListener.onFailure("没有数据：" + key);
	    } else if (onJsonGetListener instanceof OnGetJsonArrayListener) {
	      OnGetJsonArrayListenerBridge.onSuccess((OnGetJsonArrayListener) onJsonGetListener, data);
	    } else if (onJsonGetListener instanceof OnGetJsonObjectListener) {
	      OnGetJsonObjectListenerBridge.onSuccess((OnGetJsonObjectListener) onJsonGetListener, data);
	    } else if (onJsonGetListener instanceof OnGetStringListener) {
	      OnGetStringListenerBridge.onSuccess((OnGetStringListener) onJsonGetListener, data);
	    } else {
	      // A plain listener receives whatever opt returned, such as a String, Number, Boolean,
	      // JSONObject or JSONArray.
	      onJsonGetListener.onSuccess(data);
	    }
	  }

	  @VMP_Protected
	  private String getLocalCode() {
	    // 上次从网络取到的配置（WebCodeGetter 存下的本地副本）
	    return context == null ? null : WebCodeGetter.readLocal(context, UrlConfig.getEkanConfigUrl());
	  }

	  @VMP_Protected
	  public static ConfigJsonGetter Instance(Context context) {
	    // A first call with a null context still builds the instance, and a later call with a
	    // context fills it in. Only the application context is kept.
	    synchronized (ConfigJsonGetter.class) {
	      if (configJsonGetter == null) {
	        configJsonGetter = new ConfigJsonGetter(context == null ? null : context.getApplicationContext());
	      } else if (configJsonGetter.context == null && context != null) {
	        configJsonGetter.setContext(context.getApplicationContext());
	      }
	      return configJsonGetter;
	    }
	  }

	  @VMP_Protected
	  public static void refreshConfig(Context context) {
	    // 重新从网络取一次；新配置到达前仍用旧的
	    ConfigJsonGetter getter = Instance(context);
	    // netCodeObject is left in place, so getJson keeps answering without parking until
	    // setConfig replaces it.
	    getter.needReGetConfig = false;
	    getter.webCodeGetter.getWebCode(UrlConfig.getEkanConfigUrl(), WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalNotReturn);
	  }

	  @SuppressWarnings({"unchecked"})
	  @VMP_Protected
	  public void getJson(String key, OnJsonGetListener onJsonGetListener) {
	    getJson(key, false, onJsonGetListener);
	  }

	  /**
	   * Same request as getJson(String, OnJsonGetListener), but with refresh true it first fetches
	   * the config anew.
	   */
	  @VMP_Protected
	  public void getJson(String key, boolean refresh, OnJsonGetListener onJsonGetListener) {
	    // refresh 为 true 时先从网络重取配置再回答（如检查更新要最新的）
	    synchronized (this) {
	      if (netCodeObject != null && !refresh) {
	        callSuccess(netCodeObject, key, onJsonGetListener);
	        return;
	      }
	      // 同一键可有多个监听器在等，键里带上监听器以免互相顶掉
	      waitForReturnMap.put(key + "#" + System.identityHashCode(onJsonGetListener), onJsonGetListener);
	      // Without either flag, the listener relies on a fetch already under way, started by the
	      // constructor, refreshConfig or an earlier refresh.
	      if (refresh || needReGetConfig) {
	        needReGetConfig = false;
	        // Dropping the old config makes concurrent getJson calls park instead of reading it.
	        netCodeObject = null;
	        webCodeGetter.getWebCode(UrlConfig.getEkanConfigUrl(), WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalNotReturn);
	      }
	    }
	  }

	  @VMP_Protected
	  public void onConfigError(String code, String info) {
	    // 网络和本地副本都用不了：等着的监听器都报失败
	    Log.w("ConfigJsonGetter", info + "：" + code);
	    // takeWaiting empties the map first, so each listener fails once; netCodeObject is left
	    // unchanged.
	    for (OnJsonGetListener listener : takeWaiting().values()) {
	      listener.onFailure(info);
	    }
	  }

	  @VMP_Protected
	  public void onDestroy() {
	    EventBus.getDefault().unregister(this);
	    webCodeGetter.onDestroy();
	    synchronized (ConfigJsonGetter.class) {
	      // Clears the shared instance only if it is still this one, so destroying an older
	      // instance leaves a newer one in place.
	      if (configJsonGetter == this) {
	        configJsonGetter = null;
	      }
	    }
	  }

	  @Subscribe(threadMode = ThreadMode.MAIN)
	  @VMP_Protected
	  public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
	    // Every registered subscriber receives these messages; this check drops results that
	    // belong to other WebCodeGetter owners.
	    if (!webCodeFailureMessage.isFrom(this)) {
	      return;
	    }
	    // 下次 Instance 或 getJson 时再试网络；这次先用本地副本
	    needReGetConfig = true;
	    setConfig(getLocalCode(), "获取配置失败：" + webCodeFailureMessage.getError());
	  }

	  @Subscribe(threadMode = ThreadMode.MAIN)
	  @VMP_Protected
	  public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
	    if (!webCodeSuccessMessage.isFrom(this)) {
	      return;
	    }
	    try {
	      // This parse only sends malformed text to the catch below; setConfig parses the
	      // normalized string again.
	      setConfig(new JSONObject(webCodeSuccessMessage.getCode()).toString(), null);
	    } catch (JSONException e) {
	      needReGetConfig = true;
	      setConfig(getLocalCode(), "配置格式错误");
	    }
	  }

	  // 用 code 作配置并回答等着的监听器；code 不能用时报 onConfigError(code, info)
	  private void setConfig(String code, String info) {
	    JSONObject json;
	    try {
	      json = new JSONObject(code);
	    } catch (JSONException | NullPointerException e) {
	      onConfigError(code, info);
	      return;
	    }
	    synchronized (this) {
	      // Stored before draining, so a listener that calls getJson from its callback is served
	      // from the cache.
	      netCodeObject = json;
	    }
	    for (Map.Entry<String, OnJsonGetListener> entry : takeWaiting().entrySet()) {
	      callSuccess(json, entry.getKey().substring(0, entry.getKey().lastIndexOf('#')), entry.getValue());
	    }
	  }

	  private synchronized Map<String, OnJsonGetListener> takeWaiting() {
	    // Copies and then removes under this lock, which getJson also holds while adding. Each
	    // listener is either in this snapshot or stays for the next drain.
	    Map<String, OnJsonGetListener> waiting = new LinkedHashMap<>(waitForReturnMap);
	    waitForReturnMap.keySet().removeAll(waiting.keySet());
	    return waiting;
	  }

	  @VMP_Protected
	  public void setContext(Context context) {
	    this.context = context;
	  }
}
