package com.cyriro.hghkf.VideoSearcher;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * This Runnable holds a searcher and a match task. Both are final and fixed at construction.
 */
public final class VideoSearcher$$ExternalSyntheticLambda3 implements Runnable{
    public final VideoSearcher f$0;
    public final VideoMatchTask f$1;

    public VideoSearcher$$ExternalSyntheticLambda3(VideoSearcher searcher, VideoMatchTask task){
        f$0=searcher;
        f$1=task;
    }
    @Override
    public final @VMP_Protected void run() {
        // Only this holder is handed over, so the task reaches the body through f$1.
        VideoSearcher.$r8$lambda$kDn_eQ36yxgr_cpugWrwwoxbWuM(f$0, f$1);
    }
}
