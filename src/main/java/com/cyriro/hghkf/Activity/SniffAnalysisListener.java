package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * customData is typed as Object, so its shape is not checked at compile time. The analyser is held
 * for as long as this listener is.
 */
@SuppressWarnings("all")
class SniffAnalysisListener implements VideoAnalysisListener {
    final RealUrlPlayListener outer;
    final Object customData;
    final VideoAnalyser videoAnalyser;

    SniffAnalysisListener(RealUrlPlayListener outer, Object customData, VideoAnalyser videoAnalyser) {
        this.outer = outer;
        this.customData = customData;
        this.videoAnalyser = videoAnalyser;
    }

    @VMP_Protected
    @Override
    public void sniffOut(VideoAnalysisOut sniffOut) {
        pro.VmVoid(2685, new Object[]{this, sniffOut});
    }

    @VMP_Protected
    @Override
    public void onReceivedError(String msg) {
        pro.VmVoid(2684, new Object[]{this, msg});
    }

    @VMP_Protected
    @Override
    public void onOneTaskLoadFinish() {
        pro.VmVoid(2683, new Object[]{this});
    }
}
