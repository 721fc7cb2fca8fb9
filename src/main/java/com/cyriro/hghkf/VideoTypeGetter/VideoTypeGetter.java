/*
 * Runs a one-shot background check of a media URL. run sends a GET with the given headers, lets
 * the client follow redirects to the final address, and classifies the result as m3u8, mp4, flv or
 * avi. The type comes first from the Content-Type header matched against mimeList. The path
 * extension takes over when the header is unknown, generic binary or text/plain. At most one
 * listener callback fires per run, and only while isRunning holds. On success the still-open
 * response travels inside VideoTypeOut, so the listener owns its body.
 */
package com.cyriro.hghkf.VideoTypeGetter;

import com.cyriro.hghkf.VideoAnalyser.Mime;
import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;

import ekan.pro;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import unnamed.VMP_Protected;

public class VideoTypeGetter extends Thread {

    private final String TAG = "VideoTypeGetter";
    private final String url;
    private final OnVideoTypeListener onVideoTypeListener;
    /**
     * Sent on the request as-is and passed on to VideoTypeOut. It may be null.
     */
    private Map<String, String> header;
    private final OkHttpClient client;
    /**
     * Set true at construction and cleared only by interrupt. Every listener callback checks it
     * first.
     */
    private boolean isRunning;
    /**
     * Each MIME string appears in one entry only, so the order of entries does not change which
     * type a header maps to.
     */
    private final ArrayList<Mime> mimeList = new ArrayList<>();

    public VideoTypeGetter(String url, Map<String, String> header, OnVideoTypeListener onVideoTypeListener) {
        this.url = url;
        this.header = header;
        this.onVideoTypeListener = onVideoTypeListener;
        this.isRunning = true;
        X509TrustManager tm = new X509TrustManager() {
            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }
            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }
            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // If the SSL context cannot be created, the constructor fails with RuntimeException
            // and no thread object exists.
            throw new RuntimeException(e);
        }

        // Built once per instance with HTTP/1.1 only, no proxy, a 10-second connect timeout and
        // DNS from WebCodeDns.Instance(null).
        this.client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory(), tm)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    @VMP_Protected
                    public final boolean verify(String hostname, SSLSession session) {
                        return isTrustedHost(hostname, session);
                    }
                })
                .dns(WebCodeDns.Instance(null))
                .build();

        // text/plain and the octet-stream types are listed here, but detectUrl later lets a known
        // file extension override them.
        Mime mimem3u8 = new Mime("m3u8", new String[]{"application/vnd.apple.mpegurl", "application/mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl", "text/plain"});
        Mime mimemp4 = new Mime("mp4", new String[]{"video/mp4", "application/mp4", "video/h264", "video/mpeg4", "application/octet-stream", "binary/octet-stream"});
        Mime mimeflv = new Mime("flv", new String[]{"video/x-flv"});
        Mime mimeavi = new Mime("avi", new String[]{"video/avi", "video/x-msvideo"});
        this.mimeList.add(mimem3u8);
        this.mimeList.add(mimemp4);
        this.mimeList.add(mimeflv);
        this.mimeList.add(mimeavi);
    }
    @VMP_Protected
    private void detectUrl(String url) throws JSONException, IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // Request.Builder.header replaces any earlier value for the same name, so each key
                // is sent once.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Response response = client.newCall(builder.build()).execute();
        // A non-2xx status closes the response and throws. run then reports it to the listener as
        // a message such as "HTTP 404".
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        //最终链接（跟随重定向后）
        String targetUrl = response.request().url().toString();
        String contentType = response.header("Content-Type", "");
        // Drops parameters and case, so "Video/MP4; charset=x" becomes "video/mp4". A missing
        // header gives "", which matches no entry.
        String mimeType = contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
        String videoType = null;
        for (Mime mime : mimeList) {
            for (String m : mime.getMimes()) {
                if (m.equals(mimeType)) {
                    videoType = mime.getVideoType();
                    break;
                }
            }
            if (videoType != null) break;
        }
        //通用类型时以扩展名为准
        String extensionType = simpleGetVideoType(targetUrl);
        // Example: "application/octet-stream" maps to mp4 first, but a final URL ending in ".m3u8"
        // turns it into m3u8. A "text/plain" header on ".../a.flv" gives flv. A "video/mp4" header
        // on ".m3u8" stays mp4.
        if (extensionType != null && (videoType == null || mimeType.endsWith("octet-stream") || mimeType.equals("text/plain"))) {
            videoType = extensionType;
        }
        if (videoType == null) {
            // Closed here because no VideoTypeOut is built to carry it.
            response.close();
            if (isRunning) onVideoTypeListener.onFailure("未知的视频类型：" + contentType);
            return;
        }
        if (isRunning) {
            // Not closed on this path; whoever receives VideoTypeOut must read and close the
            // response. If the thread was interrupted, it is closed instead.
            onVideoTypeListener.onSuccess(new VideoTypeOut(targetUrl, videoType, header, response));
        } else {
            response.close();
        }
    }
    @Override
    @VMP_Protected
    public void interrupt() {
        // Cleared before super.interrupt, so the isRunning checks in detectUrl and run drop any
        // callback that comes later.
        isRunning = false;
        super.interrupt();
    }
    @Override
    @VMP_Protected
    public void run() {
        try {
            detectUrl(url);
        } catch (Exception e) {
            // Catches every exception, including network errors from execute. String.valueOf turns
            // a null message into the text "null".
            if (isRunning) onVideoTypeListener.onFailure(String.valueOf(e.getMessage()));
        }
    }

    @VMP_Protected
    static boolean isTrustedHost(String hostname, SSLSession session) {
        return hostname != null;
    }

    @VMP_Protected
    public static String simpleGetVideoType(String url) {
        if (url == null) return null;
        String path = url.split("[?#]")[0].toLowerCase(Locale.ROOT);
        for (String type : new String[]{"m3u8", "mp4", "flv", "avi"}) {
            if (path.endsWith("." + type)) return type;
        }
        return null;
    }

}
