/*
 * Defers a success report to a SnifferVideoRealUrl. run calls onSuccess with the url and
 * pass-through object captured at construction. The object is handed over untouched, so its type
 * is whatever the code that built the runnable chose.
 */
package com.cyriro.hghkf.VideoSearcher.Sniffer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable that holds a SnifferVideoRealUrl, a string and an object. Their shape matches
 * postSuccess(url, passData), so they can be handed over to run later.
 */
public final /* synthetic */ class SnifferVideoRealUrlSuccessRunnable implements Runnable {
    public final /* synthetic */ SnifferVideoRealUrl realUrl;
    public final /* synthetic */ String url;
    public final /* synthetic */ Object passData;

    public /* synthetic */ SnifferVideoRealUrlSuccessRunnable(SnifferVideoRealUrl snifferVideoRealUrl, String url, Object passData) {
        this.realUrl = snifferVideoRealUrl;
        this.url = url;
        this.passData = passData;
    }

    @Override
    @VMP_Protected
    public final void run() {
        realUrl.onSuccess(url, passData);
    }
}
