package com.cyriro.hghkf.VideoSearcher.Sniffer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable that holds a SnifferVideoRealUrl and an Exception. Their shape matches postFailure(e),
 * so they can be run later.
 */
public final /* synthetic */ class SnifferVideoRealUrl$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ SnifferVideoRealUrl f$0;
    public final /* synthetic */ Exception f$1;

    public /* synthetic */ SnifferVideoRealUrl$$ExternalSyntheticLambda1(SnifferVideoRealUrl snifferVideoRealUrl, Exception exc) {
        this.f$0 = snifferVideoRealUrl;
        this.f$1 = exc;
    }

    @Override
    @VMP_Protected
    public final void run() {
        f$0.onFailure(f$1);
    }
}
