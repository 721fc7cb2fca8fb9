package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;

import ekan.pro;

import unnamed.VMP_Protected;

 /**
  * Analyser callbacks forwarded toward the held activity: an error message, the end of one task,
  * and each sniffed result.
  */
 class DownloadActivityVideoAnalysisListener implements VideoAnalysisListener {
    @Override
    @VMP_Protected
    public void onReceivedError(String message) { pro.VmVoid(594, new Object[]{this, message}); }

    @Override
    @VMP_Protected
    public void onOneTaskLoadFinish() { pro.VmVoid(593, new Object[]{this}); }
    @Override
    @VMP_Protected
    public void sniffOut(VideoAnalysisOut out) { pro.VmVoid(595, new Object[]{this, out}); }

     final DownloadActivity downloadActivity;

    DownloadActivityVideoAnalysisListener(DownloadActivity downloadActivity) {
        super();
        this.downloadActivity = downloadActivity;
    }
}
