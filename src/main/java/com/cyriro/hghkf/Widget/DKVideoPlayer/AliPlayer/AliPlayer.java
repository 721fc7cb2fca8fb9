package com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Player backed by the Aliyun player; protected method bodies are executed by the protection VM through {@link pro}.
 */
public class AliPlayer extends AbstractPlayer {
    /**
     * Final and set only in the constructor, so a player keeps the Context it was built with.
     */
    private final Context context;
    /**
     * Shares the simple name AliPlayer with this class, so the type must be written fully
     * qualified.
     */
    private com.aliyun.player.AliPlayer aliPlayer;

    private boolean isPlaying;
    private int bufferedPosition;
    private float netSpeed;
    private long currentPosition;
    private long duration;

    /**
     * Construction only stores the Context, so aliPlayer is null until something assigns it.
     */
    public AliPlayer(Context context) {
        this.context = context;
    }

    @Override
    @VMP_Protected
    public void initPlayer() {
        pro.VmVoid(2171, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void setOptions() {
        pro.VmVoid(2182, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void setDataSource(String path, Map<String, String> headers) {
        pro.VmVoid(2179, new Object[]{this, path, headers});
    }

    @Override
    @VMP_Protected
    public void setDataSource(AssetFileDescriptor fd) {
        pro.VmVoid(2178, new Object[]{this, fd});
    }

    @Override
    @VMP_Protected
    public void prepareAsync() {
        pro.VmVoid(2174, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void start() {
        pro.VmVoid(2186, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void pause() {
        pro.VmVoid(2173, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void stop() {
        pro.VmVoid(2187, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void reset() {
        pro.VmVoid(2176, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public boolean isPlaying() {
        return pro.VmBoolean(2172, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void seekTo(long time) {
        // time is boxed to Long. As in every call here, the receiver goes first, then the
        // parameters in declared order.
        pro.VmVoid(2177, new Object[]{this, time});
    }

    @Override
    @VMP_Protected
    public void release() {
        pro.VmVoid(2175, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public long getCurrentPosition() {
        // VmLong returns a primitive, so no cast is needed and a null result cannot occur, unlike
        // the VmObject calls.
        return pro.VmLong(2167, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public long getDuration() {
        return pro.VmLong(2168, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public int getBufferedPercentage() {
        return pro.VmInt(2166, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public float getSpeed() {
        return pro.VmFloat(2169, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public long getTcpSpeed() {
        return pro.VmLong(2170, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void setSurface(Surface surface) {
        pro.VmVoid(2184, new Object[]{this, surface});
    }

    @Override
    @VMP_Protected
    public void setDisplay(SurfaceHolder holder) {
        pro.VmVoid(2180, new Object[]{this, holder});
    }

    @Override
    @VMP_Protected
    public void setVolume(float v1, float v2) {
        // Both volumes are boxed to Float and kept in left, right order.
        pro.VmVoid(2185, new Object[]{this, v1, v2});
    }

    @Override
    @VMP_Protected
    public void setLooping(boolean isLooping) {
        pro.VmVoid(2181, new Object[]{this, isLooping});
    }

    @Override
    @VMP_Protected
    public void setSpeed(float speed) {
        pro.VmVoid(2183, new Object[]{this, speed});
    }

    /**
     * These private handlers take the same data as the matching static lambda methods below. There
     * the player is the first array element rather than the receiver.
     */
    @VMP_Protected
    private void onPlayerError(ErrorInfo errorInfo) {
        pro.VmVoid(2159, new Object[]{this, errorInfo});
    }

    @VMP_Protected
    private void onPlayerPrepared() {
        pro.VmVoid(2160, new Object[]{this});
    }

    @VMP_Protected
    private void onPlayerCompletion() {
        pro.VmVoid(2161, new Object[]{this});
    }

    @VMP_Protected
    private void onPlayerInfo(InfoBean info) {
        pro.VmVoid(2162, new Object[]{this, info});
    }

    @VMP_Protected
    private void onPlayerStateChanged(int newState) {
        pro.VmVoid(2163, new Object[]{this, newState});
    }

    @VMP_Protected
    private void onPlayerRenderingStart() {
        pro.VmVoid(2164, new Object[]{this});
    }

    @VMP_Protected
    private void onPlayerVideoSizeChanged(int width, int height) {
        pro.VmVoid(2165, new Object[]{this, width, height});
    }

    /**
     * Static, so the player is passed in explicitly rather than as a receiver. The player field
     * held by each listener class fits this parameter. The array still puts the player first, so
     * it has the same layout as the instance calls.
     */
    @VMP_Protected
    public static void lambdaOnVideoSizeChanged(AliPlayer player, int width, int height) {
        pro.VmVoid(2145, new Object[]{player, width, height});
    }

    @VMP_Protected
    public static void lambdaOnCompletion(AliPlayer player) {
        pro.VmVoid(2146, new Object[]{player});
    }

    @VMP_Protected
    public static void lambdaOnRenderingStart(AliPlayer player) {
        pro.VmVoid(2147, new Object[]{player});
    }

    @VMP_Protected
    public static void lambdaOnStateChanged(AliPlayer player, int newState) {
        pro.VmVoid(2148, new Object[]{player, newState});
    }

    @VMP_Protected
    public static void lambdaOnPrepared(AliPlayer player) {
        pro.VmVoid(2149, new Object[]{player});
    }

    @VMP_Protected
    public static void lambdaOnInfo(AliPlayer player, InfoBean info) {
        pro.VmVoid(2150, new Object[]{player, info});
    }

    @VMP_Protected
    public static void lambdaOnError(AliPlayer player, ErrorInfo errorInfo) {
        pro.VmVoid(2151, new Object[]{player, errorInfo});
    }

}
