package com.cyriro.hghkf.JsonTool.SubscribeJson;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyriro.hghkf.JsonTool.OnJsonGetListener;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Single shared instance held in a static field and obtained through Instance(Context).
 */
public class SubscribeGetter {

  private static SubscribeGetter subscribeGetter;
  private final Context context;
  private final SharedPreferences subscribeSharedPreferences;
  private final String[][] indexData;
  private boolean needUpdate;
  private JSONObject subscribeObject;
  private JSONObject customObject;
  private JSONObject mergeJsonObject;
  private final WebCodeGetter webCodeGetter;
  /**
   * Ids 0 and 1 tell the primary subscribe fetch apart from the spare one.
   */
  private static final int CODE_GETTER_ID_SUBSCRIBE = 0;
  private final HashMap<String, JSONObject> subscribeMap;
  /**
   * LinkedHashMap keeps the pending listeners in the order they were added. Unlike the
   * ConcurrentHashMap in ConfigJsonGetter, it has no locking of its own.
   */
  private final LinkedHashMap<String, OnJsonGetListener> waitForReturnMap;
  private static final int CODE_GETTER_ID_SUBSCRIBE_SPARE = 1;
  private int loadingSubscribeCount;

  static {
    pro.VmVoid(1582, null);
  }

  /**
   * The one-argument form always passes false for the flag.
   */
  private SubscribeGetter(Context context) {
    this(context, false);
  }

  @VMP_Protected
  public static SubscribeGetter Instance(Context context) {
    return (SubscribeGetter) pro.VmObject(1583, new Object[]{context});
  }

  @VMP_Protected
  private void checkSubscribeLoadFinish() {
    pro.VmVoid(1584, new Object[]{this});
  }

  @VMP_Protected
  private void getSubscribeJsonCode(boolean flag) {
    pro.VmVoid(1585, new Object[]{this, flag});
  }

  @VMP_Protected
  public void callSuccess(String key, OnJsonGetListener onJsonGetListener) {
    pro.VmVoid(1586, new Object[]{this, key, onJsonGetListener});
  }

  @VMP_Protected
  public JSONObject getFinalCustomJson() throws JSONException {
    return (JSONObject) pro.VmObject(1587, new Object[]{this});
  }

  @VMP_Protected
  public void getJson(String key, OnJsonGetListener onJsonGetListener) {
    pro.VmVoid(1588, new Object[]{this, key, onJsonGetListener});
  }

  @VMP_Protected
  public void onDestroy() {
    pro.VmVoid(1589, new Object[]{this});
  }

  @VMP_Protected
  public void onFailureEvent(String message) {
    pro.VmVoid(1590, new Object[]{this, message});
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @VMP_Protected
  public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
    pro.VmVoid(1591, new Object[]{this, webCodeFailureMessage});
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @VMP_Protected
  public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
    pro.VmVoid(1592, new Object[]{this, webCodeSuccessMessage});
  }

  @VMP_Protected
  public void resetSubscribeJson() {
    pro.VmVoid(1593, new Object[]{this});
  }

  @VMP_Protected
  public void resetSubscribeJson(boolean flag) {
    pro.VmVoid(1594, new Object[]{this, Boolean.valueOf(flag)});
  }

  @VMP_Protected
  public void showMessage(String str) {
    pro.VmVoid(1595, new Object[]{this, str});
  }

  @VMP_Protected
  public boolean spareUrlGetting(String url, int i) {
    return pro.VmBoolean(1596, new Object[]{this, url, Integer.valueOf(i)});
  }

  /**
   * Every final field is assigned before getSubscribeJsonCode(flag) runs. That call receives this,
   * so it must come last; EventBus is also registered before the fetch starts.
   */
  private SubscribeGetter(Context context, boolean flag) {
    // Six rows, each pairing a key such as "searchConfig" with a Chinese label.
    this.indexData = new String[][]{new String[]{"searchConfig", "搜索配置"}, new String[]{"analysisApi", "解析接口"}, new String[]{"searchManager", "匹配管理"}, new String[]{"videoManager", "视频管理"}, new String[]{"televisionList", "电视直播"}, new String[]{"fastVideoList", "速看轮播"}};
    this.context = context;
    // The preferences file is named "subscribe".
    this.subscribeSharedPreferences = SPSharedPreferences.getSharedPreferences(context, "subscribe");
    EventBus.getDefault().register(this);
    this.webCodeGetter = new WebCodeGetter(this, context);
    this.subscribeMap = new HashMap<>();
    this.waitForReturnMap = new LinkedHashMap<>();
    getSubscribeJsonCode(flag);
  }
}
