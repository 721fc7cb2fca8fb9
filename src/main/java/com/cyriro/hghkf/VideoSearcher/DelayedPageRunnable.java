/*
 * Carries a WebView and URL from DelayedPageTask to the main-thread Handler and calls
 * DelayedPageTask.runPage there, which passes them back to MyWebViewClient.onPageFinished.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.webkit.WebView;

import ekan.pro;

import unnamed.VMP_Protected;

public final class DelayedPageRunnable implements Runnable {

    public final DelayedPageTask task;

    public final WebView view;

    public final String url;

    public DelayedPageRunnable (DelayedPageTask task,
                                WebView view, String url)
    {
        this.task = task;
        this.view = view;
        this.url = url;
    }

    @Override
    @VMP_Protected
    public final void run() {
        task.runPage(view, url);
    }
}
