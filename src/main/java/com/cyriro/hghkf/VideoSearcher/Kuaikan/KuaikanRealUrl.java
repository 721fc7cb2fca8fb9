package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class KuaikanRealUrl extends EventThread {
    /**
     * The config is passed in directly rather than looked up by show source name, so no cast can
     * fail here.
     */
    private final KuaikanConfig kuaikanConfig;
    private final String urlOrId;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;

    /**
     * videoSearcher must be non-null: its context is read in the super call, before any field is
     * assigned.
     */
    public KuaikanRealUrl(KuaikanConfig kuaikanConfig, String urlOrId, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        super(videoSearcher.getContext());
        this.kuaikanConfig = kuaikanConfig;
        this.urlOrId = urlOrId;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    /**
     * Each static below takes the instance explicitly, with the same values held by the matching
     * toast, OAID, failure or success class.
     */
    @VMP_Protected
    public static void lambdaToast(KuaikanRealUrl realUrl, String text) {
        pro.VmVoid(1705, new Object[]{realUrl, text});
    }

    /**
     * Carries the WebCodeGetter along with the OAID, matching the pair held by
     * KuaikanRealUrlOaidCallback.
     */
    @VMP_Protected
    public static void lambdaOnOaid(KuaikanRealUrl realUrl, WebCodeGetter webCodeGetter, String oaid) {
        pro.VmVoid(1706, new Object[]{realUrl, webCodeGetter, oaid});
    }

    @VMP_Protected
    public static void lambdaOnFailure(KuaikanRealUrl realUrl, Exception e) {
        pro.VmVoid(1707, new Object[]{realUrl, e});
    }

    @VMP_Protected
    public static void lambdaOnSuccess(KuaikanRealUrl realUrl, String itemId, Object data) {
        pro.VmVoid(1708, new Object[]{realUrl, itemId, data});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(1713, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    private void onEventStartOaid(WebCodeGetter webCodeGetter, String oaid) {
        pro.VmVoid(1709, new Object[]{this, webCodeGetter, oaid});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(1715, new Object[]{this, webCodeSuccessMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(1714, new Object[]{this, webCodeFailureMessage});
    }

    /**
     * handleFailure and handleSuccess are private; onFailure and onSuccess below are the public
     * entries with the same parameters.
     */
    @VMP_Protected
    private void handleFailure(final Exception e) {
        pro.VmVoid(1710, new Object[]{this, e});
    }

    @VMP_Protected
    private void handleSuccess(final String itemId, final Object data) {
        pro.VmVoid(1711, new Object[]{this, itemId, data});
    }

    @VMP_Protected
    public void onFailure(Exception e) {
        pro.VmVoid(1716, new Object[]{this, e});
    }

    @VMP_Protected
    public void onSuccess(String itemId, Object data) {
        pro.VmVoid(1717, new Object[]{this, itemId, data});
    }

    @VMP_Protected
    private void onToast(String str) {
        pro.VmVoid(1712, new Object[]{this, str});
    }

    @VMP_Protected
    public void toast(String str) {
        pro.VmVoid(1718, new Object[]{this, str});
    }
}
