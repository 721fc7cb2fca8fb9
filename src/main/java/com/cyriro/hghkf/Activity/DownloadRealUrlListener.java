package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Service.DownloadService;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisTask;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;

import java.util.Map;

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
    final PresentationActivity activity;

    DownloadRealUrlListener(PresentationActivity activity, DownloadService.DownloadBinder downloadBinder, VideoAnalysisTask videoAnalysisTask) {
        this.activity = activity;
        this.downloadBinder = downloadBinder;
        this.videoAnalysisTask = videoAnalysisTask;
    }

    @VMP_Protected
    @Override
    public void onSuccess(String url, Object object) {
        Map<String, String> header = object instanceof Map ? (Map<String, String>) object : null;
        VideoAnalysisTask task = videoAnalysisTask;
        //类型由下载服务探测
        downloadBinder.addDownloadTask(task.getName(), activity.autoMerge(), task.getSource(), task.getItem(), url, null, header, null);
        activity.batchTaskDone(new VideoAnalysisOut(task.getName(), task.getSource(), task.getItem(), task.getTaskOrgUrl(), null, null, url, header, task.getExtra()));
    }

    @VMP_Protected
    @Override
    public void onFailure(Exception error) {
        activity.batchTaskDone(null);
    }
}
