package com.cyriro.hghkf.JsonTool.ConfigJson;

import android.content.Context;

import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.JsonTool.OnJsonGetListener;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Single shared instance held in a static field and obtained through Instance(Context); the
 * constructor is private.
 */
public class ConfigJsonGetter {

	  private static ConfigJsonGetter configJsonGetter;
	  private boolean needReGetConfig = false;
	  private Context context;
	  private JSONObject netCodeObject;
	  private final WebCodeGetter webCodeGetter;
	  /**
	   * A ConcurrentHashMap, so listeners can be put and removed from different threads without
	   * extra locking.
	   */
	  private final ConcurrentHashMap<String, OnJsonGetListener> waitForReturnMap;
	  private final byte[] linkByte = new byte[]{120, 84, 65, 73, 122, 84, 89, 118, 88, 71, 76, 57, 120, 114, 109, 53, 88, 67, 108, 71, 90, 67, 89, 116, 90, 67, 104, 55, 97, 67, 77, 53, 104, 114, 76, 72, 88, 68, 109, 50, 104, 114, 101, 111, 113, 103, 86, 83, 48, 79, 100, 53, 121, 103, 57, 70, 104, 114, 70, 54, 48, 102, 99, 53, 104, 114, 76, 112, 88, 73, 117, 57, 48, 74, 76, 107, 121, 114, 117, 68, 120, 102, 122, 53, 120, 69, 90, 54, 121, 82, 61, 61};
	
	  /**
	   * The steps must stay in this order. EventBus registration and map creation come before the
	   * fetch is started, so a result event reaching the subscriber methods finds both already set
	   * up.
	   */
	  private ConfigJsonGetter(Context context) {
	    this.context = context;
	    EventBus.getDefault().register(this);
	    this.webCodeGetter = new WebCodeGetter(this, context);
	    this.waitForReturnMap = new ConcurrentHashMap<>();
	    // Runs on every construction, so creating the instance always triggers one config fetch.
	    this.webCodeGetter.getWebCode(UrlConfig.getEkanConfigUrl(), WebCodeGetter.GetterType.NetReturn_LocalSave_FailLocalNotReturn);
	  }

	  @VMP_Protected
	  public void callSuccess(JSONObject json, String str, OnJsonGetListener onJsonGetListener) {
	    pro.VmVoid(3177, new Object[]{this, json, str, onJsonGetListener});
	  }

	  @VMP_Protected
	  private String getLocalCode() {
	    return (String) pro.VmObject(3175, new Object[]{this});
	  }

	  @VMP_Protected
	  public static ConfigJsonGetter Instance(Context context) {
	    return (ConfigJsonGetter) pro.VmObject(3174, new Object[]{context});
	  }

	  @VMP_Protected
	  public static void refreshConfig(Context context) {
	    pro.VmVoid(3176, new Object[]{context});
	  }

	  /**
	   * The raw OnJsonGetListener is passed through untyped, so the unchecked warning is
	   * suppressed.
	   */
	  @SuppressWarnings({"unchecked"})
	  @VMP_Protected
	  public void getJson(String str, OnJsonGetListener onJsonGetListener) {
	    pro.VmVoid(3178, new Object[]{this, str, onJsonGetListener});
	  }

	  /**
	   * Same request as getJson(String, OnJsonGetListener); the boolean is boxed before being
	   * passed on.
	   */
	  @VMP_Protected
	  public void getJson(String str, boolean flag, OnJsonGetListener onJsonGetListener) {
	    pro.VmVoid(3179, new Object[]{this, str, Boolean.valueOf(flag), onJsonGetListener});
	  }

	  @VMP_Protected
	  public void onConfigError(String str, String info) {
	    pro.VmVoid(3180, new Object[]{this, str, info});
	  }

	  @VMP_Protected
	  public void onDestroy() {
	    pro.VmVoid(3181, new Object[]{this});
	  }

	  /**
	   * ThreadMode.MAIN means EventBus delivers this on the main thread, whatever thread posted
	   * the event.
	   */
	  @Subscribe(threadMode = ThreadMode.MAIN)
	  @VMP_Protected
	  public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
	    pro.VmVoid(3182, new Object[]{this, webCodeFailureMessage});
	  }

	  /**
	   * ThreadMode.MAIN means EventBus delivers this on the main thread, whatever thread posted
	   * the event.
	   */
	  @Subscribe(threadMode = ThreadMode.MAIN)
	  @VMP_Protected
	  public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
	    pro.VmVoid(3183, new Object[]{this, webCodeSuccessMessage});
	  }

	  @VMP_Protected
	  public void setContext(Context context) {
	    pro.VmVoid(3184, new Object[]{this, context});
	  }
}
