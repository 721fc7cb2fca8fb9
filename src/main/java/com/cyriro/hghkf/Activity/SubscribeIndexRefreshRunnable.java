/*
 * Runnable that, when run, calls the static SubscribeIndexActivity.runConfigurationChanged with
 * the index activity captured at construction, so that call can be queued and made at a later
 * point.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable holding the activity in memory; run passes only the activity, so the activity is reached
 * through that field.
 */
public final/* synthetic */ class SubscribeIndexRefreshRunnable implements Runnable {
    public final/* synthetic */ SubscribeIndexActivity activity;

    public /* synthetic */ SubscribeIndexRefreshRunnable(SubscribeIndexActivity subscribeIndexActivity) {
        super();
        this.activity = subscribeIndexActivity;
    }

    @Override
    @VMP_Protected
    public final void run() {
        {
            // Takes no other arguments; everything the handler needs must be reachable from the
            // activity.
            SubscribeIndexActivity.runConfigurationChanged(activity);
            ;
            return;
        }
    }
}
