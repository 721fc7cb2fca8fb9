package com.cyriro.hghkf.VideoAnalyser;

import android.webkit.WebResourceRequest;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class LoadUrlTimerTask extends TimerTask {
    final VideoAnalyser.AgentWebWebViewClient owner;
    final String loadUrl;
    final WebResourceRequest request;
    LoadUrlTimerTask(VideoAnalyser.AgentWebWebViewClient owner, String loadUrl, WebResourceRequest request) {
        super();
        this.owner = owner;
        this.loadUrl = loadUrl;
        this.request = request;
    }
    @Override
    @VMP_Protected
    public void run() {
        pro.VmVoid(895, new Object[]{this});
    }
}
