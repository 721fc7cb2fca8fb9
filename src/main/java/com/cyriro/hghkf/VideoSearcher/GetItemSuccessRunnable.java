package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable pairs a listener with the item data delivered to it.
 */
public final class VideoSearcher$$ExternalSyntheticLambda2 implements Runnable{

    public final OnGetItemListener f$0;
    public final VideoItemData f$1;

    public VideoSearcher$$ExternalSyntheticLambda2(OnGetItemListener listener, VideoItemData data){
        f$0=listener;
        f$1=data;
    }
    @Override
    public final @VMP_Protected void run() {
        // The body reads the listener and data from f$0 and f$1. Only this object is passed.
        VideoSearcher._lambda$onSuccess$2(f$0, f$1);
    }

}
