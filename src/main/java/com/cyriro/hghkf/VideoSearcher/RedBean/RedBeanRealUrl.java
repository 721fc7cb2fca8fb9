/*
 * Resolves a playable address for one episode. eventStart requests the item's API prefix plus the
 * encoded urlOrId. getCodeSuccess checks the code, decrypts data and reads url, and any problem
 * goes to onFailure. onSuccess and onFailure each post a runnable to the activity's UI thread and
 * then call onDestroy, so the listener is called on the UI thread through the static post methods.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import android.net.Uri;
import org.json.JSONObject;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanRealUrl extends EventThread {

    private final RedBeanItemData redBeanItemData;
    private final String urlOrId;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;

    public RedBeanRealUrl(RedBeanItemData redBeanItemData, String urlOrId, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        super(videoSearcher.getContext());
        this.redBeanItemData = redBeanItemData;
        this.urlOrId = urlOrId;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    /**
     * This static entry lets RedBeanFailureRunnable reach the private handler from another class;
     * postSuccess does the same for RedBeanSuccessRunnable.
     */
    @VMP_Protected
    public static void postFailure(RedBeanRealUrl redBeanRealUrl, Exception e) {
        redBeanRealUrl.handleFailure(e);
    }

    /**
     * passData is passed on as given, with no type check.
     */
    @VMP_Protected
    public static void postSuccess(RedBeanRealUrl redBeanRealUrl, String realUrl, Object passData) {
        redBeanRealUrl.handleSuccess(realUrl, passData);
    }

    @VMP_Protected
    private void handleFailure(Exception e) {
        onRealUrlEventListener.onFailure(e);
    }

    @VMP_Protected
    private void handleSuccess(String realUrl, Object passData) {
        onRealUrlEventListener.onSuccess(realUrl, passData);
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // Without item data there is no API prefix, so this fails at once without sending a
        // request.
        if (redBeanItemData == null) {
            onFailure(new Exception("没有播放接口"));
            return;
        }
        webCodeGetter.getWebCode(redBeanItemData.getApiUrl() + Uri.encode(urlOrId));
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
            if (json.optInt("code", -1) != 0) {
                throw new Exception(json.optString("msg"));
            }
            // optString gives an empty string when url is absent, so an absent url and an empty
            // url both fail below.
            String url = new JSONObject(RedBeanTool.decryptLongRSA(json.getString("data"))).optString("url");
            if (url.isEmpty()) {
                throw new Exception("没有播放地址");
            }
            // No pass data is produced on this path, so the listener receives null.
            onSuccess(url, null);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @VMP_Protected
    public void onFailure(Exception e) {
        videoSearcher.getActivity().runOnUiThread(new RedBeanFailureRunnable(this, e));
        // Both report paths post first and then destroy, so each call of onFailure or onSuccess
        // ends this worker.
        onDestroy();
    }

    @VMP_Protected
    public void onSuccess(String realUrl, Object passData) {
        videoSearcher.getActivity().runOnUiThread(new RedBeanSuccessRunnable(this, realUrl, passData));
        onDestroy();
    }
}
