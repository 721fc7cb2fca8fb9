package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Captures the getter and the message when created, so the text is fixed even if run later.
 */
public final /* synthetic */ class PitayaGetItemToastRunnable implements Runnable {
    public final /* synthetic */ PitayaGetItem f$0;
    public final /* synthetic */ String f$1;

    public /* synthetic */ PitayaGetItemToastRunnable(PitayaGetItem pitayaGetItem, String str) {
        this.f$0 = pitayaGetItem;
        this.f$1 = str;
    }

    @Override
    @VMP_Protected
    public final void run() {
        PitayaGetItem.$r8$lambda$e41p3ZNW2kYx29QYS0rbtOdg47M(f$0, f$1);
    }
}
