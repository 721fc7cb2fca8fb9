/*
 * Merges one segment folder into a single file for DownloadActivity off the main thread.
 * FileUtil.mergeTs reports messages through DownloadActivityMergeThreadListener, and each message
 * is posted to the main thread as a DownloadActivityMergeThreadRunnable and shown by
 * showMergeResult. After the merge, run sends a final null, which makes the activity rebuild its
 * saved-video list.
 */
package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Utils.FileUtil;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

 class DownloadActivityMergeThread extends Thread {
    /**
     * Static forms take the thread explicitly as receiver and pass the path string through.
     */
    @VMP_Protected
    public static void handleMergeResult(DownloadActivityMergeThread thread, String path) {
        thread.onMergeResult(path);
    }

    @VMP_Protected
    public static void handleShowMergeResult(DownloadActivityMergeThread thread, String path) {
        thread.showMergeResult(path);
    }

     final DownloadActivity downloadActivity;
     final File inputFolder;
     final File outputFile;

    DownloadActivityMergeThread(DownloadActivity downloadActivity, File inputFolder, File outputFile) {
        super();
        this.downloadActivity = downloadActivity;
        this.inputFolder = inputFolder;
        this.outputFile = outputFile;
    }
    @VMP_Protected
    private void onMergeResult(String path) {
        //合并的进度和结果交给主线程
        downloadActivity.runOnUiThread(new DownloadActivityMergeThreadRunnable(this, path));
    }

    @VMP_Protected
    private void showMergeResult(String path) {
        //进度显示在标题上；结果提示一下；null：合并结束，刷新列表
        if (path != null && path.startsWith("正在合并")) {
            downloadActivity.setTitle(path);
        } else if (path != null) {
            downloadActivity.setTitle(R.string.download_title);
            Toast.makeText(downloadActivity, path, Toast.LENGTH_SHORT).show();
        } else {
            downloadActivity.initLocalFileView();
        }
    }
    @Override
    @VMP_Protected
    public void run() {
        //合并成功后删掉片段的文件夹
        if (FileUtil.mergeTs(inputFolder, outputFile, new DownloadActivityMergeThreadListener(this))) {
            // The segments are deleted only after a successful merge, so a failed merge leaves
            // them in place to try again.
            FileUtil.deleteFile(inputFolder);
        }
        onMergeResult(null);
    }
}
