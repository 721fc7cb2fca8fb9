/*
 * Posts a failure to an OnRealUrlEventListener later. run always passes null to onFailure, so the
 * listener gets no exception object from it.
 */
package com.cyriro.hghkf.VideoAnalyser;

import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;

import ekan.pro;

import unnamed.VMP_Protected;

public final class RealUrlFailureRunnable implements Runnable {
    public final OnRealUrlEventListener owner;
    public RealUrlFailureRunnable(OnRealUrlEventListener owner) {
        this.owner = owner;
    }
    @Override
    @VMP_Protected
    public final void run() {
    	owner.onFailure(null);
    }
}
