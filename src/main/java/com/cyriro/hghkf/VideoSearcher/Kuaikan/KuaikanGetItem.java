/*
 * Fetches the episode list for one Kuaikan match. eventStart saves its WebCodeGetter and asks
 * OaidProvider for the device OAID. The KuaikanGetItemOaidCallback then comes back through
 * dispatchEventStart to onEventStart, which sends the detail request with KuaikanTool headers.
 * getCodeSuccess reads the reply as plain JSON, converts its lines with
 * VideoSearcher.linesToItems, reports empty, success or failure, and destroys the thread. Toasts
 * go to the UI thread through KuaikanGetItemToastTask.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import android.widget.Toast;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import java.util.LinkedHashMap;
import oaid.OaidProvider;
import org.json.JSONArray;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class KuaikanGetItem extends EventThread {

    private final OnGetItemListener onGetItemListener;
    private final KuaikanMatchTask kuaikanMatchTask;
    private final VideoSearcher videoSearcher;
    private final KuaikanConfig kuaikanConfig;
    /**
     * Set in onEventStart before the request, so the success report carries exactly the URL that
     * was fetched.
     */
    private String urlForNativesCode;
    /**
     * Kept because the request is sent from the OAID callback, after eventStart has returned.
     */
    private WebCodeGetter webCodeGetter;

    public KuaikanGetItem(VideoSearcher videoSearcher, KuaikanMatchTask kuaikanMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.kuaikanMatchTask = kuaikanMatchTask;
        this.onGetItemListener = onGetItemListener;
        String showSourceName = kuaikanMatchTask.getShowSourceName();
        kuaikanConfig = (KuaikanConfig) videoSearcher.getSearchConfig(showSourceName);
    }

    @VMP_Protected
    public static void dispatchEventStart(KuaikanGetItem getItem, String oaid) {
        getItem.onEventStart(oaid);
    }

    @VMP_Protected
    public static void dispatchToast(KuaikanGetItem getItem, String text) {
        getItem.onToast(text);
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 先等设备 OAID，再请求详情
        this.webCodeGetter = webCodeGetter;
        // The detail request is sent only from the callback; if it never fires, no request is made
        // and no listener call follows.
        OaidProvider.request(videoSearcher.getContext(), new KuaikanGetItemOaidCallback(this));
    }

    @VMP_Protected
    private void onEventStart(String oaid){
        // The id is percent-encoded, so characters such as '&' cannot break the query.
        urlForNativesCode = kuaikanConfig.getHost() + "detail?id=" + Uri.encode(kuaikanMatchTask.getVideoId());
        // No extra is passed, since this reply is not decrypted.
        webCodeGetter.getWebCode(urlForNativesCode, KuaikanTool.headers(kuaikanConfig, urlForNativesCode, oaid), 0, null);
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            // A missing code reads as -1 and fails with the server's msg.
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // Unlike ESJ, data is a JSON object here, not an encrypted string.
            JSONArray lines = json.getJSONObject("data").getJSONArray("lines");
            LinkedHashMap<String, String> items = VideoSearcher.linesToItems(lines);
            if (items.isEmpty()) {
                videoSearcher.onEmpty(onGetItemListener);
            } else {
                videoSearcher.onSuccess(onGetItemListener, new VideoItemData(urlForNativesCode, kuaikanConfig.getConfigType(), kuaikanMatchTask.getShowSourceName(),
                        items, kuaikanConfig.getExtensions()));
            }
        } catch (Exception e) {
            videoSearcher.onFailure(onGetItemListener, e);
        }
        // Runs after success, empty and caught failure alike.
        onDestroy();
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        videoSearcher.onFailure(onGetItemListener, webCodeFailureMessage.getError());
        onDestroy();
    }

    @VMP_Protected
    public void toast(String str) {
        // The toast is posted to the UI thread as a Runnable.
        videoSearcher.getActivity().runOnUiThread(new KuaikanGetItemToastTask(this, str));
    }

    @VMP_Protected
    private void onToast(String str) {
        Toast.makeText(videoSearcher.getContext(), str, Toast.LENGTH_SHORT).show();
    }

}
