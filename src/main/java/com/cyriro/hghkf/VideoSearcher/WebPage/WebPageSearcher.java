package com.cyriro.hghkf.VideoSearcher.WebPage;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;
import com.cyriro.hghkf.VideoSearcher.SearchEventThread;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Parses one fetched search-result page using the WebPageConfig carried in the message.
 */
public class WebPageSearcher extends SearchEventThread {
    private final WebPageConfig webPageConfig;
    private final VideoSearcher videoSearcher;
    private final WebCodeSuccessMessage webCodeSuccessMessage;
    private WebCodeGetter webCodeGetter;

    public WebPageSearcher(
            WebCodeSuccessMessage webCodeSuccessMessage,
            VideoSearcher videoSearcher
    ) {
        // The message extra must be both a SearchConfig and a WebPageConfig. Otherwise a cast
        // throws ClassCastException before any field is set.
        super(videoSearcher, (SearchConfig) webCodeSuccessMessage.getExtra());
        this.webCodeSuccessMessage = webCodeSuccessMessage;
        webPageConfig = (WebPageConfig) webCodeSuccessMessage.getExtra();
        this.videoSearcher = videoSearcher;
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(287, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        pro.VmVoid(288, new Object[]{this, webCodeFailureMessage});
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage1) {
        pro.VmVoid(289, new Object[]{this, webCodeSuccessMessage1});
    }
}
