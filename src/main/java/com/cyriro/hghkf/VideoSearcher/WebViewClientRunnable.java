/*
 * Posted by MyWebViewClient.onReceivedError to call reloadAfterError on the UI thread, which gives
 * the login page its single retry.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

public final class WebViewClientRunnable implements Runnable {

    public final ConfigLogin.MyWebViewClient client;

    public WebViewClientRunnable (ConfigLogin.MyWebViewClient client)
    {
        this.client = client;
    }

    @Override
    @VMP_Protected
    public final void run() {
        client.reloadAfterError();
    }
}
