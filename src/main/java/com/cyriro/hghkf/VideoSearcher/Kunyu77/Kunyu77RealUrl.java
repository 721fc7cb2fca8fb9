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
    /**
     * All four fields are final and are set once by the constructor.
     */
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
        // videoSearcher is used before any field is set, so a null videoSearcher throws
        // NullPointerException here.
        super(videoSearcher.getContext());
        this.kunyu77Config = kunyu77Config;
        this.itemUrl = itemUrl;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    // Bridges used by the generated lambda classes; bodies run in the protected VM
    @VMP_Protected
    public static void $r8$lambda$0mGP41xiM_YwjYiCCtvur_BBJ7Q(Kunyu77RealUrl kunyu77RealUrl, Exception exception) {
        kunyu77RealUrl._lambda$onFailure$2(exception);
    }

    @VMP_Protected
    public static void $r8$lambda$MzTEcvLKZmQmU6eYydNopQwhUgE(Kunyu77RealUrl kunyu77RealUrl, String args, Object realUrl) {
        kunyu77RealUrl._lambda$onSuccess$1(args, realUrl);
    }

    @VMP_Protected
    public static void $r8$lambda$aU83Jxb4GnZrQoKtUAAMLnIDurA(Kunyu77RealUrl kunyu77RealUrl, String inText) {
        kunyu77RealUrl._lambda$toast$0(inText);
    }

    @VMP_Protected
    private void _lambda$onFailure$2(Exception exception) {
        onRealUrlEventListener.onFailure(exception);
    }

    @VMP_Protected
    private void _lambda$onSuccess$1(String args, Object realUrl) {
        onRealUrlEventListener.onSuccess(args, realUrl);
    }

    @VMP_Protected
    private void _lambda$toast$0(String inText) {
        Toast.makeText(videoSearcher.getContext(), inText, Toast.LENGTH_SHORT).show();
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        // 不用真实url网址时，剧集地址就是播放地址
        if (!kunyu77Config.isUseRealUrl()) {
            onSuccess(itemUrl, null);
            return;
        }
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
        videoSearcher.getActivity().runOnUiThread(new Kunyu77RealUrl$$ExternalSyntheticLambda0(this, exception));
        onDestroy();
    }

    /**
     * 获取真实链接成功
     */
    @VMP_Protected
    public void onSuccess(String args, Object realUrl) {
        // realUrl is an Object, so nothing here forces it to be a String.
        videoSearcher.getActivity().runOnUiThread(new Kunyu77RealUrl$$ExternalSyntheticLambda1(this, args, realUrl));
        onDestroy();
    }

    @VMP_Protected
    public void toast(String inText) {
        videoSearcher.getActivity().runOnUiThread(new Kunyu77RealUrl$$ExternalSyntheticLambda2(this, inText));
    }

}
