/*
 * Forwards the Aliyun end-of-playback callback to AliPlayer.dispatchCompletion for the adapter
 * given at construction, which notifies the framework's completion listener.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * playback complete event
 */
public final class AliPlayerCompletionListener implements IPlayer.OnCompletionListener {
    public final AliPlayer player;

    public AliPlayerCompletionListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onCompletion() {
        AliPlayer.dispatchCompletion(player);
    }
}
