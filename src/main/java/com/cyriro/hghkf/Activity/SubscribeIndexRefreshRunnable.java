package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable holding the activity in f$0; run passes only the lambda, so the activity is reached
 * through that field.
 */
public final/* synthetic */ class SubscribeIndexActivity$$ExternalSyntheticLambda1 implements Runnable {
    public final/* synthetic */ SubscribeIndexActivity f$0;

    public /* synthetic */ SubscribeIndexActivity$$ExternalSyntheticLambda1(SubscribeIndexActivity subscribeIndexActivity) {
        super();
        this.f$0 = subscribeIndexActivity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        {
            SubscribeIndexActivity.runConfigurationChanged(f$0);
            ;
            return;
        }
    }
}
