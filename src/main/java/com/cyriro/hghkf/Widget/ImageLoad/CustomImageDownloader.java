/*
 * Downloads images over HTTP with a browser User-Agent and a per-host Referer, following redirects
 * by hand. createConnection adds both headers to every connection it opens. getStreamFromNetwork
 * calls it for the first request and for each redirect hop, so every hop carries a Referer for its
 * own host.
 */
package com.cyriro.hghkf.Widget.ImageLoad;

import android.content.Context;
import android.net.Uri;

import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import ekan.pro;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import unnamed.VMP_Protected;

public class CustomImageDownloader extends BaseImageDownloader {

    public CustomImageDownloader(Context context) {
        super(context);
    }

    @VMP_Protected
    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // 带上浏览器的User-Agent和图片所在站点的Referer，部分图床没有它们会拒绝请求
        HttpURLConnection connection = createConnection(imageUri, extra);
        int redirectCount = 0;
        // Follows 3xx responses at most MAX_REDIRECT_COUNT times; a 3xx still left after that
        // fails the 200 check below.
        while (connection.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
            connection = createConnection(connection.getHeaderField("Location"), extra);
            redirectCount++;
        }
        // Any status other than 200, including other 2xx codes, disconnects and throws.
        if (connection.getResponseCode() != 200) {
            connection.disconnect();
            throw new IOException("Image request failed with response code " + connection.getResponseCode());
        }
        // The stream carries the reported length, which is -1 when the server sends none.
        return new ContentLengthInputStream(new BufferedInputStream(connection.getInputStream(), BUFFER_SIZE), connection.getContentLength());
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        connection.setRequestProperty("User-Agent", WebCodeGetter.USER_AGENT);
        Uri uri = Uri.parse(url);
        // Keeps only the scheme and host, dropping the port, path and query, and adds a trailing
        // slash.
        connection.setRequestProperty("Referer", uri.getScheme() + "://" + uri.getHost() + "/");
        return connection;
    }


}
