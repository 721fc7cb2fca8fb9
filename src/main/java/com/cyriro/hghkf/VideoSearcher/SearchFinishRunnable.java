package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds only the listener. It keeps no reference to a searcher.
 */
public final class VideoSearcher$$ExternalSyntheticLambda1 implements Runnable{

    public final OnSearchListener f$0;

    public VideoSearcher$$ExternalSyntheticLambda1(OnSearchListener listener){
        f$0=listener;
    }
    @Override
    public final @VMP_Protected void run() {
        // The body gets the listener only through f$0.
        f$0.onFinish();
    }
}
