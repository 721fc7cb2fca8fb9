/*
 * Lets a request seen on a background thread tell the page client, on the UI thread, to treat the
 * page as loaded.
 */
package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PageFinishedRunnable implements Runnable {
    public final VideoAnalyser.AgentWebWebViewClient client;
    public PageFinishedRunnable(VideoAnalyser.AgentWebWebViewClient client) {
        this.client = client;
    }
    @Override
    @VMP_Protected
    public final void run() {
        client.checkPageFinished();
    }
}
