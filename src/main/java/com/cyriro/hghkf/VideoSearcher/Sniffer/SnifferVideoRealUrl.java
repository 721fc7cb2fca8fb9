package com.cyriro.hghkf.VideoSearcher.Sniffer;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Resolves a real play URL for one url or id. Results go back through onRealUrlEventListener.
 */
public class SnifferVideoRealUrl extends EventThread {
    private final String urlOrId;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;
    /**
     * No constructor assigns webCodeGetter, so it is null until set later.
     */
    private WebCodeGetter webCodeGetter;

    public SnifferVideoRealUrl(String urlOrId, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        // videoSearcher must be non-null. Its context is read before any field is assigned, so a
        // null throws a NullPointerException here.
        super(videoSearcher.getContext());
        this.urlOrId = urlOrId;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    /**
     * Static form of the failure post. The task is passed in explicitly, so it can be called
     * without an instance receiver.
     */
    @VMP_Protected
    public static void staticPostFailure(SnifferVideoRealUrl task, final Exception e) {
        pro.VmVoid(3580, new Object[]{task, e});
    }

    /**
     * Static form of the success post. It takes the same url and playPot pair as postSuccess.
     */
    @VMP_Protected
    public static void staticPostSuccess(SnifferVideoRealUrl task, final String url, final Object playPot) {
        pro.VmVoid(3581, new Object[]{task, url, playPot});
    }

    @VMP_Protected
    private void postFailure(final Exception e) {
        pro.VmVoid(3582, new Object[]{this, e});
    }

    @VMP_Protected
    private void postSuccess(final String url, final Object playPot) {
        pro.VmVoid(3583, new Object[]{this, url, playPot});
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(3584, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(3585, new Object[]{this, webCodeFailureMessage});
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(3586, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public void onFailure(Exception e) {
        pro.VmVoid(3587, new Object[]{this, e});
    }

    /**
     * playPot is typed as Object and is passed through alongside realUrl unchanged in type.
     */
    @VMP_Protected
    public void onSuccess(String realUrl, Object playPot) {
        pro.VmVoid(3588, new Object[]{this, realUrl, playPot});
    }
}
