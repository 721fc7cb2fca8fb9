package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Package-private, unlike the other listeners, so only classes in this package can create it. The
 * player field is package-private too.
 */
class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {
    final AliPlayer player;

    LoadingStatusListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public void onLoadingBegin() {
        pro.VmVoid(4024, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onLoadingProgress(int percent, float kbps) {
        // percent is boxed to Integer and kbps to Float, in declared order after this listener.
        pro.VmVoid(4026, new Object[]{this, percent, kbps});
    }

    @Override
    @VMP_Protected
    public void onLoadingEnd() {
        pro.VmVoid(4025, new Object[]{this});
    }

}
