/*
 * Relays each message from FileUtil.mergeTs to DownloadActivityMergeThread.handleMergeResult,
 * which posts it to the main thread for display.
 */
package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Utils.FileUtil;

import ekan.pro;

import unnamed.VMP_Protected;

public final class DownloadActivityMergeThreadListener implements FileUtil.OnMergeTsListener {
    @Override
    @VMP_Protected
    public final void onResult(String result) {
        DownloadActivityMergeThread.handleMergeResult(thread, result);
    }

    public final DownloadActivityMergeThread thread;

    public DownloadActivityMergeThreadListener(DownloadActivityMergeThread thread) {
        super();
        this.thread = thread;
    }
}
