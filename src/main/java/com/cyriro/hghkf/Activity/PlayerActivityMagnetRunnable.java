/*
 * Runnable that, when run, asks the player activity to show its link dialog with a message saying
 * magnet links are not supported yet, the captured magnet URL, and true as the third argument.
 */
package com.cyriro.hghkf.Activity;

import android.os.Handler;

import ekan.pro;

import unnamed.VMP_Protected;

class PlayerActivityMagnetRunnable implements Runnable {

    final PlayerActivity activity;
    final Handler handler;
    final String magnetUrl;
    final int playIndex;

    PlayerActivityMagnetRunnable(PlayerActivity playerActivity, Handler handler, String magnetUrl, int playIndex) {
        this.activity = playerActivity;
        this.handler = handler;
        this.magnetUrl = magnetUrl;
        this.playIndex = playIndex;
    }

    @Override
    @VMP_Protected
    public void run() {
        activity.showLinkDialog("暂不支持磁力链接", magnetUrl, true);
    }

}
