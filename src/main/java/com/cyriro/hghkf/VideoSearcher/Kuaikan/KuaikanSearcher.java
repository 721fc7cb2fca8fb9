/*
 * Runs one search against the Kuaikan source for a single config, which needs the device OAID
 * first. eventStart keeps the getter and the search URL, then asks OaidProvider for the OAID. Its
 * callback returns through dispatchEventStart, and only then is the request sent, with signed
 * headers from KuaikanTool. The JSON reply becomes match tasks handed to the VideoSearcher. On
 * success and on failure alike, the searcher reports onOneConfigSearchFinish and then destroys
 * itself.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import oaid.OaidProvider;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 快看搜索源
 */
public class KuaikanSearcher extends SearchEventThread {

    private static final String TAG = "KuaikanSearcher";

    private final KuaikanConfig kuaikanConfig;
    /**
     * 调用者
     */
    private VideoSearcher videoSearcher;
    /**
     * Only gates the toast for a network failure; parse errors in getCodeSuccess toast regardless
     * of this flag.
     */
    private final boolean isFirstConfig;

    public KuaikanSearcher(KuaikanConfig kuaikanConfig, VideoSearcher videoSearcher, boolean isFirstConfig) {
        super(videoSearcher, kuaikanConfig);
        this.kuaikanConfig = kuaikanConfig;
        this.videoSearcher = videoSearcher;
        this.isFirstConfig = isFirstConfig;
    }

    private String urlForNativesCode;
    private WebCodeGetter webCodeGetter;

    // Called by KuaikanSearcherOaidCallback once the OAID is known
    @VMP_Protected
    public static void dispatchEventStart(KuaikanSearcher searcher, WebCodeGetter webCodeGetter, String oaid) {
        searcher.onEventStart(webCodeGetter, oaid);
    }

    /**
     * Depends on eventStart having set urlForNativesCode. The headers, including the signed
     * timestamp, are computed at the moment the OAID arrives.
     */
    @VMP_Protected
    private void onEventStart(WebCodeGetter webCodeGetter, String oaid) {
        // 拿到设备 OAID 后才发请求，oaid 即 OAID
        webCodeGetter.getWebCode(urlForNativesCode, KuaikanTool.headers(kuaikanConfig, urlForNativesCode, oaid), 0, null);
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // searchWord 是填好搜索词的搜索网址
        this.webCodeGetter = webCodeGetter;
        // Set before the OAID request so the value is in place when the callback reaches
        // onEventStart.
        urlForNativesCode = kuaikanConfig.getSearchWord();
        OaidProvider.request(videoSearcher.getContext(), new KuaikanSearcherOaidCallback(this, webCodeGetter));
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        // A failing secondary source stays silent, but the finish is still reported so the caller
        // learns this config is done.
        if (isFirstConfig) {
            toast(kuaikanConfig.getConfigName() + "搜索失败");
        }
        videoSearcher.onOneConfigSearchFinish();
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        try {
            JSONObject json = new JSONObject(successMessage.getCode());
            // A reply without a code field reads as -1, so anything other than an explicit 0 is
            // treated as an error carrying its msg text, or an empty string if there is none.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // getJSONObject and getJSONArray throw if data or list is missing; any tasks already
            // added before an exception stay added.
            JSONArray list = json.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Fields are read with optString, so a missing type, year, name, pic, state or id
                // becomes an empty string rather than an error.
                KuaikanMatchTask task = new KuaikanMatchTask(kuaikanConfig.getTargetType(), item.optString("type"), kuaikanConfig.getTargetYear(), item.optString("year"),
                        kuaikanConfig.getTargetName(), item.optString("name"), item.optString("pic"), item.optString("state"), kuaikanConfig.getMinusWord(), item.optString("id"));
                task.setShowSourceName(kuaikanConfig.getConfigName());
                videoSearcher.onAddOneVideo(task);
            }
        } catch (Exception e) {
            toast(kuaikanConfig.getConfigName() + "：" + e.getMessage());
        }
        // Reached after both a good parse and a caught exception, so the config is always reported
        // finished once.
        videoSearcher.onOneConfigSearchFinish();
        onDestroy();
    }
}
