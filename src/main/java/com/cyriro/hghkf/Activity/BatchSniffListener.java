/*
 * Turns each video found during a batch sniff into a download task on the presentation screen's
 * download binder, passing the activity's autoMerge setting with the result's name, source, item,
 * address, type, header and response. Every finished sniff reports to batchTaskDone: with the
 * result when a video was found, and with null when a task ended without one. Errors only show a
 * short toast.
 */
package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Listens to the batch download's sniffer. It holds only the activity.
 */
@SuppressWarnings("all")
class BatchSniffListener implements VideoAnalysisListener {
    final PresentationActivity outer;

    BatchSniffListener(PresentationActivity outer) {this.outer = outer;}

    @VMP_Protected
    @Override
    public void sniffOut(VideoAnalysisOut sniffOut) {
        outer.downloadBinder.addDownloadTask(sniffOut.getName(), outer.autoMerge(), sniffOut.getSource(), sniffOut.getItem(),
                sniffOut.getSniffOutUrl(), sniffOut.getVideoType(), sniffOut.getHeader(), sniffOut.getResponse());
        outer.batchTaskDone(sniffOut);
    }

    @VMP_Protected
    @Override
    public void onReceivedError(String msg) {
        Toast.makeText(outer, msg, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    @Override
    public void onOneTaskLoadFinish() {
        outer.batchTaskDone(null);
    }
}
