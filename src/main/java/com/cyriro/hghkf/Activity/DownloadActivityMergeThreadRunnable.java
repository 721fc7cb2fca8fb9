/*
 * Carries one merge message, or the final null, onto the main thread and passes it to
 * DownloadActivityMergeThread.handleShowMergeResult for display.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class DownloadActivityMergeThreadRunnable implements Runnable {
    @Override
    @VMP_Protected
    public final void run() {
        DownloadActivityMergeThread.handleShowMergeResult(thread, path);
    }

    public final DownloadActivityMergeThread thread;
    public final String path;

    public DownloadActivityMergeThreadRunnable(DownloadActivityMergeThread thread, String path) {
        super();
        this.thread = thread;
        this.path = path;
    }
}
