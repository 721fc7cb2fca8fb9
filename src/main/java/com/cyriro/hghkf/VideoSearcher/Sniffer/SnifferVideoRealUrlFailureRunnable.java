/*
 * Defers a failure report to a SnifferVideoRealUrl. run calls its onFailure with the exception
 * captured at construction, on whichever thread or handler runs the runnable.
 */
package com.cyriro.hghkf.VideoSearcher.Sniffer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable that holds a SnifferVideoRealUrl and an Exception. Their shape matches postFailure(e),
 * so they can be run later.
 */
public final /* synthetic */ class SnifferVideoRealUrlFailureRunnable implements Runnable {
    public final /* synthetic */ SnifferVideoRealUrl realUrl;
    public final /* synthetic */ Exception exception;

    public /* synthetic */ SnifferVideoRealUrlFailureRunnable(SnifferVideoRealUrl snifferVideoRealUrl, Exception exception) {
        this.realUrl = snifferVideoRealUrl;
        this.exception = exception;
    }

    @Override
    @VMP_Protected
    public final void run() {
        realUrl.onFailure(exception);
    }
}
