package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Runnable carrying a file thread and a boolean fixed at construction. Wherever it is posted, it
 * runs later with the same values.
 */
public final class DownloadActivityFileThreadRunnable implements Runnable {
    @Override
    @VMP_Protected
    public final void run() {
        DownloadActivityFileThread.lambdaRunWithThread(thread, flag);
    }


    public final DownloadActivityFileThread thread;
    public final boolean flag;

    public DownloadActivityFileThreadRunnable(DownloadActivityFileThread thread, boolean flag) {
        super();
        this.thread = thread;
        this.flag = flag;
    }
}
