package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

 /**
  * Worker thread for one activity and one file, both final. Code in run executes off the main
  * thread, and Android views may only be changed from the main thread.
  */
 class DownloadActivityFileThread extends Thread {

     final DownloadActivity downloadActivity;
     final File file;
    /**
     * Static form that takes the thread explicitly as this_ along with the boolean passed through.
     */
    @VMP_Protected
    public static void lambdaRunWithThread(DownloadActivityFileThread this_, boolean b) {
        pro.VmVoid(574, new Object[]{this_, b});
    }
    @VMP_Protected
    private void lambdaRun(boolean b) {
        pro.VmVoid(575, new Object[]{this, b});
    }



    DownloadActivityFileThread(DownloadActivity downloadActivity, File file) {
        super();
        this.downloadActivity = downloadActivity;
        this.file = file;
    }
    @Override
    @VMP_Protected
    public void run() { pro.VmVoid(576, new Object[]{this}); }
}
