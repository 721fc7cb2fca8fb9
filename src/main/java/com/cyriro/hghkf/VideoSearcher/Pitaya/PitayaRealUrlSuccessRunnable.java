package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Captures the resolver, the resolved string and the extra object when created. run passes them to
 * pro id 2282.
 */
public final /* synthetic */ class PitayaRealUrlSuccessRunnable implements Runnable {
    public final /* synthetic */ PitayaRealUrl f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ Object f$2;

    public /* synthetic */ PitayaRealUrlSuccessRunnable(PitayaRealUrl pitayaRealUrl, String str, Object obj) {
        this.f$0 = pitayaRealUrl;
        this.f$1 = str;
        this.f$2 = obj;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PitayaRealUrl.$r8$lambda$CWrAEGRlT0rmvifYqmsoPCHs3Gs(f$0, f$1, f$2);
    }
}
