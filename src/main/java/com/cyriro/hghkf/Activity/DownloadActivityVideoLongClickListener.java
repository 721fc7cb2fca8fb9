/*
 * Routes a long press to the static DownloadActivity.handleVideoLongClick together with the
 * wholeVideo flag. Two instances built with true and false can therefore share one handler that
 * branches on the flag. The handler's boolean result decides whether Android treats the press as
 * consumed.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Long-click handler fixed at construction to one activity and one boolean. Both fields are final,
 * so an instance always behaves the same way.
 */
public final class DownloadActivityVideoLongClickListener implements View.OnLongClickListener {
    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return DownloadActivity.handleVideoLongClick(activity, wholeVideo, view);
    }

    public final boolean wholeVideo;
    public final DownloadActivity activity;

    public DownloadActivityVideoLongClickListener(DownloadActivity activity, boolean wholeVideo) {
        super();
        this.activity = activity;
        this.wholeVideo = wholeVideo;
    }
}
