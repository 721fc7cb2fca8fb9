package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * A listener with three callbacks, each under a separate id. It holds only the activity.
 */
@SuppressWarnings("all")
class SniffListener implements VideoAnalysisListener {
    final PresentationActivity outer;

    SniffListener(PresentationActivity outer) {this.outer = outer;}

    @VMP_Protected
    @Override
    public void sniffOut(VideoAnalysisOut sniffOut) {
        pro.VmVoid(1624, new Object[]{this, sniffOut});
    }

    @VMP_Protected
    @Override
    public void onReceivedError(String msg) {
        pro.VmVoid(1623, new Object[]{this, msg});
    }

    @VMP_Protected
    @Override
    public void onOneTaskLoadFinish() {
        pro.VmVoid(1622, new Object[]{this});
    }
}
