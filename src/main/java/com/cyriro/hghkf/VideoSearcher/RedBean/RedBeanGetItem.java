package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Event thread that handles the item step for one RedBeanMatchTask and reports through the given
 * OnGetItemListener.
 */
public class RedBeanGetItem extends EventThread {

    private static final String TAG = "RedBeanGetItem";

    private final VideoSearcher videoSearcher;
    private final RedBeanMatchTask redBeanMatchTask;
    private final RedBeanConfig redBeanConfig;
    private final OnGetItemListener onGetItemListener;

    public RedBeanGetItem(VideoSearcher videoSearcher, RedBeanMatchTask redBeanMatchTask, OnGetItemListener onGetItemListener) {
        // getContext is called before any field is set, so a null videoSearcher throws before the
        // object is built.
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.redBeanMatchTask = redBeanMatchTask;
        this.onGetItemListener = onGetItemListener;
        // The config is looked up by the task's show source name. That name must already be set on
        // the task, and it must map to a RedBeanConfig, or the cast throws ClassCastException.
        redBeanConfig = (RedBeanConfig) videoSearcher.getSearchConfig(redBeanMatchTask.getShowSourceName());
    }

    /**
     * A static form that takes the instance explicitly, so code holding only a reference can reach
     * the toast path.
     */
    @VMP_Protected
    public static void postToast(RedBeanGetItem redBeanGetItem, String message) {
        pro.VmVoid(2807, new Object[]{redBeanGetItem, message});
    }

    @VMP_Protected
    private void showToast(String msg) {
        pro.VmVoid(2808, new Object[]{this, msg});
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(2809, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage codeFailureMessage) {
        pro.VmVoid(2810, new Object[]{this, codeFailureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage codeSuccessMessage) {
        pro.VmVoid(2811, new Object[]{this, codeSuccessMessage});
    }

    @VMP_Protected
    public void toast(String msg) {
        pro.VmVoid(2812, new Object[]{this, msg});
    }

}
