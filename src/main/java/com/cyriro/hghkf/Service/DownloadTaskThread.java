package com.cyriro.hghkf.Service;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Runs work for one task on its own thread, paired with the file chosen when the thread was
 * created.
 */
class DownloadTaskThread extends Thread {
    final DownloadService.DownloadTask task;
    final File finalSaveFile;

    DownloadTaskThread(DownloadService.DownloadTask task, File file) {
        this.task = task;
        this.finalSaveFile = file;
    }

    @Override
    @VMP_Protected
    public void run() {
        pro.VmVoid(274, new Object[]{this});
    }
}
