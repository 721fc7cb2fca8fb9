package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Captures the resolver, the resolved string and the extra object when created. run hands the
 * string and the object back to the resolver.
 */
public final /* synthetic */ class PitayaRealUrlSuccessRunnable implements Runnable {
    public final /* synthetic */ PitayaRealUrl realUrl;
    public final /* synthetic */ String url;
    public final /* synthetic */ Object passData;

    public /* synthetic */ PitayaRealUrlSuccessRunnable(PitayaRealUrl pitayaRealUrl, String url, Object passData) {
        this.realUrl = pitayaRealUrl;
        this.url = url;
        this.passData = passData;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PitayaRealUrl.dispatchSuccess(realUrl, url, passData);
    }
}
