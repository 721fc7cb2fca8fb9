/*
 * Defers a call to owner.startIntent with the Intent captured at construction, so the launch can
 * be handed around as a Runnable and performed later; it keeps both references and does nothing
 * else.
 */
package com.cyriro.hghkf.Activity;

import android.content.Intent;

import ekan.pro;

import unnamed.VMP_Protected;

public final class PlayerActivityIntentRunnable implements Runnable {
    public final PlayerActivityOtherPlayerOpener owner;
    public final Intent intent;

    public PlayerActivityIntentRunnable(PlayerActivityOtherPlayerOpener owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    @VMP_Protected
    public final void run() {
        owner.startIntent(intent);
    }
}
