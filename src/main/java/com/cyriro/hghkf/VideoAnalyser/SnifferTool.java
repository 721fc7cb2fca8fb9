package com.cyriro.hghkf.VideoAnalyser;

import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;

import ekan.pro;

import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import unnamed.VMP_Protected;

public class SnifferTool {
    private final OkHttpClient client;
    private final LinkedBlockingQueue<SnifferTask> detectedTaskQueue;
    private boolean waitSniff;
    private final ArrayList<Mime> mimeList;
    private final Object master;
    private ArrayList<Thread> threadList;
    private final String TAG = "SnifferTool";

    public SnifferTool(Object master, LinkedBlockingQueue<SnifferTask> snifferQueue) {
        this.threadList = new ArrayList<>();
        this.mimeList = new ArrayList<>();
        this.master = master;
        this.detectedTaskQueue = snifferQueue;

        X509TrustManager x509m = new X509TrustManager() {
            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                pro.VmVoid(3949, new Object[]{
                        this, chain, authType});
            }

            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                pro.VmVoid(3950, new Object[]{
                        this, chain, authType});
            }

            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return (X509Certificate[]) pro.VmObject(3951, new Object[]{
                        this});
            }
        };

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{x509m}, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }

        this.client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory(), x509m)
                .hostnameVerifier((hostname, session) -> verifyHost(hostname, session))
                .dns(WebCodeDns.Instance(null))
                .build();

        mimeList.add(new Mime("m3u8", new String[]{"application/vnd.apple.mpegurl", "application/mpegurl", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl"}));
        mimeList.add(new Mime("mp4", new String[]{"video/mp4", "application/mp4", "video/h264", "video/mpeg4", "application/octet-stream", "binary/octet-stream"}));
        mimeList.add(new Mime("flv", new String[]{"video/x-flv"}));
        mimeList.add(new Mime("avi", new String[]{"video/avi", "video/x-msvideo"}));
    }

    @VMP_Protected
    private static boolean verifyHost(String hostname, SSLSession session) {
        return (boolean) pro.VmBoolean(3971, new Object[]{
                hostname, session});
    }

    @VMP_Protected
    public void setWaitSniff(boolean waitSniff) {
        pro.VmVoid(3972, new Object[]{
                this, waitSniff});
    }

    @VMP_Protected
    public void startSniffer() {
        pro.VmVoid(3973, new Object[]{
                this});
    }

    @VMP_Protected
    public void startSniffer(int threadCount) {
        pro.VmVoid(3974, new Object[]{
                this, threadCount});
    }

    @VMP_Protected
    public void stopSniffer() {
        pro.VmVoid(3975, new Object[]{
                this});
    }

    private class WorkerThread extends Thread {

        private final LinkedBlockingQueue<SnifferTask> detectedTaskQueue;

        @VMP_Protected
        private void detectUrl(SnifferTask snifferTask) {
            pro.VmVoid(177, new Object[]{
                    this, snifferTask});
        }

        @Override
        @VMP_Protected
        public void run() {
            pro.VmVoid(178, new Object[]{
                    this});
        }

        WorkerThread(LinkedBlockingQueue<SnifferTask> detectedTaskQueue) {
            this.detectedTaskQueue = detectedTaskQueue;
        }
    }
}
