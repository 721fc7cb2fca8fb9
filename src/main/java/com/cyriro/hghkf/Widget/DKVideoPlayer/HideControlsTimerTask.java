/*
 * A TimerTask bound to one DKVideoPlayer. run() clears the player's stored hide timer and hands a
 * RateSelectListener holding this task to an external helper. hideControlsIfReady leads through
 * guardedHideControls to hideControls, which sets the overlay view GONE and hands it a fade_out
 * animation. Unlike ControlsTimerTask.hideControls, it does not check the view's visibility first.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.view.View;

import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.efs.sdk.base.core.d._u6e8u6e1u6e8u6e0;
import com.google.android.exoplayer2.text.pgs._u6dfu6e1u6e0u6e5u6e1;
import com.google.android.material.tabs._u6dfu6e5u6e8u6e2;
import com.hp.hpl.sparta.xpath._u6e3u6e3u6e1;
import com.kwad.components.ad.draw.b.c.u6e5u6dfu6e3u6e7;
import com.ss.android.download.api.a._u6dfu6e3u6e2u6e6;
import com.ss.android.socialbase.appdownloader.t.u6e6u6e7u6e5u6e3;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;

import java.util.Timer;
import java.util.TimerTask;

public class HideControlsTimerTask extends TimerTask {
    final DKVideoPlayer player;

    HideControlsTimerTask(DKVideoPlayer player) {
        this.player = player;
    }

    public static void hideControlsIfReady(HideControlsTimerTask task) { guardedHideControls(task); }

    private void hideControls(){
        _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this)), View.GONE);
        DKVideoPlayer videoPlayer = getPlayer(this);
        _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(videoPlayer), _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(videoPlayer), android.R.anim.fade_out));
    }

    public static DKVideoPlayer getPlayer(Object task){
        // The player comes back only when the guard call returns above 0. A result of 0 or less
        // gives null, which the later accessors then receive.
        return _u6e3u6e3u6e1._ۡۤۢۨ() > 0 ? ((HideControlsTimerTask) task).player : null;
    }

    public static void guardedHideControls(Object task){
        if(_u6dfu6e5u6e8u6e2.ۦۥ۠ۤ() >= 0) ((HideControlsTimerTask)task).hideControls();
    }

    public static void setHideTimerOf(Object player, Object timer) {
        if(u6e5u6dfu6e3u6e7._۟ۤۡۢۡ() < 0) DKVideoPlayer.setHideTimer((DKVideoPlayer)player, (Timer)timer);
    }

    // Clears the stored hide timer and posts the hide task through the player's view
    @Override
    public void run() {
        // setHideTimerOf stores null only when its guard returns below 0. Otherwise the old Timer
        // reference stays on the player.
        setHideTimerOf(getPlayer(this), null);
        u6e6u6e7u6e5u6e3._۟۟۠ۡۨ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this)), new RateSelectListener(this));
    }
}
