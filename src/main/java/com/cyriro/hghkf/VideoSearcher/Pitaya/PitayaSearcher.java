package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A search thread built from an earlier successful fetch. That message's extra must be a
 * PitayaConfig.
 */
public class PitayaSearcher extends SearchEventThread {

    private static final String TAG = "HuoLongGuoSearcher";

    private final WebCodeSuccessMessage webCodeSuccessMessage;

    private final PitayaConfig pitayaConfig;

    public PitayaSearcher(WebCodeSuccessMessage webCodeSuccessMessage, VideoSearcher videoSearcher) {
        // getExtra is cast twice, once to SearchConfig and once to PitayaConfig. Any other type
        // throws ClassCastException before the fields are assigned.
        super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());


        this.pitayaConfig = (PitayaConfig) webCodeSuccessMessage.getExtra();
        this.webCodeSuccessMessage = webCodeSuccessMessage;
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(3152, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage message) {
        pro.VmVoid(3153, new Object[]{this, message});
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        pro.VmVoid(3154, new Object[]{this, message});
    }

}
