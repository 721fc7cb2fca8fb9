/*
 * Carries a play link and a title from PlayerActivityOtherPlayerOpener.onClick to its openWith, so
 * building the intent happens on the UI thread through runOnUiThread.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Both strings are bound once, so running the same instance twice uses identical values.
 */
public final class PlayerActivityOpenWithRunnable implements Runnable {
    public final PlayerActivityOtherPlayerOpener owner;
    public final String url;
    public final String title;

    public PlayerActivityOpenWithRunnable(PlayerActivityOtherPlayerOpener owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    @Override
    @VMP_Protected
    public final void run() {
        // Null handling belongs to openWith: a null url makes it return before any intent is
        // built.
        owner.openWith(url, title);
    }
}
