/*
 * Passes view clicks to PlayerActivityOtherPlayerOpener.onClick, which reads the current link and
 * title from the activity and starts the open-with flow.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * One instance can serve many views, and the clicked view arrives as the argument.
 */
public final class PlayerActivityOtherPlayerClickListener implements View.OnClickListener {
    public final PlayerActivityOtherPlayerOpener owner;

    public PlayerActivityOtherPlayerClickListener(PlayerActivityOtherPlayerOpener owner) {
        this.owner = owner;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        // The view is forwarded, but the opener's onClick never reads it.
        owner.onClick(view);
    }
}
