package com.cyriro.hghkf.VideoSearcher.WebPage;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Fetches the item page for one WebPageMatchTask and reports to onGetItemListener.
 */
public class WebPageGetItem extends EventThread {
    private static final String TAG = "WebPageGetItem";
    private final VideoSearcher videoSearcher;
    private final WebPageConfig webPageConfig;
    private final int itemWait;
    private WebCodeGetter webCodeGetter;
    private final OnGetItemListener onGetItemListener;
    private final WebPageMatchTask webPageMatchTask;

    public WebPageGetItem(VideoSearcher videoSearcher, WebPageMatchTask webPageMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.webPageMatchTask = webPageMatchTask;
        this.onGetItemListener = onGetItemListener;
        // The config is found by the task's source name and cast to WebPageConfig. A config of
        // another type throws ClassCastException. A null lookup fails on the next line.
        this.webPageConfig = ((WebPageConfig) videoSearcher.getSearchConfig(webPageMatchTask.getShowSourceName()));
        // The wait time is read once here. Later changes to the config's "itemWait" value do not
        // affect this instance.
        this.itemWait = this.webPageConfig.getWaitTime("itemWait");
    }

    /**
     * Static entry for posting fetched page text. The target task is passed in explicitly.
     */
    @VMP_Protected
    public static void staticPostItem(WebPageGetItem task, final String html) {
        pro.VmVoid(40, new Object[]{task, html});
    }

    @VMP_Protected
    private void postEventStart(final String url) {
        pro.VmVoid(41, new Object[]{this, url});
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(42, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(43, new Object[]{this, webCodeFailureMessage});
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(44, new Object[]{this, webCodeSuccessMessage});
    }

    @VMP_Protected
    public String getItemUrl() {
        return (String) pro.VmObject(45, new Object[]{this});
    }
}
