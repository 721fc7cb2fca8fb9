/*
 * Relays the Aliyun prepared callback to AliPlayer.dispatchPrepared for its adapter, which caches
 * the duration, notifies the framework and starts playback.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * prepare complete event
 */
public final class AliPlayerPreparedListener implements IPlayer.OnPreparedListener {
    public final AliPlayer player;

    public AliPlayerPreparedListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onPrepared() {
        AliPlayer.dispatchPrepared(player);
    }
}
