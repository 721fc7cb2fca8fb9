package com.cyriro.hghkf.Widget.DKVideoPlayer.exo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoSize;

import ekan.pro;

import java.util.List;
import java.util.Map;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * 使用ExoPlayer实现播放器
 */

public class MyExoMediaPlayer extends AbstractPlayer implements Player.Listener {

    protected Context mAppContext;
    protected ExoPlayer mInternalPlayer;
    protected MediaSource mMediaSource;
    private RenderersFactory mRenderersFactory;
    private TrackSelector mTrackSelector;
    private LoadControl mLoadControl;
    private PlaybackParameters mSpeedPlaybackParameters;
    private boolean mIsPreparing;

    /**
     * The constructor sets only the two context-derived fields. mInternalPlayer and the other
     * fields keep their Java defaults (null, false) until some other method assigns them.
     */
    public MyExoMediaPlayer(Context context) {
        // The application context is kept instead of the given one, so this player does not keep
        // an Activity alive for as long as it exists.
        mAppContext = context.getApplicationContext();
        // getInstance receives the caller's context as given, not mAppContext.
        mMediaSourceHelper = MyExoMediaSourceHelper.getInstance(context);
    }

    protected MyExoMediaSourceHelper mMediaSourceHelper;

    /**
     * Each method hands its work to pro with a fixed integer index and an Object[] that starts
     * with this. The parameters follow in declaration order. The arguments are positional, so
     * reordering them changes what the receiving routine reads. Each method here uses its own
     * distinct index.
     */
    @Override
    @VMP_Protected
    public void initPlayer() {
        pro.VmVoid(3658, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void setDataSource(String path, Map<String, String> headers) {
        pro.VmVoid(3704, new Object[]{this, path, headers});
    }

    @Override
    @VMP_Protected
    public void setDataSource(AssetFileDescriptor fd) {
        pro.VmVoid(3703, new Object[]{this, fd});
    }

    @Override
    @VMP_Protected
    public void start() {
        pro.VmVoid(3714, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void pause() {
        pro.VmVoid(3698, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void stop() {
        pro.VmVoid(3715, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void prepareAsync() {
        pro.VmVoid(3699, new Object[]{this});
    }

    @VMP_Protected
    private RenderersFactory buildOptimizedRenderersFactory() {
        // The cast fails with ClassCastException right here if another type comes back. A null
        // result passes the cast and is returned as null.
        return (RenderersFactory) pro.VmObject(3651, new Object[]{this});
    }

    @VMP_Protected
    private TrackSelector buildOptimizedTrackSelector() {
        return (TrackSelector) pro.VmObject(3652, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void reset() {
        pro.VmVoid(3701, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public boolean isPlaying() {
        // Primitive results come through the typed entry points VmBoolean, VmLong, VmInt and
        // VmFloat, so nothing is unboxed in this class.
        return pro.VmBoolean(3659, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void seekTo(long time) {
        // The primitive long is boxed into a Long inside the array. Every int, float and boolean
        // argument in this class is boxed the same way.
        pro.VmVoid(3702, new Object[]{this, time});
    }

    @Override
    @VMP_Protected
    public void release() {
        pro.VmVoid(3700, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public long getCurrentPosition() {
        return pro.VmLong(3654, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public long getDuration() {
        return pro.VmLong(3655, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public int getBufferedPercentage() {
        return pro.VmInt(3653, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void setSurface(Surface surface) {
        pro.VmVoid(3711, new Object[]{this, surface});
    }

    @Override
    @VMP_Protected
    public void setDisplay(SurfaceHolder holder) {
        pro.VmVoid(3705, new Object[]{this, holder});
    }

    @Override
    @VMP_Protected
    public void setVolume(float v1, float v2) {
        // The two volume values are passed separately, in the order received.
        pro.VmVoid(3713, new Object[]{this, v1, v2});
    }

    @Override
    @VMP_Protected
    public void setLooping(boolean isLooping) {
        pro.VmVoid(3707, new Object[]{this, isLooping});
    }

    @Override
    @VMP_Protected
    public void setOptions() {
        pro.VmVoid(3708, new Object[]{this});
    }

    /**
     * This setter and the two after it are not part of AbstractPlayer. Callers reach them only
     * through the concrete MyExoMediaPlayer type.
     */
    @VMP_Protected
    public void setTrackSelector(TrackSelector trackSelector) {
        pro.VmVoid(3712, new Object[]{this, trackSelector});
    }

    @VMP_Protected
    public void setLoadControl(LoadControl loadControl) {
        pro.VmVoid(3706, new Object[]{this, loadControl});
    }

    @VMP_Protected
    public void setRenderersFactory(RenderersFactory renderersFactory) {
        pro.VmVoid(3709, new Object[]{this, renderersFactory});
    }

    @Override
    @VMP_Protected
    public void setSpeed(float speed) {
        pro.VmVoid(3710, new Object[]{this, speed});
    }

    @Override
    @VMP_Protected
    public float getSpeed() {
        return pro.VmFloat(3656, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public long getTcpSpeed() {
        return pro.VmLong(3657, new Object[]{this});
    }

    /**
     * Every Player.Listener method has an empty default body. Each override below therefore
     * replaces a no-op, and removing one makes that event do nothing in this class.
     */
    @Override
    @VMP_Protected
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        pro.VmVoid(3660, new Object[]{this, audioAttributes});
    }

    @Override
    @VMP_Protected
    public void onAudioSessionIdChanged(int i) {
        pro.VmVoid(3661, new Object[]{this, i});
    }

    @Override
    @VMP_Protected
    public void onAvailableCommandsChanged(Player.Commands commands) {
        pro.VmVoid(3662, new Object[]{this, commands});
    }

    @Override
    @VMP_Protected
    public void onCues(CueGroup cueGroup) {
        pro.VmVoid(3663, new Object[]{this, cueGroup});
    }

    /**
     * Both the List and the CueGroup forms are overridden, so cue handling does not depend on
     * which overload the player calls.
     */
    @Override
    @VMP_Protected
    public void onCues(List<Cue> list) {
        pro.VmVoid(3664, new Object[]{this, list});
    }

    @Override
    @VMP_Protected
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        pro.VmVoid(3665, new Object[]{this, deviceInfo});
    }

    @Override
    @VMP_Protected
    public void onDeviceVolumeChanged(int i, boolean z) {
        pro.VmVoid(3666, new Object[]{this, i, z});
    }

    @Override
    @VMP_Protected
    public void onEvents(Player player, Player.Events events) {
        pro.VmVoid(3667, new Object[]{this, player, events});
    }

    @Override
    @VMP_Protected
    public void onIsLoadingChanged(boolean z) {
        pro.VmVoid(3668, new Object[]{this, z});
    }

    @Override
    @VMP_Protected
    public void onIsPlayingChanged(boolean z) {
        pro.VmVoid(3669, new Object[]{this, z});
    }

    /**
     * ExoPlayer reports a loading change through both this callback and onIsLoadingChanged. Work
     * done in either should tolerate running twice for one change.
     */
    @Override
    @VMP_Protected
    public void onLoadingChanged(boolean z) {
        pro.VmVoid(3670, new Object[]{this, z});
    }

    @Override
    @VMP_Protected
    public void onMaxSeekToPreviousPositionChanged(long j) {
        pro.VmVoid(3671, new Object[]{this, j});
    }

    @Override
    @VMP_Protected
    public void onMediaItemTransition(MediaItem mediaItem, int i) {
        pro.VmVoid(3672, new Object[]{this, mediaItem, i});
    }

    @Override
    @VMP_Protected
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        pro.VmVoid(3673, new Object[]{this, mediaMetadata});
    }

    @Override
    @VMP_Protected
    public void onMetadata(Metadata metadata) {
        pro.VmVoid(3674, new Object[]{this, metadata});
    }

    @Override
    @VMP_Protected
    public void onPlayWhenReadyChanged(boolean z, int i) {
        pro.VmVoid(3675, new Object[]{this, z, i});
    }

    @Override
    @VMP_Protected
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        pro.VmVoid(3676, new Object[]{this, playbackParameters});
    }

    @Override
    @VMP_Protected
    public void onPlaybackStateChanged(int i) {
        pro.VmVoid(3677, new Object[]{this, i});
    }

    @Override
    @VMP_Protected
    public void onPlaybackSuppressionReasonChanged(int i) {
        pro.VmVoid(3678, new Object[]{this, i});
    }

    @Override
    @VMP_Protected
    public void onPlayerError(PlaybackException playbackException) {
        pro.VmVoid(3679, new Object[]{this, playbackException});
    }

    @Override
    @VMP_Protected
    public void onPlayerErrorChanged(PlaybackException playbackException) {
        pro.VmVoid(3680, new Object[]{this, playbackException});
    }

    /**
     * This older callback fires alongside onPlaybackStateChanged and onPlayWhenReadyChanged for
     * the same transition.
     */
    @Override
    @VMP_Protected
    public void onPlayerStateChanged(boolean z, int i) {
        pro.VmVoid(3681, new Object[]{this, z, i});
    }

    @Override
    @VMP_Protected
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        pro.VmVoid(3682, new Object[]{this, mediaMetadata});
    }

    /**
     * The single-argument form and the three-argument form below are both invoked for one
     * discontinuity.
     */
    @Override
    @VMP_Protected
    public void onPositionDiscontinuity(int i) {
        pro.VmVoid(3683, new Object[]{this, i});
    }

    @Override
    @VMP_Protected
    public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo1, int i) {
        pro.VmVoid(3684, new Object[]{this, positionInfo, positionInfo1, i});
    }

    @Override
    @VMP_Protected
    public void onRenderedFirstFrame() {
        pro.VmVoid(3685, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onRepeatModeChanged(int i) {
        pro.VmVoid(3686, new Object[]{this, i});
    }

    @Override
    @VMP_Protected
    public void onSeekBackIncrementChanged(long j) {
        pro.VmVoid(3687, new Object[]{this, j});
    }

    @Override
    @VMP_Protected
    public void onSeekForwardIncrementChanged(long j) {
        pro.VmVoid(3688, new Object[]{this, j});
    }

    @Override
    @VMP_Protected
    public void onShuffleModeEnabledChanged(boolean z) {
        pro.VmVoid(3690, new Object[]{this, z});
    }

    @Override
    @VMP_Protected
    public void onSkipSilenceEnabledChanged(boolean z) {
        pro.VmVoid(3691, new Object[]{this, z});
    }

    @Override
    @VMP_Protected
    public void onSurfaceSizeChanged(int i, int i1) {
        pro.VmVoid(3692, new Object[]{this, i, i1});
    }

    @Override
    @VMP_Protected
    public void onTimelineChanged(Timeline timeline, int i) {
        pro.VmVoid(3693, new Object[]{this, timeline, i});
    }

    @Override
    @VMP_Protected
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        pro.VmVoid(3694, new Object[]{this, trackSelectionParameters});
    }

    @Override
    @VMP_Protected
    public void onTracksChanged(Tracks tracks) {
        pro.VmVoid(3695, new Object[]{this, tracks});
    }

    @Override
    @VMP_Protected
    public void onVideoSizeChanged(VideoSize videoSize) {
        pro.VmVoid(3696, new Object[]{this, videoSize});
    }

    @Override
    @VMP_Protected
    public void onVolumeChanged(float v) {
        pro.VmVoid(3697, new Object[]{this, v});
    }
}
