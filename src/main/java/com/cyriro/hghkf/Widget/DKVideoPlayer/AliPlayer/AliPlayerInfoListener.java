/*
 * Passes every Aliyun info callback to AliPlayer.dispatchInfo for the adapter it was built with,
 * where the current and buffered position codes update cached values.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Information event
 */
public final class AliPlayerInfoListener implements IPlayer.OnInfoListener {
    public final AliPlayer player;

    public AliPlayerInfoListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onInfo(InfoBean info) {
        AliPlayer.dispatchInfo(player, info);
    }
}
