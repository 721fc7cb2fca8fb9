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
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONException;

import unnamed.VMP_Protected;

public class VideoTypeGetter extends Thread {

    static {
        pro.VmVoid(3143, null);
    }
    private final String TAG = "VideoTypeGetter";
    private final String url;
    private final OnVideoTypeListener onVideoTypeListener;
    private Map<String, String> header;
    private final OkHttpClient client;
    private boolean isRunning;
    private final ArrayList<Mime> mimeList = new ArrayList();

    public VideoTypeGetter(String url, Map<String, String> header, OnVideoTypeListener onVideoTypeListener) {
        this.url = url;
        this.header = header;
        this.onVideoTypeListener = onVideoTypeListener;
        this.isRunning = true;
        X509TrustManager tm = new X509TrustManager() {
            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                pro.VmVoid(2302, new Object[]{this, chain, authType});
            }
            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                pro.VmVoid(2303, new Object[]{this, chain, authType});
            }
            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return (X509Certificate[]) pro.VmObject(2304, new Object[]{this});
            }
        };
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }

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
                        return pro.VmBoolean(216, new Object[]{this, hostname, session});
                    }
                })
                .dns(WebCodeDns.Instance(null))
                .build();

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
    private void detectUrl(String url2) throws JSONException, IOException {
        pro.VmVoid(3144, new Object[]{this, url2});
    }
    @Override
    @VMP_Protected
    public void interrupt() {
        pro.VmVoid(3147, new Object[]{this});
    }
    @Override
    @VMP_Protected
    public void run() {
        pro.VmVoid(3148, new Object[]{this});
    }

    @VMP_Protected
    static boolean isTrustedHost(String hostname, SSLSession session) {
        return pro.VmBoolean(3145, new Object[]{hostname, session});
    }

    @VMP_Protected
    public static String simpleGetVideoType(String url2) {
        return (String) pro.VmObject(3146, new Object[]{url2});
    }

}
