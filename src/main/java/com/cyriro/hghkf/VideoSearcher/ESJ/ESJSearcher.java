package com.cyriro.hghkf.VideoSearcher.ESJ;

import com.cyriro.hghkf.VideoSearcher.OnSourceEventListener;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class ESJSearcher extends SearchEventThread {

    private static final String TAG = "FeiYuSearcher";
    /**
     * All three fields are final and assigned once in the constructor.
     */
    private final ESJConfig fongYuVideoConfig;
    private final VideoSearcher videoSearcher;
    private final OnSourceEventListener onSourceEventListener;


    public ESJSearcher(ESJConfig fongYuVideoConfig, VideoSearcher videoSearcher) {
        // The superclass receives the searcher first and the config second.
        super(videoSearcher, fongYuVideoConfig);
        this.videoSearcher = videoSearcher;
        this.fongYuVideoConfig = fongYuVideoConfig;
        // The same VideoSearcher instance serves as the source event listener, so VideoSearcher
        // must implement OnSourceEventListener.
        this.onSourceEventListener = videoSearcher;
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(4017, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(final WebCodeSuccessMessage webCodeSuccessMessage) {
        pro.VmVoid(4019, new Object[]{this, webCodeSuccessMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(final WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(4018, new Object[]{this, webCodeFailureMessage});
    }

}
