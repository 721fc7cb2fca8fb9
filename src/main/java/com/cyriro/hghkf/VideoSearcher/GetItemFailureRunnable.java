package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable pairs a listener with the exception it should receive.
 */
public final class VideoSearcher$$ExternalSyntheticLambda5 implements Runnable{
    public final OnGetItemListener f$0;
    public final Exception f$1;

    public VideoSearcher$$ExternalSyntheticLambda5(OnGetItemListener listener, Exception e){
        f$0=listener;
        f$1=e;
    }
    @Override
    public final @VMP_Protected void run() {
        // The body gets both values from f$0 and f$1.
        VideoSearcher._lambda$onFailure$3(f$0, f$1);
    }
}
