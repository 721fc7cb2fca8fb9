/*
 * Defers a toast for a VideoSearcher. run passes the searcher and message to the static
 * VideoSearcher.dispatchToast, on whichever thread runs it.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds a searcher and a text.
 */
public final class VideoSearcherToastRunnable implements Runnable{

    public final VideoSearcher videoSearcher;
    public final String message;

    public VideoSearcherToastRunnable(VideoSearcher searcher, String text){
        videoSearcher=searcher;
        message=text;
    }
    @Override
    public final @VMP_Protected void run() {
        VideoSearcher.dispatchToast(videoSearcher, message);
    }
}
