/*
 * Routes a long press to DownloadActivity.handleTaskLongClick with the stored activity and the
 * pressed view, and returns that method's boolean unchanged, so the decision to consume the press
 * rests entirely with that method.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Long-click handler for the activity. Its boolean result tells Android whether the long press was
 * consumed.
 */
public final class DownloadActivityTaskLongClickListener implements View.OnLongClickListener {
    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return DownloadActivity.handleTaskLongClick(activity, view);
    }

    public final DownloadActivity activity;

    public DownloadActivityTaskLongClickListener(DownloadActivity activity) {
        super();
        this.activity = activity;
    }
}
