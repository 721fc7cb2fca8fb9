/*
 * Carries a PitayaGetItem and a message from toast onto the UI thread. There, run passes both to
 * the static dispatchToast, which shows them as a short Toast.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

public final /* synthetic */ class PitayaGetItemToastRunnable implements Runnable {
    public final /* synthetic */ PitayaGetItem getItem;
    public final /* synthetic */ String text;

    public /* synthetic */ PitayaGetItemToastRunnable(PitayaGetItem pitayaGetItem, String text) {
        this.getItem = pitayaGetItem;
        this.text = text;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PitayaGetItem.dispatchToast(getItem, text);
    }
}
