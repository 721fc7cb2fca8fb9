package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Fetches one item for a matched task and reports to onGetItemListener. It runs as an EventThread
 * on the searcher's context.
 */
public class PitayaGetItem extends EventThread {

    private final VideoSearcher videoSearcher;

    private final PitayaConfig pitayaConfig;

    private final PitayaMatchTask pitayaMatchTask;

    private final OnGetItemListener onGetItemListener;

    public PitayaGetItem(VideoSearcher videoSearcher, PitayaMatchTask pitayaMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());

        this.videoSearcher = videoSearcher;
        this.pitayaMatchTask = pitayaMatchTask;
        this.onGetItemListener = onGetItemListener;

        // The task's source name must already be set, and the config found for it must be a
        // PitayaConfig. Otherwise this cast throws ClassCastException inside the constructor.
        pitayaConfig = (PitayaConfig) videoSearcher.getSearchConfig(pitayaMatchTask.getShowSourceName());
    }

    @VMP_Protected
    public static void $r8$lambda$e41p3ZNW2kYx29QYS0rbtOdg47M(PitayaGetItem item, String s) {
        pro.VmVoid(495, new Object[]{item, s});
    }

    @VMP_Protected
    private void _lambda$toast$0(String s) {
        pro.VmVoid(496, new Object[]{this, s});
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        pro.VmVoid(497, new Object[]{this, webCodeGetter});
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage message) {
        pro.VmVoid(498, new Object[]{this, message});
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        pro.VmVoid(499, new Object[]{this, message});
    }

    /**
     * The static lambda and PitayaGetItemToastRunnable carry the message string so it can be shown
     * later.
     */
    @VMP_Protected
    public void toast(String message) {
        pro.VmVoid(500, new Object[]{this, message});
    }
}
