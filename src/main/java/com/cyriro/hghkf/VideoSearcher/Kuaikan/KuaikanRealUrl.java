/*
 * Resolves the play address for one Kuaikan episode. eventStart asks OaidProvider for the OAID,
 * and KuaikanRealUrlOaidCallback passes it, with the getter, through dispatchOaid to
 * onEventStartOaid, which sends the play request. getCodeSuccess pulls data.url from the reply.
 * onSuccess and onFailure post tasks to the UI thread, where dispatchSuccess and dispatchFailure
 * reach the listener, and each destroys the thread right after posting.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import android.widget.Toast;
import oaid.OaidProvider;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class KuaikanRealUrl extends EventThread {
    private final KuaikanConfig kuaikanConfig;
    /**
     * Always percent-encoded as an id, so a full URL passed here would be encoded as one value.
     */
    private final String urlOrId;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;

    public KuaikanRealUrl(KuaikanConfig kuaikanConfig, String urlOrId, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        super(videoSearcher.getContext());
        this.kuaikanConfig = kuaikanConfig;
        this.urlOrId = urlOrId;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    @VMP_Protected
    public static void dispatchToast(KuaikanRealUrl realUrl, String text) {
        realUrl.onToast(text);
    }

    @VMP_Protected
    public static void dispatchOaid(KuaikanRealUrl realUrl, WebCodeGetter webCodeGetter, String oaid) {
        realUrl.onEventStartOaid(webCodeGetter, oaid);
    }

    @VMP_Protected
    public static void dispatchFailure(KuaikanRealUrl realUrl, Exception e) {
        realUrl.handleFailure(e);
    }

    @VMP_Protected
    public static void dispatchSuccess(KuaikanRealUrl realUrl, String playUrl, Object data) {
        realUrl.handleSuccess(playUrl, data);
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 先等设备 OAID，再请求播放地址
        OaidProvider.request(videoSearcher.getContext(), new KuaikanRealUrlOaidCallback(this, webCodeGetter));
    }

    @VMP_Protected
    private void onEventStartOaid(WebCodeGetter webCodeGetter, String oaid) {
        // The id is percent-encoded into the query so special characters cannot split it.
        String url = kuaikanConfig.getHost() + "play?id=" + Uri.encode(urlOrId);
        webCodeGetter.getWebCode(url, KuaikanTool.headers(kuaikanConfig, url, oaid), 0, null);
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        try {
            JSONObject json = new JSONObject(webCodeSuccessMessage.getCode());
            // A reply with code other than 0 yields "". A reply with code 0 and an empty data.url
            // yields "" too. A reply with code 0 and no data object throws JSONException into the
            // catch below.
            String url = json.optInt("code", -1) == 0 ? json.getJSONObject("data").optString("url") : "";
            if (url.isEmpty()) {
                // Uses the server's msg when present and the built-in message otherwise.
                throw new Exception(json.optString("msg", "没有播放地址"));
            }
            // No extra data accompanies the play address.
            onSuccess(url, null);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        // Network errors take the same path as parse errors.
        onFailure(webCodeFailureMessage.getError());
    }

    @VMP_Protected
    private void handleFailure(final Exception e) {
        onRealUrlEventListener.onFailure(e);
    }

    @VMP_Protected
    private void handleSuccess(final String playUrl, final Object data) {
        onRealUrlEventListener.onSuccess(playUrl, data);
    }

    @VMP_Protected
    public void onFailure(Exception e) {
        // The listener runs later on the UI thread, while onDestroy runs at once on this one.
        videoSearcher.getActivity().runOnUiThread(new KuaikanRealUrlFailureTask(this, e));
        onDestroy();
    }

    @VMP_Protected
    public void onSuccess(String playUrl, Object data) {
        // Same order as onFailure: the result is queued for the UI thread, then the thread is torn
        // down.
        videoSearcher.getActivity().runOnUiThread(new KuaikanRealUrlSuccessTask(this, playUrl, data));
        onDestroy();
    }

    @VMP_Protected
    private void onToast(String str) {
        Toast.makeText(videoSearcher.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    public void toast(String str) {
        // The toast is posted to the UI thread through a Runnable.
        videoSearcher.getActivity().runOnUiThread(new KuaikanRealUrlToastTask(this, str));
    }
}
