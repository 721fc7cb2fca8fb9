package com.cyriro.hghkf.VideoSearcher;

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
        pro.VmVoid(285, new Object[]{this});
    }

    // Body of the task posted from run
    @VMP_Protected
    private void runPage(WebView webView, String s) {
        pro.VmVoid(284, new Object[]{this, webView, s});
    }
}
