/*
 * Defers one VideoSearcher.dispatchFind call for a match task. The searcher and task fixed at
 * construction are used whenever a handler or thread later runs the runnable.
 */
package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds a searcher and a match task. Both are final and fixed at construction.
 */
public final class AddOneVideoRunnable implements Runnable{
    public final VideoSearcher videoSearcher;
    public final VideoMatchTask matchTask;

    public AddOneVideoRunnable(VideoSearcher searcher, VideoMatchTask task){
        videoSearcher=searcher;
        matchTask=task;
    }
    @Override
    public final @VMP_Protected void run() {
        VideoSearcher.dispatchFind(videoSearcher, matchTask);
    }
}
