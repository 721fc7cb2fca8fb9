/*
 * Resolves one episode address into a playable URL. If the config disables the real-URL step, the
 * episode address is returned as is without any request. Otherwise it requests the config's real
 * URL with the encoded address appended, signed through Kunyu77Searcher.signUrl, and reads
 * data.url from the reply. Results are posted to the UI thread as runnables that come back through
 * dispatchSuccess or dispatchFailure to the listener. onSuccess and onFailure call onDestroy right
 * after posting, so the listener runs after destruction has begun.
 */
package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import android.widget.Toast;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * 获取kunyu77真实链接
 */
public class Kunyu77RealUrl extends EventThread {
    private final Kunyu77Config kunyu77Config;
    private final String itemUrl;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;

    public Kunyu77RealUrl(
            Kunyu77Config kunyu77Config,
            String itemUrl,
            VideoSearcher videoSearcher,
            OnRealUrlEventListener onRealUrlEventListener
    ) {
        super(videoSearcher.getContext());
        this.kunyu77Config = kunyu77Config;
        this.itemUrl = itemUrl;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    // Called by the failure, success and toast runnables of this resolver
    @VMP_Protected
    public static void dispatchFailure(Kunyu77RealUrl kunyu77RealUrl, Exception exception) {
        kunyu77RealUrl.handleFailure(exception);
    }

    @VMP_Protected
    public static void dispatchSuccess(Kunyu77RealUrl kunyu77RealUrl, String url, Object passData) {
        kunyu77RealUrl.handleSuccess(url, passData);
    }

    @VMP_Protected
    public static void dispatchToast(Kunyu77RealUrl kunyu77RealUrl, String inText) {
        kunyu77RealUrl.onToast(inText);
    }

    /**
     * Reached only through dispatchFailure, which the posted runnable calls.
     */
    @VMP_Protected
    private void handleFailure(Exception exception) {
        onRealUrlEventListener.onFailure(exception);
    }

    /**
     * Reached only through dispatchSuccess, which the posted runnable calls.
     */
    @VMP_Protected
    private void handleSuccess(String url, Object passData) {
        onRealUrlEventListener.onSuccess(url, passData);
    }

    @VMP_Protected
    private void onToast(String inText) {
        Toast.makeText(videoSearcher.getContext(), inText, Toast.LENGTH_SHORT).show();
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 不用真实url网址时，剧集地址就是播放地址
        if (!kunyu77Config.isUseRealUrl()) {
            // The early return skips the network entirely; passData is null on this path and on
            // the network path alike.
            onSuccess(itemUrl, null);
            return;
        }
        // The whole episode address is encoded as one query value; signUrl then appends time and
        // sign after it.
        webCodeGetter.getWebCode(Kunyu77Searcher.signUrl(kunyu77Config.getRealUrl() + Uri.encode(itemUrl)));
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        onFailure(failureMessage.getError());
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        try {
            JSONObject json = new JSONObject(successMessage.getCode());
            // A non-zero code maps to an empty url, so one check covers both cases. For example,
            // code 0 with no data.url gives "" and throws with msg, or the default text if msg is
            // absent. Code 0 with no data object throws a JSONException instead.
            String url = json.optInt("code", -1) == 0 ? json.getJSONObject("data").optString("url") : "";
            if (url.isEmpty()) {
                throw new Exception(json.optString("msg", "没有播放地址"));
            }
            onSuccess(url, null);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    /**
     * 获取真实链接失败
     * @param exception 失败原因
     */
    @VMP_Protected
    public void onFailure(Exception exception) {
        // Posts first and destroys second; the listener's onFailure runs later on the UI thread.
        videoSearcher.getActivity().runOnUiThread(new Kunyu77RealUrlFailureRunnable(this, exception));
        onDestroy();
    }

    /**
     * 获取真实链接成功
     */
    @VMP_Protected
    public void onSuccess(String url, Object passData) {
        // passData is an Object, so nothing here forces it to be a String.
        videoSearcher.getActivity().runOnUiThread(new Kunyu77RealUrlSuccessRunnable(this, url, passData));
        // As with failure, destruction follows the post, so the listener must not rely on this
        // object still being active.
        onDestroy();
    }

    @VMP_Protected
    public void toast(String inText) {
        // Posted so that the Toast is created on the UI thread; the runnable calls back through
        // dispatchToast.
        videoSearcher.getActivity().runOnUiThread(new Kunyu77RealUrlToastRunnable(this, inText));
    }

}
