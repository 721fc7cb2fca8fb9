/*
 * Adapts the Aliyun player to the framework's AbstractPlayer. Control calls go to the wrapped
 * Aliyun instance, while the playing flag, position, duration, buffering and speed are cached in
 * fields that its callbacks update. initPlayer must run before any other control call, because it
 * creates the wrapped instance and registers one listener object per event. Each listener calls a
 * static dispatch method here, which forwards to a private handler that updates the cache or
 * notifies mPlayerEventListener. Once preparation finishes, playback starts by itself. release
 * drops the wrapped instance, so initPlayer is needed again before reuse.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Player backed by the Aliyun player.
 */
public class AliPlayer extends AbstractPlayer {
    private final Context context;
    /**
     * Null until initPlayer and again after release; release and getSpeed test it for null, the
     * other control methods call it directly.
     */
    private com.aliyun.player.AliPlayer aliPlayer;

    private boolean isPlaying;
    /**
     * Last BufferedPosition info value, narrowed to int; getBufferedPercentage divides it by
     * duration.
     */
    private int bufferedPosition;
    /**
     * Network speed from the last loading-progress callback, in kbps; getTcpSpeed multiplies it by
     * 1024.
     */
    private float netSpeed;
    /**
     * Updated by CurrentPosition info events and by seekTo, and cleared by reset;
     * getCurrentPosition returns it without asking the Aliyun player.
     */
    private long currentPosition;
    /**
     * Read from the Aliyun player once it is prepared, and zero after reset.
     */
    private long duration;

    public AliPlayer(Context context) {
        this.context = context;
    }

    @Override
    @VMP_Protected
    public void initPlayer() {
        aliPlayer = new com.aliyun.player.AliPlayer(context);
        aliPlayer.setOnPreparedListener(new AliPlayerPreparedListener(this));
        aliPlayer.setOnCompletionListener(new AliPlayerCompletionListener(this));
        aliPlayer.setOnErrorListener(new AliPlayerErrorListener(this));
        aliPlayer.setOnInfoListener(new AliPlayerInfoListener(this));
        aliPlayer.setOnRenderingStartListener(new AliPlayerRenderingStartListener(this));
        aliPlayer.setOnStateChangedListener(new AliPlayerStateListener(this));
        aliPlayer.setOnVideoSizeChangedListener(new AliPlayerVideoSizeListener(this));
        aliPlayer.setOnLoadingStatusListener(new LoadingStatusListener(this));
        aliPlayer.setOnAVNotSyncStatusListener(new AVNotSyncListener(this));
    }

    @Override
    @VMP_Protected
    public void setOptions() {
        //阿里播放器没有额外的选项
    }

