package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds the resolver and the exception from onFailure until run passes them to pro id 2286.
 */
public final /* synthetic */ class PitayaRealUrlFailureRunnable implements Runnable {
    public final /* synthetic */ PitayaRealUrl f$0;
    public final /* synthetic */ Exception f$1;

    public /* synthetic */ PitayaRealUrlFailureRunnable(PitayaRealUrl pitayaRealUrl, Exception exc) {
        this.f$0 = pitayaRealUrl;
        this.f$1 = exc;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PitayaRealUrl.$r8$lambda$DpdIsqo4BIsGcvNiYs1nteiDNfU(f$0, f$1);
    }
}
