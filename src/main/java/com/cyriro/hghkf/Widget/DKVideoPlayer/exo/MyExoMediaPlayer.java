/*
 * Adapts an ExoPlayer to the AbstractPlayer interface. Callers may set optional components, then
 * call initPlayer to build the engine, set a media source, call prepareAsync, and control playback
 * through thin null-guarded wrappers. The same object is registered as the Player.Listener, so
 * ExoPlayer state, error and video-size callbacks come back here and become calls on the inherited
 * mPlayerEventListener. A preparing flag shared by prepareAsync, reset, release, onPlayerError and
 * onPlaybackStateChanged decides whether a READY state means "prepared" or "buffering ended".
 * Speed is kept in a field so it survives until an engine exists.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.exo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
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

    /**
     * Holds the application context rather than the passed one, so the player built from it does
     * not keep a shorter-lived context alive.
     */
    protected Context mAppContext;
    /**
     * Null before initPlayer and after release; every wrapper except setOptions checks it and does
     * nothing while it is null.
     */
    protected ExoPlayer mInternalPlayer;
    /**
     * Built by setDataSource and handed to the engine only in prepareAsync; reset does not clear
     * it.
     */
    protected MediaSource mMediaSource;
    /**
     * These three components are read once by initPlayer, so their setters must run before it to
     * take effect. When a field is null there, a default is built and stored back, and a later
     * initPlayer reuses that same instance.
     */
    private RenderersFactory mRenderersFactory;
    private TrackSelector mTrackSelector;
    private LoadControl mLoadControl;
    /**
     * Last speed requested through setSpeed, kept so prepareAsync can apply it; null means normal
     * speed.
     */
    private PlaybackParameters mSpeedPlaybackParameters;
    /**
     * True from prepareAsync until the first READY state or an error; while set,
     * onPlaybackStateChanged reports preparation instead of buffering events.
     */
    private boolean mIsPreparing;

    public MyExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
        mMediaSourceHelper = MyExoMediaSourceHelper.getInstance(context);
    }

    protected MyExoMediaSourceHelper mMediaSourceHelper;

    @Override
    @VMP_Protected
    public void initPlayer() {
        // Each conditional assignment fills a null component field with a default and passes it
        // on; a field already set by a setter is used as is.
        mInternalPlayer = new ExoPlayer.Builder(mAppContext)
                .setRenderersFactory(mRenderersFactory == null ? mRenderersFactory = buildOptimizedRenderersFactory() : mRenderersFactory)
                .setTrackSelector(mTrackSelector == null ? mTrackSelector = buildOptimizedTrackSelector() : mTrackSelector)
                .setLoadControl(mLoadControl == null ? mLoadControl = new DefaultLoadControl() : mLoadControl)
                .build();
        // setOptions must run after build because it calls the engine without a null check.
        setOptions();
        // Registered so engine events reach onPlaybackStateChanged, onPlayerError and
        // onVideoSizeChanged below.
        mInternalPlayer.addListener(this);
    }

    @Override
    @VMP_Protected
    public void setDataSource(String path, Map<String, String> headers) {
        // Only builds the source; nothing reaches the engine until prepareAsync.
        mMediaSource = mMediaSourceHelper.getMediaSource(path, headers);
    }

    @Override
    @VMP_Protected
    public void setDataSource(AssetFileDescriptor fd) {
        //不支持 assets 中的文件
    }

    @Override
    @VMP_Protected
    public void start() {
        if (mInternalPlayer != null) mInternalPlayer.setPlayWhenReady(true);
    }

    @Override
    @VMP_Protected
    public void pause() {
        if (mInternalPlayer != null) mInternalPlayer.setPlayWhenReady(false);
    }

    @Override
    @VMP_Protected
    public void stop() {
        if (mInternalPlayer != null) mInternalPlayer.stop();
    }

    @Override
    @VMP_Protected
    public void prepareAsync() {
        // Silently does nothing unless both initPlayer and setDataSource have run.
        if (mInternalPlayer == null || mMediaSource == null) return;
        // Reapplies a speed that was set before the engine existed.
        if (mSpeedPlaybackParameters != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        // Set before prepare so the READY transition that prepare leads to is reported as
        // onPrepared rather than as buffering end.
        mIsPreparing = true;
        mInternalPlayer.setMediaSource(mMediaSource);
        mInternalPlayer.prepare();
    }

    @VMP_Protected
    private RenderersFactory buildOptimizedRenderersFactory() {
        // Decoder fallback lets ExoPlayer try a lower-priority decoder when the first one fails to
        // initialise.
        return new DefaultRenderersFactory(mAppContext).setEnableDecoderFallback(true);
    }

    @VMP_Protected
    private TrackSelector buildOptimizedTrackSelector() {
        return new DefaultTrackSelector(mAppContext);
    }

    @Override
    @VMP_Protected
    public void reset() {
        // Stops and drops the media items and surface but keeps the engine, the stored media
        // source and the speed, so prepareAsync can follow without a new initPlayer.
        if (mInternalPlayer != null) {
            mInternalPlayer.stop();
            mInternalPlayer.clearMediaItems();
            mInternalPlayer.setVideoSurface(null);
            mIsPreparing = false;
        }
    }

    @Override
    @VMP_Protected
    public boolean isPlaying() {
        if (mInternalPlayer == null) return false;
        int state = mInternalPlayer.getPlaybackState();
        // Buffering counts as playing while playback is requested: BUFFERING with playWhenReady
        // true gives true, READY after pause gives false, and IDLE or ENDED always give false.
        return (state == Player.STATE_BUFFERING || state == Player.STATE_READY) && mInternalPlayer.getPlayWhenReady();
    }

    @Override
    @VMP_Protected
    public void seekTo(long time) {
        if (mInternalPlayer != null) mInternalPlayer.seekTo(time);
    }

    @Override
    @VMP_Protected
    public void release() {
        if (mInternalPlayer != null) {
            // Removing the listener first keeps callbacks from reaching this object during and
            // after release; nulling the field turns the wrappers into no-ops until initPlayer
            // builds a new engine.
            mInternalPlayer.removeListener(this);
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        mIsPreparing = false;
        // Clearing the speed makes getSpeed return 1 again after release.
        mSpeedPlaybackParameters = null;
    }

    @Override
    @VMP_Protected
    public long getCurrentPosition() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getCurrentPosition();
    }

    @Override
    @VMP_Protected
    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative constant, which is clamped to 0
        // here.
        return mInternalPlayer == null ? 0 : Math.max(0, mInternalPlayer.getDuration());
    }

    @Override
    @VMP_Protected
    public int getBufferedPercentage() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getBufferedPercentage();
    }

    @Override
    @VMP_Protected
    public void setSurface(Surface surface) {
        if (mInternalPlayer != null) mInternalPlayer.setVideoSurface(surface);
    }

    @Override
    @VMP_Protected
    public void setDisplay(SurfaceHolder holder) {
        // A null holder clears the video surface.
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    @VMP_Protected
    public void setVolume(float v1, float v2) {
        // ExoPlayer takes a single volume, so the left and right values are averaged, e.g. 1.0 and
        // 0.0 give 0.5.
        if (mInternalPlayer != null) mInternalPlayer.setVolume((v1 + v2) / 2);
    }

    @Override
    @VMP_Protected
    public void setLooping(boolean isLooping) {
        // With a single media item, REPEAT_MODE_ALL replays that item when it ends.
        if (mInternalPlayer != null) mInternalPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    @VMP_Protected
    public void setOptions() {
        // Makes playback start by itself once preparation reaches READY; pause clears it.
        mInternalPlayer.setPlayWhenReady(true);
    }

    @VMP_Protected
    public void setTrackSelector(TrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    @VMP_Protected
    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }

    @VMP_Protected
    public void setRenderersFactory(RenderersFactory renderersFactory) {
        mRenderersFactory = renderersFactory;
    }

    @Override
    @VMP_Protected
    public void setSpeed(float speed) {
        // Stored even when there is no engine yet, so prepareAsync can apply it later.
        mSpeedPlaybackParameters = new PlaybackParameters(speed);
        if (mInternalPlayer != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
    }

    @Override
    @VMP_Protected
    public float getSpeed() {
        return mSpeedPlaybackParameters == null ? 1f : mSpeedPlaybackParameters.speed;
    }

    @Override
    @VMP_Protected
    public long getTcpSpeed() {
        // Always 0; no network speed is measured here.
        return 0;
    }

    /**
     * This and the other empty Player.Listener callbacks are ignored; only playback state, errors
     * and video size are forwarded.
     */
    @Override
    @VMP_Protected
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    @VMP_Protected
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    @VMP_Protected
    public void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    @VMP_Protected
    public void onCues(CueGroup cueGroup) {
    }

    @Override
    @VMP_Protected
    public void onCues(List<Cue> cues) {
    }

    @Override
    @VMP_Protected
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    @VMP_Protected
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    @VMP_Protected
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    @VMP_Protected
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    @VMP_Protected
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    @VMP_Protected
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    @VMP_Protected
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    @Override
    @VMP_Protected
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    @VMP_Protected
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @VMP_Protected
    public void onMetadata(Metadata metadata) {
    }

    @Override
    @VMP_Protected
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    @VMP_Protected
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    @VMP_Protected
    public void onPlaybackStateChanged(int playbackState) {
        // The early return also skips clearing mIsPreparing, so without an event listener the flag
        // stays set until reset, release or an error.
        if (mPlayerEventListener == null) return;
        // During preparation every state is swallowed except the first READY, which clears the
        // flag and reports prepared followed by rendering start.
        if (mIsPreparing) {
            if (playbackState == Player.STATE_READY) {
                mIsPreparing = false;
                mPlayerEventListener.onPrepared();
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
            }
            return;
        }
        // After preparation, BUFFERING and READY become buffering start and end info events
        // carrying the buffered percentage, ENDED reports completion, and IDLE is not reported.
        if (playbackState == Player.STATE_BUFFERING) {
            mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
        } else if (playbackState == Player.STATE_READY) {
            mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
        } else if (playbackState == Player.STATE_ENDED) {
            mPlayerEventListener.onCompletion();
        }
    }

    @Override
    @VMP_Protected
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    @VMP_Protected
    public void onPlayerError(PlaybackException playbackException) {
        // Clearing the flag sends later state changes through the normal buffering branch instead
        // of the preparation branch.
        mIsPreparing = false;
        if (mPlayerEventListener != null) mPlayerEventListener.onError();
    }

    @Override
    @VMP_Protected
    public void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    @VMP_Protected
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    @VMP_Protected
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    @VMP_Protected
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    @VMP_Protected
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    @VMP_Protected
    public void onRenderedFirstFrame() {
    }

    @Override
    @VMP_Protected
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    @VMP_Protected
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    @Override
    @VMP_Protected
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @Override
    @VMP_Protected
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    @VMP_Protected
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    @VMP_Protected
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    @VMP_Protected
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    @VMP_Protected
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    @VMP_Protected
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    @VMP_Protected
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (mPlayerEventListener == null) return;
        mPlayerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
        // Rotation info is sent only for a positive angle, so an unrotated video produces no
        // rotation event.
        if (videoSize.unappliedRotationDegrees > 0) {
            mPlayerEventListener.onInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, videoSize.unappliedRotationDegrees);
        }
    }

    @Override
    @VMP_Protected
    public void onVolumeChanged(float volume) {
    }
}
