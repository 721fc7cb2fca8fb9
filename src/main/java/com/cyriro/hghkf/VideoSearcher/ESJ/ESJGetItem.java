package com.cyriro.hghkf.VideoSearcher.ESJ;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class ESJGetItem extends EventThread {
    private static final String TAG = "OatmealGetItem";
    private final ESJMatchTask matchTask;
    private final ESJConfig liteAppleConfig;
    private VideoSearcher videoSearcher;
    private final OnGetItemListener onGetItemListener;

    /**
     * videoSearcher must be non-null: its context is read in the super call, before any field is
     * assigned.
     */
    public ESJGetItem(VideoSearcher videoSearcher, ESJMatchTask matchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.matchTask = matchTask;
        this.onGetItemListener = onGetItemListener;
        // The match task's show source name must already be set, because it selects which config
        // this item uses.
        String showSourceName = matchTask.getShowSourceName();
        // The cast throws ClassCastException if the config registered under that name is not an
        // ESJConfig.
        liteAppleConfig = (ESJConfig) videoSearcher.getSearchConfig(showSourceName);
    }

    /**
     * Static and given the item explicitly, taking the same pair of values that
     * ESJGetItemToastTask holds.
     */
    @VMP_Protected
    public static void lambdaToast(ESJGetItem getItem, String text) {
        pro.VmVoid(2574, new Object[]{getItem, text});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(2576, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(2578, new Object[]{this, webCodeSuccessMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(2577, new Object[]{this, webCodeFailureMessage});
    }

    /**
     * Public entry for messages; toastOnMain below is the private counterpart.
     */
    @VMP_Protected
    public void toast(String str) {
        pro.VmVoid(2579, new Object[]{this, str});
    }

    @VMP_Protected
    private void toastOnMain(String str) {
        pro.VmVoid(2575, new Object[]{this, str});
    }

}
