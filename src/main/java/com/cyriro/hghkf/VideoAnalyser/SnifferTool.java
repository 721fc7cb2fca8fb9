package com.cyriro.hghkf.VideoAnalyser;

import android.util.Log;

import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;

import ekan.pro;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import unnamed.VMP_Protected;

public class SnifferTool {
    private final OkHttpClient client;
    private final LinkedBlockingQueue<SnifferTask> detectedTaskQueue;
    private boolean waitSniff;
    private final ArrayList<Mime> mimeList;
    private final Object master;
    private ArrayList<Thread> threadList;
    private final String TAG = "SnifferTool";
    //同时检测的线程数
    private static final int THREAD_COUNT = 4;

    public SnifferTool(Object master, LinkedBlockingQueue<SnifferTask> snifferQueue) {
        this.threadList = new ArrayList<>();
        this.mimeList = new ArrayList<>();
        this.master = master;
        this.detectedTaskQueue = snifferQueue;

        X509TrustManager x509m = new X509TrustManager() {
            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                //嗅探时信任所有证书
            }

            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                //嗅探时信任所有证书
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
        return true;
    }

    @VMP_Protected
    public void setWaitSniff(boolean waitSniff) {
        this.waitSniff = waitSniff;
    }

    @VMP_Protected
    public void startSniffer() {
        startSniffer(THREAD_COUNT);
    }

    @VMP_Protected
    public void startSniffer(int threadCount) {
        stopSniffer();
        for (int i = 0; i < threadCount; i++) {
            WorkerThread thread = new WorkerThread(detectedTaskQueue);
            thread.setDaemon(true);
            threadList.add(thread);
            thread.start();
        }
    }

    @VMP_Protected
    public void stopSniffer() {
        for (Thread thread : threadList) {
            thread.interrupt();
        }
        threadList.clear();
    }

    private class WorkerThread extends Thread {

        private final LinkedBlockingQueue<SnifferTask> detectedTaskQueue;

        @VMP_Protected
        private void detectUrl(SnifferTask snifferTask) {
            Request.Builder builder = new Request.Builder().url(snifferTask.getUrl());
            if (snifferTask.getHeader() != null) {
                for (Map.Entry<String, String> entry : snifferTask.getHeader().entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            Response response;
            try {
                response = client.newCall(builder.build()).execute();
            } catch (IOException | IllegalArgumentException e) {
                Log.d(TAG, "检测失败：" + snifferTask.getUrl(), e);
                return;
            }
            //按返回的类型判断是不是视频，是就把打开的响应一起交出去
            String mime = String.valueOf(response.header("Content-Type", "")).split(";")[0].trim().toLowerCase();
            if (response.isSuccessful()) {
                for (Mime item : mimeList) {
                    if (Arrays.asList(item.getMimes()).contains(mime)) {
                        SnifferOut out = new SnifferOut(master, mime, item.getVideoType(), response.request().url().toString(), snifferTask.getHeader());
                        out.setResponse(response);
                        EventBus.getDefault().post(out);
                        return;
                    }
                }
            }
            response.close();
        }

        @Override
        @VMP_Protected
        public void run() {
            try {
                while (!isInterrupted()) {
                    SnifferTask task = detectedTaskQueue.take();
                    //暂停嗅探时等待
                    while (waitSniff) {
                        Thread.sleep(100);
                    }
                    detectUrl(task);
                }
            } catch (InterruptedException e) {
                Log.d(TAG, "检测线程结束");
            }
        }

        WorkerThread(LinkedBlockingQueue<SnifferTask> detectedTaskQueue) {
            this.detectedTaskQueue = detectedTaskQueue;
        }
    }
}
