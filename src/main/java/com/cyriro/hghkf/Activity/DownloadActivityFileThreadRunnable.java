/*
 * Carries one delete result from the background thread to the main thread and passes it to
 * DownloadActivityFileThread.handleDeleteResult with the same thread and flag.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class DownloadActivityFileThreadRunnable implements Runnable {
    @Override
    @VMP_Protected
    public final void run() {
        DownloadActivityFileThread.handleDeleteResult(thread, deleted);
    }


    public final DownloadActivityFileThread thread;
    public final boolean deleted;

    public DownloadActivityFileThreadRunnable(DownloadActivityFileThread thread, boolean deleted) {
        super();
        this.thread = thread;
        this.deleted = deleted;
    }
}
