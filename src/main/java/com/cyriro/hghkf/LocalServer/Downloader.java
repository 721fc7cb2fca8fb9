package com.cyriro.hghkf.LocalServer;

/**
 * Downloads one plain media file in parts, on several threads, and can resume.
 */
public class Downloader {
    private DownloadListener downloadListener;

    public void setDownLoadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
