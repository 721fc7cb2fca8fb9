/*
 * Forwards each new video width and height from the Aliyun player to
 * AliPlayer.dispatchVideoSizeChanged, which hands them unchanged to the framework's size-change
 * listener.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Video width and height changes
 */
public final class AliPlayerVideoSizeListener implements IPlayer.OnVideoSizeChangedListener {
    public final AliPlayer player;

    public AliPlayerVideoSizeListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onVideoSizeChanged(int width, int height) {
        AliPlayer.dispatchVideoSizeChanged(player, width, height);
    }
}
