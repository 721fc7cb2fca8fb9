/*
 * Finishes a completed download off the main thread: it checks integrity, merges an m3u8 folder
 * into one file when needed, then posts the result to the main thread.
 */
package com.cyriro.hghkf.Service;

import ekan.pro;

import com.cyriro.hghkf.Utils.FileUtil;

import java.io.File;

import unnamed.VMP_Protected;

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
        //下载完成后的收尾：m3u8 自动合并成一个文件并删掉片段（边下边播时留给下载页），然后在主线程结束任务
        boolean ok = task.checkIntegrity();
        if (ok && task.getM3U8Cacher() != null && task.autoMerge && !task.playing) {
            // Example: folder Show/Ep1 merges into Show/Ep1.ts, beside the folder.
            File output = new File(finalSaveFile.getParentFile(), finalSaveFile.getName() + ".ts");
            if (FileUtil.mergeTs(finalSaveFile, output, null)) {
                FileUtil.deleteFile(finalSaveFile);
            }
        }
        task.postFinish(ok);
    }
}
