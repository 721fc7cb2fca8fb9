package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanSearcher extends SearchEventThread {

    private static final String TAG = "RedBeanSearcher";
    private final WebCodeSuccessMessage webCodeSuccessMessage;
    private final RedBeanConfig redBeanConfig;

    public RedBeanSearcher(WebCodeSuccessMessage webCodeSuccessMessage, VideoSearcher videoSearcher) {
        // super must come first, so the extra is cast to SearchConfig there and cast again on the
        // next line.
        super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());
        // The extra must be a RedBeanConfig. Any other SearchConfig passes super and then throws
        // ClassCastException here.
        redBeanConfig = (RedBeanConfig) webCodeSuccessMessage.getExtra();
        this.webCodeSuccessMessage = webCodeSuccessMessage;
    }

    @Override
    @VMP_Protected
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(1680, new Object[]{this, webCodeGetter});
    }

    @Override
    @VMP_Protected
    protected void getCodeFailure(WebCodeFailureMessage codeFailureMessage) {
        pro.VmVoid(1681, new Object[]{this, codeFailureMessage});
    }

    @Override
    @VMP_Protected
    protected void getCodeSuccess(WebCodeSuccessMessage codeSuccessMessage) {
        pro.VmVoid(1682, new Object[]{this, codeSuccessMessage});
    }
}
