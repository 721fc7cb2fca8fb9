/*
 * Registered by AliPlayer.initPlayer as the Aliyun player's audio/video desync listener, keeping
 * the AliPlayer it was built for.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

class AVNotSyncListener implements IPlayer.OnAVNotSyncStatusListener {
    final AliPlayer player;

    AVNotSyncListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public void onAVNotSyncStart(int audioPos) {
    }

    @Override
    @VMP_Protected
    public void onAVNotSyncEnd() {
    }

}
