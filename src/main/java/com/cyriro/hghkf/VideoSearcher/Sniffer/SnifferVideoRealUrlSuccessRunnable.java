package com.cyriro.hghkf.VideoSearcher.Sniffer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable that holds a SnifferVideoRealUrl, a string and an object. Their shape matches
 * postSuccess(url, playPot), so they can be handed over to run later.
 */
public final /* synthetic */ class SnifferVideoRealUrl$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ SnifferVideoRealUrl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ Object f$2;

    public /* synthetic */ SnifferVideoRealUrl$$ExternalSyntheticLambda0(SnifferVideoRealUrl snifferVideoRealUrl, String str, Object obj) {
        this.f$0 = snifferVideoRealUrl;
        this.f$1 = str;
        this.f$2 = obj;
    }

    @Override
    @VMP_Protected
    public final void run() {
        f$0.onSuccess(f$1, f$2);
    }
}
