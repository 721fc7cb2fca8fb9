package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds a searcher and a text.
 */
public final class VideoSearcher$$ExternalSyntheticLambda0 implements Runnable{

    public final VideoSearcher f$0;
    public final String f$1;

    public VideoSearcher$$ExternalSyntheticLambda0(VideoSearcher searcher, String text){
        f$0=searcher;
        f$1=text;
    }
    @Override
    public final @VMP_Protected void run() {
        // Only this holder is passed, so the captured values reach the body solely through f$0 and
        // f$1.
        VideoSearcher.$r8$lambda$ijwGEXDRY38HKOEmlCJtzSBOBy4(f$0, f$1);
    }
}
