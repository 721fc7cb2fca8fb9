package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Resolves a playable address for url and reports the result through onRealUrlEventListener.
 */
public class PitayaRealUrl extends EventThread {

    private final String url;

    private final String baseUrl;

    private final VideoSearcher videoSearcher;

    private final OnRealUrlEventListener onRealUrlEventListener;

    public PitayaRealUrl(String url, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        super(videoSearcher.getContext());
        this.url = url;
        this.baseUrl = url.replace("index.m3u8", "");

        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    @VMP_Protected
    public static void $r8$lambda$CWrAEGRlT0rmvifYqmsoPCHs3Gs(PitayaRealUrl url, String s, Object o) {
        pro.VmVoid(1926, new Object[]{url, s, o});
    }

    @VMP_Protected
    public static void $r8$lambda$DpdIsqo4BIsGcvNiYs1nteiDNfU(PitayaRealUrl url, Exception e) {
        pro.VmVoid(1927, new Object[]{url, e});
    }

    @VMP_Protected
    private void _lambda$onFailure$1(Exception e) {
        pro.VmVoid(1928, new Object[]{this, e});
    }

    @VMP_Protected
    private void _lambda$onSuccess$0(String s, Object o) {
        pro.VmVoid(1929, new Object[]{this, s, o});
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(1930, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage message) {
        pro.VmVoid(1931, new Object[]{this, message});
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        pro.VmVoid(1932, new Object[]{this, message});
    }

    /**
     * PitayaRealUrlFailureRunnable captures the exception so it can be passed on later.
     */
    @VMP_Protected
    public void onFailure(Exception exception) {
        pro.VmVoid(1933, new Object[]{this, exception});
    }

    /**
     * PitayaRealUrlSuccessRunnable captures both arguments so they can be passed on later.
     */
    @VMP_Protected
    public void onSuccess(String url, Object extra) {
        pro.VmVoid(1934, new Object[]{this, url, extra});
    }
}
