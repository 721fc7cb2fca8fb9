/*
 * Downloader calls onReady before its part threads start, calls onProgress repeatedly while they
 * run, and calls onFinish once unless stopDownload was called.
 */
package com.cyriro.hghkf.LocalServer;

/**
 * What a download (M3U8Cacher or Downloader) reports: ready to play at a local address, progress
 * in percent, and the end (true when every part arrived).
 */
public interface DownloadListener {
    void onReady(String localUrl);

    void onProgress(float progress);

    void onFinish(boolean success);
}
