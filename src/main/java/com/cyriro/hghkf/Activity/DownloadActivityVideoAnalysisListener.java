/*
 * Receives sniffing callbacks for manual downloads in DownloadActivity. Errors and "no video
 * found" become toasts posted with runOnUiThread. A found video is added as a download task with
 * its name, source, item, URL, type, headers and response, and then the task list is rebuilt on
 * the main thread.
 */
package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;

import ekan.pro;

import unnamed.VMP_Protected;

 class DownloadActivityVideoAnalysisListener implements VideoAnalysisListener {
    @Override
    @VMP_Protected
    public void onReceivedError(String message) {
        downloadActivity.runOnUiThread(() -> Toast.makeText(downloadActivity, "找视频出错：" + message, Toast.LENGTH_SHORT).show());
    }

    @Override
    @VMP_Protected
    public void onOneTaskLoadFinish() {
        //等到时间也没找到视频
        downloadActivity.runOnUiThread(() -> Toast.makeText(downloadActivity, "网页里没有找到视频", Toast.LENGTH_SHORT).show());
    }
    @Override
    @VMP_Protected
    public void sniffOut(VideoAnalysisOut out) {
        //找到的视频加入下载
        downloadActivity.binder.addDownloadTask(out.getName(), downloadActivity.autoMerge(), out.getSource(), out.getItem(),
                out.getSniffOutUrl(), out.getVideoType(), out.getHeader(), out.getResponse());
        downloadActivity.runOnUiThread(downloadActivity::setDownloadingLayout);
    }

     final DownloadActivity downloadActivity;

    DownloadActivityVideoAnalysisListener(DownloadActivity downloadActivity) {
        super();
        this.downloadActivity = downloadActivity;
    }
}
