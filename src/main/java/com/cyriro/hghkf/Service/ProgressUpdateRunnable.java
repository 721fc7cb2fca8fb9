/*
 * Holds a progress bar and an integer value so the update can be posted to the bar's queue and
 * applied there through DownloadTask.applyProgress.
 */
package com.cyriro.hghkf.Service;

import android.widget.ProgressBar;

import ekan.pro;

import unnamed.VMP_Protected;

public final class ProgressUpdateRunnable implements Runnable {
    public final ProgressBar bar;
    public final int progress;

    public ProgressUpdateRunnable(ProgressBar bar, int progress) {
        this.bar = bar;
        this.progress = progress;
    }

    @Override
    @VMP_Protected
    public final void run() {
        DownloadService.DownloadTask.applyProgress(bar, progress);
    }
}
