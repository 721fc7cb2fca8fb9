/*
 * Deletes one file or folder for DownloadActivity off the main thread, then posts the outcome back
 * with runOnUiThread. DownloadActivityFileThreadRunnable carries the result to handleDeleteResult,
 * which on success removes the matching LocalDAO record. Either way it shows a toast and rebuilds
 * the saved-video list.
 */
package com.cyriro.hghkf.Activity;

import android.widget.Toast;

import com.cyriro.hghkf.DataAccessObject.LocalDAO;
import com.cyriro.hghkf.Utils.FileUtil;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

 class DownloadActivityFileThread extends Thread {

     final DownloadActivity downloadActivity;
     final File file;
    /**
     * Static form that takes the thread explicitly as receiver along with the boolean passed through.
     */
    @VMP_Protected
    public static void handleDeleteResult(DownloadActivityFileThread thread, boolean deleted) {
        thread.onDeleteResult(deleted);
    }
    @VMP_Protected
    private void onDeleteResult(boolean deleted) {
        //删除结束（主线程）：去掉这一集的本地记录，刷新列表
        if (deleted) {
            // The key is "<parent folder>/<itemName>", the same form initLocalFileView uses for
            // its lookups.
            new LocalDAO(downloadActivity).delete(file.getParentFile().getName() + "/" + DownloadActivity.itemName(file));
        }
        Toast.makeText(downloadActivity, deleted ? "已删除「" + file.getName() + "」" : "删除失败", Toast.LENGTH_SHORT).show();
        // The list is rebuilt even after a failed delete, so it matches what is actually on disk.
        downloadActivity.initLocalFileView();
    }



    DownloadActivityFileThread(DownloadActivity downloadActivity, File file) {
        super();
        this.downloadActivity = downloadActivity;
        this.file = file;
    }
    @Override
    @VMP_Protected
    public void run() {
        //删除在后台做，结果交给主线程
        boolean ok = FileUtil.deleteFile(file);
        downloadActivity.runOnUiThread(new DownloadActivityFileThreadRunnable(this, ok));
    }
}
