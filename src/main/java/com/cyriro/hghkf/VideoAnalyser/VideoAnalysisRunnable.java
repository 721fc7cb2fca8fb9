/*
 * Carries one task to the UI thread, where handleTask checks that the task is still current before
 * loading it.
 */
package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public final class VideoAnalysisRunnable implements Runnable {
    public final VideoAnalyser analyser;
    public final VideoAnalysisTask task;
    public VideoAnalysisRunnable(VideoAnalyser analyser, VideoAnalysisTask task) {
        this.analyser = analyser;
        this.task = task;
    }
    @Override
    @VMP_Protected
    public final void run() {
        analyser.handleTask(task);
    }
}
