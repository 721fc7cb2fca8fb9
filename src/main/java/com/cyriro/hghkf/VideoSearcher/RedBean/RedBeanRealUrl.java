package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Event thread that resolves the real URL for one RedBeanItemData and reports to
 * onRealUrlEventListener.
 */
public class RedBeanRealUrl extends EventThread {

    private final RedBeanItemData redBeanItemData;
    private final String urlOrId;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;

    public RedBeanRealUrl(RedBeanItemData redBeanItemData, String urlOrId, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        // getContext runs before the fields are assigned, so a null videoSearcher fails here.
        super(videoSearcher.getContext());
        this.redBeanItemData = redBeanItemData;
        this.urlOrId = urlOrId;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    /**
     * The static entry points take the instance as their first argument. Their arguments match the
     * fields of RedBeanFailureRunnable and RedBeanSuccessRunnable.
     */
    @VMP_Protected
    public static void postFailure(RedBeanRealUrl redBeanRealUrl, Exception e) {
        pro.VmVoid(921, new Object[]{redBeanRealUrl, e});
    }

    /**
     * bloat is passed on as given, with no type check.
     */
    @VMP_Protected
    public static void postSuccess(RedBeanRealUrl redBeanRealUrl, String realUrl, Object bloat) {
        pro.VmVoid(922, new Object[]{redBeanRealUrl, realUrl, bloat});
    }

    @VMP_Protected
    private void handleFailure(Exception e) {
        pro.VmVoid(923, new Object[]{this, e});
    }

    @VMP_Protected
    private void handleSuccess(String realUrl, Object bloat) {
        pro.VmVoid(924, new Object[]{this, realUrl, bloat});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(925, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage failureMessage) {
        pro.VmVoid(926, new Object[]{this, failureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage successMessage) {
        pro.VmVoid(927, new Object[]{this, successMessage});
    }

    @VMP_Protected
    public void onFailure(Exception e) {
        pro.VmVoid(928, new Object[]{this, e});
    }

    @VMP_Protected
    public void onSuccess(String realUrl, Object bloat) {
        pro.VmVoid(929, new Object[]{this, realUrl, bloat});
    }
}
