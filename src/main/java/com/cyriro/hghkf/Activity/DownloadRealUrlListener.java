package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The binder and the task are both captured at construction, so a result always goes to the binder
 * held at that moment.
 */
@SuppressWarnings("all")
class DownloadRealUrlListener implements OnRealUrlEventListener {
    final VideoAnalysisTask videoAnalysisTask;
    final DownloadService.DownloadBinder downloadBinder;
    final PresentationActivity outer;

    DownloadRealUrlListener(PresentationActivity outer, DownloadService.DownloadBinder downloadBinder, VideoAnalysisTask videoAnalysisTask) {
        this.outer = outer;
        this.downloadBinder = downloadBinder;
        this.videoAnalysisTask = videoAnalysisTask;
    }

    @VMP_Protected
    @Override
    public void onSuccess(String url, Object object) {
        pro.VmVoid(1605, new Object[]{this, url, object});
    }

    @VMP_Protected
    @Override
    public void onFailure(Exception error) {
        pro.VmVoid(1604, new Object[]{this, error});
    }
}
