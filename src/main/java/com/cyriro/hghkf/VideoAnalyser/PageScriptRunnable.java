/*
 * Defers PageFinishedTimerTask.handlePageFinished for one web view and url. Both are held in final
 * fields so the call can be posted elsewhere and made later.
 */
package com.cyriro.hghkf.VideoAnalyser;

import android.webkit.WebView;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PageScriptRunnable implements Runnable {
    public final PageFinishedTimerTask task;
    public final WebView view;
    public final String url;
    public PageScriptRunnable(PageFinishedTimerTask task, WebView view, String url) {
        this.task = task;
        this.view = view;
        this.url = url;
    }
    @Override
    @VMP_Protected
    public final void run() {
        task.handlePageFinished(view, url);
    }
}
