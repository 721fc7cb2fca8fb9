// Stand-in for the Aliyun player SDK's IPlayer (not served): the listener types its player reports to,
// and its player states.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/**
 * Holds only states and listener types; the SDK's IPlayer also declares the playback methods,
 * which here exist only on AliPlayer.
 */
public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    interface OnPreparedListener { void onPrepared(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnInfoListener { void onInfo(InfoBean info); }
    interface OnRenderingStartListener { void onRenderingStart(); }
    interface OnStateChangedListener { void onStateChanged(int newState); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }
    interface OnLoadingStatusListener {
        void onLoadingBegin();
        void onLoadingProgress(int percent, float kbps);
        void onLoadingEnd();
    }
    interface OnAVNotSyncStatusListener {
        void onAVNotSyncStart(int type);
        void onAVNotSyncEnd();
    }
}
