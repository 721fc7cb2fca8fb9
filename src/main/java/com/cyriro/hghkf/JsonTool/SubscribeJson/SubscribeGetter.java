/*
 * Builds one merged data set from the user's subscription list and custom data, both read from the
 * "subscribe" SharedPreferences, and answers requests for single sections of it.
 * getSubscribeJsonCode starts a round: each enabled link takes its stored copy or a WebCodeGetter
 * fetch, and loadingSubscribeCount counts the fetches still open. Each EventBus result arrives on
 * the main thread. It stores the JSON, or falls back to the spare URL and then the stored copy,
 * and decrements the count before calling checkSubscribeLoadFinish. When the count reaches zero,
 * that method merges through SubscribeTool and drains the listeners getJson parked while
 * mergeJsonObject was null.
 */
package com.cyriro.hghkf.JsonTool.SubscribeJson;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.OnJsonGetListener;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class SubscribeGetter {

  private static SubscribeGetter subscribeGetter;
  private final Context context;
  private final SharedPreferences subscribeSharedPreferences;
  /**
   * Pairs of section key and display name, read only by callSuccess for failure messages.
   */
  private final String[][] indexData;
  private boolean needUpdate;
  /**
   * Subscription list: maps each link to an info object that is read for "enable", "disable",
   * "spare" and "name".
   */
  private JSONObject subscribeObject;
  private JSONObject customObject;
  /**
   * Merged result. It is null during a round, so getJson parks; it is guarded by this object's
   * lock together with waitForReturnMap.
   */
  private JSONObject mergeJsonObject;
  private final WebCodeGetter webCodeGetter;
  /**
   * Request ids tell a primary fetch from a spare one, so a failed spare fetch is not retried.
   */
  private static final int CODE_GETTER_ID_SUBSCRIBE = 0;
  /**
   * Maps each link to its loaded JSON for the current round; cleared when a round starts.
   */
  private final HashMap<String, JSONObject> subscribeMap;
  private final LinkedHashMap<String, OnJsonGetListener> waitForReturnMap;
  private static final int CODE_GETTER_ID_SUBSCRIBE_SPARE = 1;
  /**
   * Open network fetches. A spare retry does not add one, because it replaces the failed primary.
   */
  private int loadingSubscribeCount;

  private SubscribeGetter(Context context) {
    this(context, false);
  }

  @VMP_Protected
  public static SubscribeGetter Instance(Context context) {
    synchronized (SubscribeGetter.class) {
      if (subscribeGetter == null) {
        subscribeGetter = new SubscribeGetter(context.getApplicationContext());
      }
      return subscribeGetter;
    }
  }

  @VMP_Protected
  private void checkSubscribeLoadFinish() {
    // Returns while fetches remain open, so only the last result to arrive merges. A round with
    // nothing to fetch merges at once from getSubscribeJsonCode.
    if (loadingSubscribeCount > 0) {
      return;
    }
    // 按列表顺序合并启用的订阅（后面的同名条目替换前面的），去掉各订阅关掉的分区，
    // 再叠上用户的自定义数据，最后去掉隐藏的条目
    JSONObject merge = new JSONObject();
    try {
      // For example, if links A and B both have a searchConfig item named "x", B's replaces A's in
      // A's position, and a custom "x" then replaces that.
      for (Iterator<String> links = subscribeObject.keys(); links.hasNext(); ) {
        String link = links.next();
        JSONObject info = subscribeObject.optJSONObject(link);
        JSONObject subscribe = subscribeMap.get(link);
        // Disabled links, and links whose fetch failed with no stored copy, are absent from
        // subscribeMap and skipped.
        if (info != null && subscribe != null) {
          JSONArray disable = info.optJSONArray("disable");
          merge = SubscribeTool.mergeSubscribeJson(merge, disable == null ? subscribe : SubscribeTool.removeDisableUnit(subscribe, disable));
        }
      }
      merge = SubscribeTool.removeDisableJson(SubscribeTool.mergeSubscribeJson(merge, customObject));
    } catch (JSONException e) {
      // mergeJsonObject stays null, so later getJson calls park until the next round.
      onFailureEvent("订阅数据有误：" + e.getMessage());
      return;
    }
    // 与 getJson 同锁：合并结果和等着的监听器一起交接，不漏掉谁
    Map<String, OnJsonGetListener> waiting;
    synchronized (this) {
      mergeJsonObject = merge;
      waiting = new LinkedHashMap<>(waitForReturnMap);
      waitForReturnMap.clear();
    }
    for (Map.Entry<String, OnJsonGetListener> entry : waiting.entrySet()) {
      callSuccess(entry.getKey().substring(0, entry.getKey().lastIndexOf('#')), entry.getValue());
    }
  }

  @VMP_Protected
  private void getSubscribeJsonCode(boolean update) {
    // update 为 true 时每个订阅都从网络取；否则先用存下的副本，没有副本的才取
    needUpdate = update;
    synchronized (this) {
      // Cleared first, so getJson calls made during the reload wait for the new merge instead of
      // reading the old one.
      mergeJsonObject = null;
    }
    subscribeMap.clear();
    loadingSubscribeCount = 0;
    try {
      subscribeObject = new JSONObject(subscribeSharedPreferences.getString("subscribe", "{}"));
      customObject = getFinalCustomJson();
    } catch (JSONException e) {
      // A broken record falls back to an empty list and empty custom data, so the round merges to
      // an empty object.
      subscribeObject = new JSONObject();
      customObject = new JSONObject();
      showMessage("订阅记录有误，已忽略");
    }
    for (Iterator<String> links = subscribeObject.keys(); links.hasNext(); ) {
      String link = links.next();
      JSONObject info = subscribeObject.optJSONObject(link);
      // A missing "enable" counts as enabled.
      if (info == null || !info.optBoolean("enable", true)) {
        continue;
      }
      JSONObject local = update ? null : getLocalSubscribe(link);
      if (local != null) {
        subscribeMap.put(link, local);
      } else {
        loadingSubscribeCount++;
        // The link travels as the request's extra, so the result can be matched back to its
        // subscription.
        webCodeGetter.getWebCode(link, null, null, CODE_GETTER_ID_SUBSCRIBE, link, WebCodeGetter.GetterType.NetReturn);
      }
    }
    checkSubscribeLoadFinish();
  }

  // 订阅上次取到的内容，存在 subscribe 配置里以订阅地址为键
  private JSONObject getLocalSubscribe(String link) {
    try {
      String code = subscribeSharedPreferences.getString(link, null);
      return code == null ? null : new JSONObject(code);
    } catch (JSONException e) {
      return null;
    }
  }

  @VMP_Protected
  public void callSuccess(String key, OnJsonGetListener onJsonGetListener) {
    // 缺这一分区时报它的中文名
    String name = key;
    for (String[] row : indexData) {
      // The last matching row wins. An unlisted key such as "foo" is reported as itself, while
      // "analysisApi" is reported as its display name.
      name = row[0].equals(key) ? row[1] : name;
    }
    // Reads mergeJsonObject without the lock; getJson and checkSubscribeLoadFinish call this only
    // after it is set.
    ConfigJsonGetter.returnData(onJsonGetListener, name, mergeJsonObject.opt(key));
  }

  @VMP_Protected
  public JSONObject getFinalCustomJson() throws JSONException {
    // 用户的自定义数据：与订阅同样的分区，同名条目替换订阅的，"disable": true 的条目隐藏
    return new JSONObject(subscribeSharedPreferences.getString("custom", "{}"));
  }

  @VMP_Protected
  public void getJson(String key, OnJsonGetListener onJsonGetListener) {
    synchronized (this) {
      // Checked and parked under the same lock checkSubscribeLoadFinish uses to publish, so no
      // listener misses the drain.
      if (mergeJsonObject == null) {
        // 同一键可有多个监听器在等，键里带上监听器以免互相顶掉
        waitForReturnMap.put(key + "#" + System.identityHashCode(onJsonGetListener), onJsonGetListener);
        return;
      }
    }
    callSuccess(key, onJsonGetListener);
  }

  @VMP_Protected
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    webCodeGetter.onDestroy();
    synchronized (SubscribeGetter.class) {
      if (subscribeGetter == this) {
        subscribeGetter = null;
      }
    }
  }

  @VMP_Protected
  public void onFailureEvent(String message) {
    // Each parked listener gets onFailure once; the map is emptied before the calls.
    showMessage(message);
    Map<String, OnJsonGetListener> waiting;
    synchronized (this) {
      waiting = new LinkedHashMap<>(waitForReturnMap);
      waitForReturnMap.clear();
    }
    for (OnJsonGetListener listener : waiting.values()) {
      listener.onFailure(message);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @VMP_Protected
  public void onGetWebCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
    if (!webCodeFailureMessage.isFrom(this)) {
      return;
    }
    subscribeFailure((String) webCodeFailureMessage.getExtra(), webCodeFailureMessage.getId());
  }

  // 主地址失败改取备用地址；都失败时用存下的副本，并提示
  private void subscribeFailure(String link, int id) {
    // The count stays unchanged while the spare fetch stands in for this one.
    if (spareUrlGetting(link, id)) {
      return;
    }
    JSONObject local = getLocalSubscribe(link);
    if (local != null) {
      subscribeMap.put(link, local);
    }
    JSONObject info = subscribeObject.optJSONObject(link);
    showMessage("订阅更新失败：" + (info == null ? link : info.optString("name", link)) + (local != null ? "，使用本地数据" : ""));
    // A failure still closes its fetch, so the merge is not held up.
    loadingSubscribeCount--;
    checkSubscribeLoadFinish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @VMP_Protected
  public void onGetWebCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
    if (!webCodeSuccessMessage.isFrom(this)) {
      return;
    }
    String link = (String) webCodeSuccessMessage.getExtra();
    JSONObject json;
    try {
      json = new JSONObject(webCodeSuccessMessage.getCode());
    } catch (JSONException e) {
      // Unparseable text is handled like a network failure, including the spare attempt.
      subscribeFailure(link, webCodeSuccessMessage.getId());
      return;
    }
    // Saved for later rounds without update, and for the failure fallback.
    subscribeSharedPreferences.edit().putString(link, json.toString()).apply();
    subscribeMap.put(link, json);
    loadingSubscribeCount--;
    checkSubscribeLoadFinish();
  }

  @VMP_Protected
  public void resetSubscribeJson() {
    resetSubscribeJson(false);
  }

  @VMP_Protected
  public void resetSubscribeJson(boolean update) {
    getSubscribeJsonCode(update);
  }

  @VMP_Protected
  public void showMessage(String message) {
    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
  }

  @VMP_Protected
  public boolean spareUrlGetting(String url, int id) {
    // url 是订阅地址（也是本次请求的附带对象），id 是失败请求的编号
    JSONObject info = subscribeObject.optJSONObject(url);
    String spare = info == null ? "" : info.optString("spare");
    // Only a failed primary fetch with a non-empty "spare" retries. A failed spare fetch (id 1)
    // returns false and falls through to the stored copy.
    if (id != CODE_GETTER_ID_SUBSCRIBE || spare.isEmpty()) {
      return false;
    }
    webCodeGetter.getWebCode(spare, null, null, CODE_GETTER_ID_SUBSCRIBE_SPARE, url, WebCodeGetter.GetterType.NetReturn);
    return true;
  }

  /**
   * Every final field is assigned before getSubscribeJsonCode(update) runs. That call receives this,
   * so it must come last; EventBus is also registered before the fetch starts.
   */
  private SubscribeGetter(Context context, boolean update) {
    this.indexData = new String[][]{new String[]{"searchConfig", "搜索配置"}, new String[]{"analysisApi", "解析接口"}, new String[]{"searchManager", "匹配管理"}, new String[]{"videoManager", "视频管理"}, new String[]{"televisionList", "电视直播"}, new String[]{"fastVideoList", "速看轮播"}};
    this.context = context;
    this.subscribeSharedPreferences = SPSharedPreferences.getSharedPreferences(context, "subscribe");
    EventBus.getDefault().register(this);
    this.webCodeGetter = new WebCodeGetter(this, context);
    this.subscribeMap = new HashMap<>();
    this.waitForReturnMap = new LinkedHashMap<>();
    getSubscribeJsonCode(update);
  }
}
