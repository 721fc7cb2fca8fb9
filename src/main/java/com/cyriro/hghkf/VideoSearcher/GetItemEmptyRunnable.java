package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds only the listener, with no data or exception.
 */
public final class VideoSearcher$$ExternalSyntheticLambda4 implements Runnable{

    public final OnGetItemListener f$0;

    public VideoSearcher$$ExternalSyntheticLambda4(OnGetItemListener listener){
        f$0=listener;
    }
    @Override
    public final @VMP_Protected void run() {
        // The listener reaches the body only through f$0.
        f$0.onEmpty();
    }
}