    @Override
    @VMP_Protected
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // A throw while setting the source is reported to the framework as a playback error
            // instead of propagating.
            aliPlayer.setDataSource(path, headers);
        } catch (Exception e) {
            mPlayerEventListener.onError();
        }
    }

    @Override
    @VMP_Protected
    public void setDataSource(AssetFileDescriptor fd) {
        //不支持 assets 中的文件
        mPlayerEventListener.onError();
    }

    @Override
    @VMP_Protected
    public void prepareAsync() {
        // Completion arrives through AliPlayerPreparedListener, which leads to onPlayerPrepared
        // caching the duration and starting playback.
        aliPlayer.prepare();
    }

    @Override
    @VMP_Protected
    public void start() {
        aliPlayer.start();
    }

    @Override
    @VMP_Protected
    public void pause() {
        aliPlayer.pause();
    }

    @Override
    @VMP_Protected
    public void stop() {
        aliPlayer.stop();
    }

    @Override
    @VMP_Protected
    public void reset() {
        // Cached position and duration read zero until the next prepare; bufferedPosition and
        // netSpeed keep their old values.
        aliPlayer.reset();
        isPlaying = false;
        currentPosition = 0;
        duration = 0;
    }

    @Override
    @VMP_Protected
    public boolean isPlaying() {
        // Changes only when onPlayerStateChanged runs, or on reset and release.
        return isPlaying;
    }

    @Override
    @VMP_Protected
    public void seekTo(long time) {
        aliPlayer.seekTo(time);
        // Set at once so getCurrentPosition shows the target before the next CurrentPosition info
        // event arrives.
        currentPosition = time;
    }

    @Override
    @VMP_Protected
    public void release() {
        if (aliPlayer != null) aliPlayer.release();
        // With the reference gone, getSpeed falls back to 1, and initPlayer must run before the
        // adapter is used again.
        aliPlayer = null;
        isPlaying = false;
    }

    @Override
    @VMP_Protected
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    @VMP_Protected
    public long getDuration() {
        return duration;
    }

    @Override
    @VMP_Protected
    public int getBufferedPercentage() {
        // The long multiply keeps bufferedPosition * 100 from overflowing int, and a zero duration
        // returns 0. Example: 30000 buffered of 120000 gives 3000000 / 120000 = 25.
        return duration <= 0 ? 0 : (int) (bufferedPosition * 100L / duration);
    }

    @Override
    @VMP_Protected
    public float getSpeed() {
        // Before initPlayer or after release, reports normal speed 1 instead of querying.
        return aliPlayer == null ? 1f : aliPlayer.getSpeed();
    }

    @Override
    @VMP_Protected
    public long getTcpSpeed() {
        // Example: a 2.5 kbps reading gives 2560.
        return (long) (netSpeed * 1024);
    }

    @Override
    @VMP_Protected
    public void setSurface(Surface surface) {
        aliPlayer.setSurface(surface);
    }

    @Override
    @VMP_Protected
    public void setDisplay(SurfaceHolder holder) {
        aliPlayer.setDisplay(holder);
    }

    @Override
    @VMP_Protected
    public void setVolume(float v1, float v2) {
        // The Aliyun player takes one volume, so left and right are averaged: 0.2 and 0.8 give
        // 0.5.
        aliPlayer.setVolume((v1 + v2) / 2);
    }

    @Override
    @VMP_Protected
    public void setLooping(boolean isLooping) {
        aliPlayer.setLoop(isLooping);
    }

    @Override
    @VMP_Protected
    public void setSpeed(float speed) {
        aliPlayer.setSpeed(speed);
    }

    /**
     * These private handlers take the same data as the matching static dispatch methods below. There
     * the player is the first parameter rather than the receiver.
     */
    @VMP_Protected
    private void onPlayerError(ErrorInfo errorInfo) {
        // Error details are dropped; the framework only learns that an error happened.
        mPlayerEventListener.onError();
    }

    @VMP_Protected
    private void onPlayerPrepared() {
        // Cached here because duration is only read after preparation completes; getDuration
        // returns 0 before this.
        duration = aliPlayer.getDuration();
        mPlayerEventListener.onPrepared();
        // Playback starts straight after preparing, without waiting for a start call from the
        // framework.
        aliPlayer.start();
    }

    @VMP_Protected
    private void onPlayerCompletion() {
        mPlayerEventListener.onCompletion();
    }

    @VMP_Protected
    private void onPlayerInfo(InfoBean info) {
        // Only the current and buffered position codes are used; any other info code is ignored.
        if (info.getCode() == InfoCode.CurrentPosition) {
            currentPosition = info.getExtraValue();
        } else if (info.getCode() == InfoCode.BufferedPosition) {
            bufferedPosition = (int) info.getExtraValue();
        }
    }

    @VMP_Protected
    private void onPlayerStateChanged(int newState) {
        // Only the started state counts as playing; any other state makes isPlaying return false.
        isPlaying = newState == IPlayer.started;
    }

    @VMP_Protected
    private void onPlayerRenderingStart() {
        // Reported to the framework as its rendering-start info code, with extra value 0.
        mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
    }

    @VMP_Protected
    private void onPlayerVideoSizeChanged(int width, int height) {
        mPlayerEventListener.onVideoSizeChanged(width, height);
    }

    /**
     * Static, so the player is passed in explicitly rather than as a receiver. The player field
     * held by each listener class fits this parameter.
     */
    @VMP_Protected
    public static void dispatchVideoSizeChanged(AliPlayer player, int width, int height) {
        player.onPlayerVideoSizeChanged(width, height);
    }

    @VMP_Protected
    public static void dispatchCompletion(AliPlayer player) {
        player.onPlayerCompletion();
    }

    @VMP_Protected
    public static void dispatchRenderingStart(AliPlayer player) {
        player.onPlayerRenderingStart();
    }

    @VMP_Protected
    public static void dispatchStateChanged(AliPlayer player, int newState) {
        player.onPlayerStateChanged(newState);
    }

    @VMP_Protected
    public static void dispatchPrepared(AliPlayer player) {
        player.onPlayerPrepared();
    }

    @VMP_Protected
    public static void dispatchInfo(AliPlayer player, InfoBean info) {
        player.onPlayerInfo(info);
    }

    @VMP_Protected
    public static void dispatchError(AliPlayer player, ErrorInfo errorInfo) {
        player.onPlayerError(errorInfo);
    }

    //缓冲开始/结束（what 为 MEDIA_INFO_BUFFERING_*，0 只更新网速）
    void onLoadingStatus(int what, float kbps) {
        // Example: onLoadingProgress passes (0, 512.0), which stores netSpeed 512 and sends
        // nothing to the framework.
        if (what != 0) mPlayerEventListener.onInfo(what, getBufferedPercentage());
        else netSpeed = kbps;
    }

}
