/*
 * Turns Aliyun loading callbacks into AliPlayer.onLoadingStatus calls. Begin and end send the
 * framework's buffering start and end codes, while progress sends code 0 with its kbps, so the
 * adapter only stores the speed.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import com.aliyun.player.IPlayer;

import ekan.pro;

import xyz.doikki.videoplayer.player.AbstractPlayer;

import unnamed.VMP_Protected;

class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {
    final AliPlayer player;

    LoadingStatusListener(AliPlayer player) {
        this.player = player;
    }

    @Override
    @VMP_Protected
    public void onLoadingBegin() {
        player.onLoadingStatus(AbstractPlayer.MEDIA_INFO_BUFFERING_START, 0);
    }

    @Override
    @VMP_Protected
    public void onLoadingProgress(int percent, float kbps) {
        player.onLoadingStatus(0, kbps);
    }

    @Override
    @VMP_Protected
    public void onLoadingEnd() {
        player.onLoadingStatus(AbstractPlayer.MEDIA_INFO_BUFFERING_END, 0);
    }

}
