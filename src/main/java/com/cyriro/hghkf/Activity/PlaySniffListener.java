/*
 * Receives sniff results while resolving an address for playback. The first video found stops the
 * analyser and is played through the outer listener. A task that ends without a video also stops
 * the analyser and reports a failure through onFailure. When a result has no header, customData is
 * used in its place.
 */
package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.VideoAnalyser.VideoAnalyser;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisListener;
import com.cyriro.hghkf.VideoAnalyser.VideoAnalysisOut;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * customData is typed as Object, so its shape is not checked at compile time. The analyser is held
 * for as long as this listener is.
 */
@SuppressWarnings("all")
class PlaySniffListener implements VideoAnalysisListener {
    final RealUrlPlayListener outer;
    final Object customData;
    final VideoAnalyser videoAnalyser;

    PlaySniffListener(RealUrlPlayListener outer, Object customData, VideoAnalyser videoAnalyser) {
        this.outer = outer;
        this.customData = customData;
        this.videoAnalyser = videoAnalyser;
    }

    @VMP_Protected
    @Override
    public void sniffOut(VideoAnalysisOut sniffOut) {
        videoAnalyser.stopSniff();
        // Example: a result with a null header plays with customData; a result that has headers
        // plays with those, and customData is not used.
        outer.play(sniffOut.getSniffOutUrl(), sniffOut.getHeader() != null ? sniffOut.getHeader() : customData);
    }

    @VMP_Protected
    @Override
    public void onReceivedError(String msg) {
        // outer.outer is reached through the outer listener and serves as the context for the
        // toast.
        Toast.makeText(outer.outer, msg, Toast.LENGTH_SHORT).show();
    }

    @VMP_Protected
    @Override
    public void onOneTaskLoadFinish() {
        // 任务结束却没有找到视频
        videoAnalyser.stopSniff();
        outer.onFailure(new Exception("没有嗅探到视频"));
    }
}
