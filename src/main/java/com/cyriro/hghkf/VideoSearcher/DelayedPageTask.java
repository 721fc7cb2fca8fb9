/*
 * Timer task that MyWebViewClient.onPageFinished schedules after waitTime milliseconds. The timer
 * runs it on its own thread, so run posts a DelayedPageRunnable to the main Looper, which calls
 * runPage. runPage calls onPageFinished again; waitTime is 0 by then, so that call saves the
 * cookies and ends the login.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import ekan.pro;

import java.util.TimerTask;

import unnamed.VMP_Protected;

class DelayedPageTask extends TimerTask
{

    final ConfigLogin.MyWebViewClient client;

    final WebView view;

    final String url;

    DelayedPageTask (ConfigLogin.MyWebViewClient client, WebView view, String url)
    {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    @VMP_Protected
    public void run() {
        // 回到主线程处理页面
        new Handler(Looper.getMainLooper()).post(new DelayedPageRunnable(this, view, url));
    }

    // Body of the task posted from run
    @VMP_Protected
    void runPage(WebView webView, String s) {
        client.onPageFinished(webView, s);
    }
}
