/*
 * Wraps one loadRequest call on a VideoAnalyser.AgentWebWebViewClient as a Runnable. The url and
 * request captured at construction are used whenever a handler or thread later runs it.
 */
package com.cyriro.hghkf.VideoAnalyser;

import android.webkit.WebResourceRequest;

import ekan.pro;

import unnamed.VMP_Protected;

public final class LoadRequestRunnable implements Runnable {
    public final VideoAnalyser.AgentWebWebViewClient client;
    public final String url;
    public final WebResourceRequest request;
    public LoadRequestRunnable(VideoAnalyser.AgentWebWebViewClient client, String url, WebResourceRequest request) {
        this.client = client;
        this.url = url;
        this.request = request;
    }
    @Override
    @VMP_Protected
    public final void run() {
        client.loadRequest(url, request);
    }
}
