/*
 * Passes each Aliyun state change to AliPlayer.dispatchStateChanged for its adapter, which sets
 * the cached playing flag to true only for the started state.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Player state change
 */
public final class AliPlayerStateListener implements IPlayer.OnStateChangedListener {
    public final AliPlayer player;

    public AliPlayerStateListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onStateChanged(int newState) {
        AliPlayer.dispatchStateChanged(player, newState);
    }
}
