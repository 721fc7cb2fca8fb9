/*
 * Hands each Aliyun error callback, with its ErrorInfo, to AliPlayer.dispatchError for the adapter
 * given at construction; the adapter reports only that an error occurred.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * error event
 */
public final class AliPlayerErrorListener implements IPlayer.OnErrorListener {
    public final AliPlayer player;

    public AliPlayerErrorListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public final void onError(ErrorInfo errorInfo) {
        AliPlayer.dispatchError(player, errorInfo);
    }
}
