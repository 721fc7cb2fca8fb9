/*
 * Runnable that holds one NaiFeiLogin.MyWebViewClient and, when run, passes itself to pro.VmVoid
 * with the number 1918, which is all its run method does.
 */
package com.cyriro.hghkf.VideoSearcher.NaiFei;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class MyWebViewClientRunnableA implements Runnable {
    public final /* synthetic */ NaiFeiLogin.MyWebViewClient client;

    public /* synthetic */ MyWebViewClientRunnableA(NaiFeiLogin.MyWebViewClient myWebViewClient) {
        this.client = myWebViewClient;
    }

    @Override
    @VMP_Protected
    public final void run() {
        pro.VmVoid(1918, new Object[]{this});
    }
}
