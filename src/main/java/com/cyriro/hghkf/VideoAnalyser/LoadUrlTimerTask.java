/*
 * Waits on a Timer thread, then hands a deferred page reload back to the main looper. The reload
 * carries the target link and the original request it came from.
 */
package com.cyriro.hghkf.VideoAnalyser;

import android.os.Handler;
import android.os.Looper;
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
    /**
     * A TimerTask runs on the Timer's own thread, while WebView calls must be made on the UI
     * thread, so the work is posted to the main looper instead of being run here.
     */
    @Override
    @VMP_Protected
    public void run() {
        //回到界面线程重新打开链接
        new Handler(Looper.getMainLooper()).post(new LoadRequestRunnable(owner, loadUrl, request));
    }
}
