// Stand-in for the Aliyun player SDK's AliPlayer (not served; the SDK is native). It hands
// playback on to android.media.MediaPlayer and reports through the SDK's listener types.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import java.util.Map;

/**
 * Takes a URL string and a header map and may throw IOException, where the SDK's setDataSource
 * takes a UrlSource and gets headers from the player config.
 */
public class AliPlayer implements IPlayer {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnStateChangedListener onStateChangedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private float speed = 1f;
    private int duration;

    //播放时每半秒报告一次位置
    private final Runnable positionReport = new Runnable() {
        @Override
        public void run() {
            if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, mediaPlayer.getCurrentPosition()));
            handler.postDelayed(this, 500);
        }
    };

    public AliPlayer(Context context) {
        this.context = context.getApplicationContext();
        mediaPlayer.setOnPreparedListener(mp -> {
            duration = mp.getDuration();
            state(prepared);
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(positionReport);
            state(completion);
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(positionReport);
            state(error);
            // The code here is MediaPlayer's what value, not one of the SDK's ErrorCode values.
            if (onErrorListener != null) onErrorListener.onError(new ErrorInfo(what, "MediaPlayer error " + what + "/" + extra));
            return true;
        });
        // Only buffering start and end reach the loading listener, so onLoadingProgress is never
        // called, while the SDK reports loading percent and speed in between.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onRenderingStartListener != null) {
                onRenderingStartListener.onRenderingStart();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingBegin();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoadingStatusListener != null) {
                onLoadingStatusListener.onLoadingEnd();
            }
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onInfoListener != null) onInfoListener.onInfo(new InfoBean(InfoCode.BufferedPosition, (long) duration * percent / 100));
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) onVideoSizeChangedListener.onVideoSizeChanged(width, height);
        });
    }

    private void state(int newState) {
        if (onStateChangedListener != null) onStateChangedListener.onStateChanged(newState);
    }

    public void setDataSource(String url, Map<String, String> headers) throws java.io.IOException {
        mediaPlayer.setDataSource(context, Uri.parse(url), headers);
        state(initalized);
    }

    public void prepare() {
        mediaPlayer.prepareAsync();
    }

    public void start() {
        mediaPlayer.start();
        state(started);
        handler.removeCallbacks(positionReport);
        handler.post(positionReport);
        //没有画面（纯音频）时也报告开始渲染
        if (mediaPlayer.getVideoWidth() == 0 && onRenderingStartListener != null) onRenderingStartListener.onRenderingStart();
    }

    public void pause() {
        mediaPlayer.pause();
        handler.removeCallbacks(positionReport);
        state(paused);
    }

    public void stop() {
        mediaPlayer.stop();
        handler.removeCallbacks(positionReport);
        state(stopped);
    }

    public void reset() {
        mediaPlayer.reset();
        handler.removeCallbacks(positionReport);
        state(idle);
    }

    public void release() {
        handler.removeCallbacks(positionReport);
        mediaPlayer.release();
    }

    public void seekTo(long position) {
        mediaPlayer.seekTo((int) position);
    }

    public long getDuration() {
        return duration;
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer.isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }
    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { onRenderingStartListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { onStateChangedListener = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { onLoadingStatusListener = l; }
    //音画不同步只在原生内核中出现，这里不会报告
    public void setOnAVNotSyncStatusListener(OnAVNotSyncStatusListener l) { }
}
