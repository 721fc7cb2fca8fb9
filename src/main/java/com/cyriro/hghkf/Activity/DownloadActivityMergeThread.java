package com.cyriro.hghkf.Activity;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

 /**
  * Thread over one input folder and one output target. The final fields are set before start(),
  * and start() happens-before run(), so run sees them without extra synchronization.
  */
 class DownloadActivityMergeThread extends Thread {
    /**
     * Static forms take the thread explicitly as this_ and pass the path string through.
     */
    @VMP_Protected
    public static void lambdaResultWithThread(DownloadActivityMergeThread this_, String path) { pro.VmVoid(588, new Object[]{this_, path}); }

    @VMP_Protected
    public static void lambdaFinishWithThread(DownloadActivityMergeThread this_, String path) { pro.VmVoid(589, new Object[]{this_, path}); }

     final DownloadActivity downloadActivity;
     final File inputFolder;
     final File outputFolder;

    DownloadActivityMergeThread(DownloadActivity downloadActivity, File inputFolder, File outputFolder) {
        super();
        this.downloadActivity = downloadActivity;
        this.inputFolder = inputFolder;
        this.outputFolder = outputFolder;
    }
    @VMP_Protected
    private void lambdaResult(String path) { pro.VmVoid(590, new Object[]{this, path}); }

    @VMP_Protected
    private void lambdaFinish(String path) { pro.VmVoid(591, new Object[]{this, path}); }
    /**
     * Executes on this worker thread, not the main thread. Any view change must be handed over to
     * the main thread.
     */
    @Override
    @VMP_Protected
    public void run() { pro.VmVoid(592, new Object[]{this}); }
}
