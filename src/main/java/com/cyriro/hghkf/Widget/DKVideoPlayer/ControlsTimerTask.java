/*
 * A TimerTask bound to one DKVideoPlayer. When run() finds the player neither seeking nor locked,
 * it drops the player's stored hide timer and hands a ControlsTaskRunnable holding this task to an
 * external helper. That runnable leads back through showControlsIfReady and guardedShowControls to
 * showControls, which marks the player as seeking, stores the current speed, applies the base
 * speed, builds the label and makes the overlay view visible. Each static helper reaches the
 * player or its ControlWrapper only when its own external guard call passes. Otherwise it does
 * nothing or returns null, false or 0.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.cyriro.hghkf.R;
import com.aliyun.liveshift.request._u6e3u6e8u6e7u6e2;
import com.anythink.basead.handler._u6e2u6e2u6e4;
import com.anythink.core.common.f.a._u6e0u6e0u6e8;
import com.anythink.core.common.j._u6e7u6e0u6dfu6e1;
import com.anythink.expressad.atsignalcommon.a._u6dfu6e2u6e1u6e7;
import com.anythink.expressad.atsignalcommon.windvane._u6e0u6e6u6e3u6e8;
import com.anythink.expressad.exoplayer._u6dfu6e5u6e4u6dfu6e1;
import com.anythink.expressad.video.bt.module._u6dfu6e3u6e7u6e2u6e5;
import com.anythink.expressad.video.dynview.g._u6dfu6e4u6e4u6e5u6e0;
import com.baidu.mobads.sdk.api.annotation._u6dfu6e2u6e5u6e6u6e8;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.efs.sdk.base.core.d._u6e8u6e1u6e8u6e0;
import com.google.android.exoplayer2.extractor.avi.u6e5u6e7u6e8u6df;
import com.google.android.exoplayer2.source.chunk._u6e3u6dfu6e6u6e3;
import com.google.android.exoplayer2.text.pgs._u6dfu6e1u6e0u6e5u6e1;
import com.google.android.material.shape.u6e5u6e2u6e7u6df;
import com.kwad.components.ad.reward.a._u6dfu6dfu6dfu6df;
import com.kwad.components.core.offline.init.c._u6dfu6e6u6e2u6dfu6e2;
import com.kwad.library.b.b._u6dfu6e3u6e0u6e4u6e0;
import com.kwad.sdk.core.diskcache.u6e6u6e0u6dfu6e4;
import com.kwad.sdk.core.webview.request._u6dfu6e2u6e5u6dfu6e5;
import com.kwad.sdk.f._u6e2u6e0u6e1u6e3;
import com.kwad.sdk.h.a._u6dfu6e3u6e0u6e2u6e7;
import com.kwai.adclient.kscommerciallogger.snapshot._u6e1u6e0u6e7u6df;
import com.ss.android.download.api.a._u6dfu6e3u6e2u6e6;
import com.ss.android.socialbase.appdownloader.a.u6e6u6e4u6e0u6e3;
import com.ss.android.socialbase.appdownloader.t.u6e6u6e7u6e5u6e3;
import com.umeng.commonsdk.config._u6dfu6e7u6e2u6e6u6e0;
import com.umeng.commonsdk.internal.utils._u6dfu6dfu6dfu6e7u6df;
import com.umeng.commonsdk.service._u6dfu6e5u6e8u6e2u6e2;
import com.yzq.zxinglibrary.view._u6dfu6e0u6e1u6e8u6e4;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;

import java.util.Timer;
import java.util.TimerTask;

import xyz.doikki.videoplayer.controller.ControlWrapper;

public class ControlsTimerTask extends TimerTask{

    /**
     * Set once by the constructor. Code here reads it through getPlayer, which yields null instead
     * whenever its guard call returns zero or more.
     */
    final DKVideoPlayer player;

    ControlsTimerTask(DKVideoPlayer player){
        this.player = player;
    }

    // Stores the current speed, applies the preset speed and fades in the speed overlay
    private void showControls(){
        // While the seeking flag is set, isSeekingOf makes run() on this player skip all work, so
        // repeated timer ticks do not reapply the speed; this class only ever writes true.
        setSeekingOf(getPlayer(this), true);
        DKVideoPlayer videoPlayer = getPlayer(this);
        // The current speed is stored in the player's brightness level before the preset speed
        // replaces it. The label reads that stored value back, so this step must come first.
        setBrightnessOf(videoPlayer, speedOf(wrapperForSeek(videoPlayer)));
        // wrapperOf returns null when its guard call returns 0 or less. setSpeedOf then casts that
        // null, and if its own guard passes, the setSpeed call throws NullPointerException.
        setSpeedOf(wrapperOf(getPlayer(this)), DKVideoPlayer.getBaseSpeed(getPlayer(this)));
        // The label is built in a fresh StringBuilder. The builder is passed to external helpers,
        // first with the stored level and then with a value from _u6dfu6e5u6e4u6dfu6e1, and the
        // result is handed with the player's TextView to another helper.
        TextView view = _u6dfu6e2u6e5u6dfu6e5._ۨۢۨ۟(getPlayer(this));
        StringBuilder builder = new StringBuilder();
        // If speedOf's guard failed above, 0 was stored. brightnessOf also gives 0 when its own
        // guard fails here. In either case the label starts from 0 rather than the previous speed.
        u6e5u6e7u6e8u6df._ۣ۟ۧ۟(builder, brightnessOf(getPlayer(this)));
        _u6e1u6e0u6e7u6df._ۣۡ۟ۧ(builder, _u6dfu6e5u6e4u6dfu6e1._۟ۡۤۡۧ());
        _u6e0u6e0u6e8._۟۠ۡۥۧ(view, _u6dfu6e4u6e4u6e5u6e0._۟۠۟ۧۥ(builder));
        _u6e2u6e0u6e1u6e3._ۣ۠ۢۢ(_u6dfu6e6u6e2u6dfu6e2._ۣۣ۟ۡۡ(getPlayer(this)), R.drawable.ic_svg_player_forward);
        DKVideoPlayer animatedPlayer = getPlayer(this);
        _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(animatedPlayer), _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(animatedPlayer), android.R.anim.fade_in));
        _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this)), View.VISIBLE);
        _u6dfu6e0u6e1u6e8u6e4._۟ۧ۟ۧۥ(getPlayer(this));
        _u6e2u6e2u6e4._۠ۤ۟ۡ(getPlayer(this));
        u6e6u6e4u6e0u6e3._ۣ۠۠ۢ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this)), new GestureListener(this), 1000L);
    }

    // Fades the overlay out only while it is visible
    private void hideControls(){
        // The check reads the same view that showControls sets VISIBLE. Calling this on a view
        // that is already GONE changes nothing and starts no fade_out.
        if(_u6dfu6e7u6e2u6e6u6e0._ۣۢ۠ۤ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this))) == View.VISIBLE) {
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this)), View.GONE);
            DKVideoPlayer videoPlayer = getPlayer(this);
            _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(videoPlayer), _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(videoPlayer), android.R.anim.fade_out));
        }
    }

    public static void showControlsIfReady(ControlsTimerTask task){
        guardedShowControls(task);
    }

    public static void hideControlsIfReady(ControlsTimerTask task){
        guardedHideControls(task);
    }

    public static ControlWrapper wrapperOf(Object player){
        return _u6dfu6e3u6e0u6e4u6e0._ۣۧ۠ۨ() > 0 ? DKVideoPlayer.getControlWrapper((DKVideoPlayer) player) : null;
    }

    public static Timer timerOf(Object player){
        return _u6e2u6e2u6e4._ۣۧ۟ۨ() >= 0 ? DKVideoPlayer.getHideTimer((DKVideoPlayer) player) : null;
    }

    /**
     * Here wrapper is a ControlWrapper, not a player. Callers pass the result of wrapperForLock.
     */
    public static boolean isWrapperLocked(Object wrapper){
        // Each guard uses its own comparison. For example, a guard result of 0 passes this check
        // and wrapperForLock but fails wrapperOf and brightnessOf. When this guard fails, the
        // wrapper is reported as unlocked.
        return _u6dfu6dfu6dfu6e7u6df._ۣ۟ۤۤۡ() <= 0 ? ((ControlWrapper) wrapper).isLocked() : false;
    }

    public static ControlWrapper wrapperForLock(Object player){
        return _u6e7u6e0u6dfu6e1._۟ۢ۠ۢۥ() <= 0 ? DKVideoPlayer.getControlWrapper((DKVideoPlayer) player) : null;
    }

    public static void guardedHideControls(Object task){
        if(_u6dfu6e2u6e5u6e6u6e8._ۤۢ۟۟() < 0) ((ControlsTimerTask)task).hideControls();
    }

    public static void guardedShowControls(Object task){
        if(_u6dfu6e2u6e1u6e7._۠ۤۡ۟() <= 0) ((ControlsTimerTask)task).showControls();
    }

    public static float brightnessOf(Object player){
        return _u6e0u6e6u6e3u6e8._۟ۧۥۣۣ() < 0 ? DKVideoPlayer.getBrightnessLevel((DKVideoPlayer) player) : 0;
    }

    public static void setBrightnessOf(Object player, float brightness){
        if(u6e5u6e2u6e7u6df.ۦۥۤ() < 0) DKVideoPlayer.setBrightnessLevel((DKVideoPlayer) player, brightness);
    }

    public static void setSeekingOf(Object player, boolean seeking){
        if(_u6dfu6e6u6e2u6dfu6e2._ۣ۟۠ۤ() <= 0) DKVideoPlayer.setSeeking((DKVideoPlayer) player, seeking);
    }

    public static ControlWrapper wrapperForSeek(Object player){
        return _u6dfu6e3u6e0u6e2u6e7._۟ۡۤۧۡ() < 0 ? DKVideoPlayer.getControlWrapper((DKVideoPlayer) player) : null;
    }

    public static boolean isSeekingOf(Object player){
        return _u6dfu6dfu6dfu6df._ۣ۟ۧۡۢ() <= 0 ? DKVideoPlayer.isSeeking((DKVideoPlayer) player) : false;
    }

    /**
     * Here wrapper is a ControlWrapper. The speed goes to the wrapper, not to the player.
     */
    public static void setSpeedOf(Object wrapper, float speed){
        if(_u6dfu6e3u6e7u6e2u6e5._۟۟ۤۦۧ() <= 0) ((ControlWrapper)wrapper).setSpeed(speed);
    }

    public static float speedOf(Object wrapper){
        return _u6dfu6e5u6e8u6e2u6e2._ۣ۟ۡۤۦ() >= 0 ? ((ControlWrapper) wrapper).getSpeed() : 0;
    }

    public static void setHideTimer(Object player, Object timer){
        if(_u6e3u6e8u6e7u6e2.ۥۨۤۡ() > 0) DKVideoPlayer.setHideTimer((DKVideoPlayer) player, (Timer)timer);
    }

    public static DKVideoPlayer getPlayer(Object task){
        // The stored player is returned only when the guard call returns below 0, so a result of
        // exactly 0 already gives null, and that null is passed as is into the DKVideoPlayer
        // accessors.
        return u6e6u6e0u6dfu6e4._ۨۤۥۦ() >= 0 ? null : ((ControlsTimerTask)task).player;
    }

    // Unless seeking or locked, cancels the pending hide timer and posts the show task through the player's view
    @Override
    @SuppressLint("SetTextI18n")
    public void run(){
        // isSeekingOf is tested first, so the lock check is skipped whenever the player is
        // seeking. If wrapperForLock yields null and isWrapperLocked's guard passes, the isLocked
        // call throws NullPointerException.
        if(!isSeekingOf(getPlayer(this)) && !isWrapperLocked(wrapperForLock(getPlayer(this)))) {
            if (timerOf(getPlayer(this)) != null) {
                // timerOf is called again here, so its guard is evaluated anew and the helper may
                // receive null even though the check above saw a timer.
                _u6e3u6dfu6e6u6e3._۟ۥۥۧۥ(timerOf(getPlayer(this)));
                // setHideTimer writes only when its guard call returns above 0. Otherwise the old
                // Timer reference stays on the player.
                setHideTimer(getPlayer(this), null);
            }
            // The runnable keeps this task. Its run hands ControlsTimerTask.showControlsIfReady
            // whatever object an external call returns for that runnable.
            u6e6u6e7u6e5u6e3._۟۟۠ۡۨ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(getPlayer(this)), new ControlsTaskRunnable(this));
        }
    }
}
