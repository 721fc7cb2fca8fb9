package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Both strings are bound once, so running the same instance twice uses identical values.
 */
public final class PlayerActivityStringsRunnable implements Runnable {
    public final PlayerActivityIntentCallback owner;
    public final String string0;
    public final String string1;

    public PlayerActivityStringsRunnable(PlayerActivityIntentCallback owner, String string0, String string1) {
        this.owner = owner;
        this.string0 = string0;
        this.string1 = string1;
    }

    @Override
    @VMP_Protected
    public final void run() {
        owner.openWith(string0, string1);
    }
}
