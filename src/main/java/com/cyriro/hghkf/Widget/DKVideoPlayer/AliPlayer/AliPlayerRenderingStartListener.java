/*
 * Sends the Aliyun rendering-start callback to AliPlayer.dispatchRenderingStart for its adapter,
 * which reports the framework's rendering-start info code.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Render start events.
 */
public final class AliPlayerRenderingStartListener implements IPlayer.OnRenderingStartListener {
    public final AliPlayer player;

    public AliPlayerRenderingStartListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onRenderingStart() {
        AliPlayer.dispatchRenderingStart(player);
    }
}
