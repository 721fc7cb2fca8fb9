package com.cyriro.hghkf.VideoSearcher.Kunyu77;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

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
        pro.VmVoid(3162, new Object[]{kunyu77RealUrl, exception});
    }

    @VMP_Protected
    public static void $r8$lambda$MzTEcvLKZmQmU6eYydNopQwhUgE(Kunyu77RealUrl kunyu77RealUrl, String args, Object realUrl) {
        pro.VmVoid(3163, new Object[]{kunyu77RealUrl, args, realUrl});
    }

    @VMP_Protected
    public static void $r8$lambda$aU83Jxb4GnZrQoKtUAAMLnIDurA(Kunyu77RealUrl kunyu77RealUrl, String inText) {
        pro.VmVoid(3164, new Object[]{kunyu77RealUrl, inText});
    }

    @VMP_Protected
    private void _lambda$onFailure$2(Exception exception) {
        pro.VmVoid(3165, new Object[]{this, exception});
    }

    @VMP_Protected
    private void _lambda$onSuccess$1(String args, Object realUrl) {
        pro.VmVoid(3166, new Object[]{this, args, realUrl});
    }

    @VMP_Protected
    private void _lambda$toast$0(String inText) {
        pro.VmVoid(3167, new Object[]{this, inText});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(3168, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        pro.VmVoid(3169, new Object[]{this, failureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        pro.VmVoid(3170, new Object[]{this, successMessage});
    }

    /**
     * 获取真实链接失败
     * @param exception 失败原因
     */
    @VMP_Protected
    public void onFailure(Exception exception) {
        pro.VmVoid(3171, new Object[]{this, exception});
    }

    /**
     * 获取真实链接成功
     */
    @VMP_Protected
    public void onSuccess(String args, Object realUrl) {
        // realUrl is an Object, so nothing here forces it to be a String.
        pro.VmVoid(3172, new Object[]{this, args, realUrl});
    }

    @VMP_Protected
    public void toast(String inText) {
        pro.VmVoid(3173, new Object[]{this, inText});
    }

}
