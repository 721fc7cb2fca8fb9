/*
 * Runnable that holds one NaiFeiLogin.MyWebViewClient and, when run, passes itself to pro.VmVoid
 * with the number 1878, which is all its run method does.
 */
package com.cyriro.hghkf.VideoSearcher.NaiFei;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class MyWebViewClientRunnableB implements Runnable {
    public final /* synthetic */ NaiFeiLogin.MyWebViewClient client;

    public /* synthetic */ MyWebViewClientRunnableB(NaiFeiLogin.MyWebViewClient myWebViewClient) {
        this.client = myWebViewClient;
    }

    @Override
    @VMP_Protected
    public final void run() {
        pro.VmVoid(1878, new Object[]{this});
    }
}
