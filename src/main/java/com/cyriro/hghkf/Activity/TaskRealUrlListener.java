package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Each instance is bound to one analysis task. Reuse it only for that task's result.
 */
@SuppressWarnings("all")
class TaskRealUrlListener implements OnRealUrlEventListener {
    final VideoAnalysisTask videoAnalysisTask;
    final PresentationActivity outer;

    TaskRealUrlListener(PresentationActivity outer, VideoAnalysisTask videoAnalysisTask) {
        this.outer = outer;
        this.videoAnalysisTask = videoAnalysisTask;
    }

    @VMP_Protected
    @Override
    public void onSuccess(String url, Object object) {
        // 取得的是网页：交给批量下载的嗅探器
        videoAnalysisTask.setTaskUrl(url);
        outer.batchSnifferEvent();
        PresentationActivity.getBatchSniffer(outer).sniff(videoAnalysisTask);
    }

    @VMP_Protected
    @Override
    public void onFailure(Exception error) {
        outer.batchTaskDone(null);
    }
}
