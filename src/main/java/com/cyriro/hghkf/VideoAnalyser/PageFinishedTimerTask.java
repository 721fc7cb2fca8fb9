package com.cyriro.hghkf.VideoAnalyser;

import android.webkit.WebView;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class PageFinishedTimerTask extends TimerTask {
    final VideoAnalyser.AgentWebWebViewClient owner;
    final WebView view;
    final String url;
    PageFinishedTimerTask(VideoAnalyser.AgentWebWebViewClient owner, WebView view, String url) {
        super();
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    @VMP_Protected
    private void handlePageFinished(WebView view, String url) {
        pro.VmVoid(893, new Object[]{this, view, url});
    }

    @Override
    @VMP_Protected
    public void run() {
        pro.VmVoid(894, new Object[]{this});
    }
}
