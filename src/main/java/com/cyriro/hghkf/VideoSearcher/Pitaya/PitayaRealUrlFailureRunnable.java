package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds the resolver and the exception from onFailure until run hands the exception back to it.
 */
public final /* synthetic */ class PitayaRealUrlFailureRunnable implements Runnable {
    public final /* synthetic */ PitayaRealUrl realUrl;
    public final /* synthetic */ Exception exception;

    public /* synthetic */ PitayaRealUrlFailureRunnable(PitayaRealUrl pitayaRealUrl, Exception exception) {
        this.realUrl = pitayaRealUrl;
        this.exception = exception;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PitayaRealUrl.dispatchFailure(realUrl, exception);
    }
}
