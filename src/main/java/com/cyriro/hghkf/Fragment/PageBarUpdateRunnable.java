package com.cyriro.hghkf.Fragment;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable holding one MainFragment in final f$0. It keeps that instance reachable until it runs.
 */
public final class MainFragment$$ExternalSyntheticLambda0 implements Runnable {
    public final MainFragment f$0;

    public MainFragment$$ExternalSyntheticLambda0(MainFragment mainFragment) {
        this.f$0 = mainFragment;
    }
@Override
@VMP_Protected
    public final void run() {
        f$0.updatePageBar();
    }
}
