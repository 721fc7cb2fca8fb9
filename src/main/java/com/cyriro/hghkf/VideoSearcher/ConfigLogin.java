package com.cyriro.hghkf.VideoSearcher;

import android.app.Activity;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cyriro.hghkf.WebCodeGetter.WebCodeDns;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import unnamed.VMP_Protected;

// Protected method bodies run in the VMP runtime, selected by numeric id.
public class ConfigLogin
{
    private static final String TAG = "ConfigLogin";

    private final String inputUrl;
    private final Activity activity;
    public OnWebPageLoginListener onWebPageLoginListener;
    private final OkHttpClient okHttpClient;
    private String url;
    private String body;
    private Map<String, String> headerMap;
    private String bodyJson;
    private boolean canRetry = true;
    private AgentWeb agentWeb;
    private final String name;
    private int waitTime;
    private String waitForSetRequestUrl;
    private boolean waitForSetRequestUrlIsPost;

    static {
        pro.VmVoid(2498, null);
    }

    public static interface OnWebPageLoginListener {
        void finish (boolean isSuccess);
    }

    public ConfigLogin (Activity activity, String name, String url, int waitTime)
    { this(activity, name, url, waitTime, null); }

    public ConfigLogin (Activity activity, String name, String url, final int waitTime,
                        OnWebPageLoginListener onWebPageLoginListener) {
        this.inputUrl = url;
        this.url = url;
        this.activity = activity;
        this.name = name;
        this.waitTime = waitTime;
        this.onWebPageLoginListener = onWebPageLoginListener;

        final X509TrustManager x509TrustManager;

        x509TrustManager = new X509TrustManager() {


            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                pro.VmVoid(2381, new Object[]{this, x509Certificates, s});
            }


            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
                pro.VmVoid(2382, new Object[]{this, x509Certificates, s});
            }


            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return (X509Certificate[]) pro.VmObject(2383, new Object[]{this});
            }
        };

        SSLContext sslContext;
        try
        {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
        }
        catch (NoSuchAlgorithmException | KeyManagementException e)
        {
            throw new RuntimeException(e);
        }
        //dns设置
        okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager)
                .hostnameVerifier(ConfigLogin::verifyHostname)
                .dns(WebCodeDns.Instance(activity))
                .build();
        Log.d(TAG, "ConfigLogin: " + url);
        login();
    }

    @VMP_Protected
    private static boolean verifyHostname(String s, SSLSession sslSession) {
        return pro.VmBoolean(2499, new Object[]{s, sslSession});
    }



    @VMP_Protected
    public void login () {
        pro.VmVoid(2500, new Object[]{this});
    }

    @VMP_Protected
    public void onDestroy() {
        pro.VmVoid(2501, new Object[]{this});
    }

    class MyWebViewClient extends WebViewClient {


        @Override
        @VMP_Protected
        public void onPageFinished(WebView webView, String s) {
            pro.VmVoid(857, new Object[]{this, webView, s});
        }


        @Override
        @VMP_Protected
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                    WebResourceError webResourceError) {
            pro.VmVoid(858, new Object[]{this, webView, webResourceRequest, webResourceError});
        }


        @Override
        @VMP_Protected
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            pro.VmVoid(859, new Object[]{this, webView, sslErrorHandler, sslError});
        }


        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView webView,
                                                          WebResourceRequest webResourceRequest) {
            return (WebResourceResponse) pro.VmObject(860, new Object[]{this, webView, webResourceRequest});
        }


        // Body of the task posted from onReceivedError
        @VMP_Protected
        private void reloadAfterError () {
            pro.VmVoid(856, new Object[]{this});
        }


        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView,
                                                WebResourceRequest request) {
            return pro.VmBoolean(861, new Object[]{this, webView, request});
        }


        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return pro.VmBoolean(862, new Object[]{this, webView, url});
        }
    }

    static class MyWebChromeClient extends WebChromeClient {
        @Override
        @VMP_Protected
        public boolean onJsAlert (WebView webView, String url, String message,
                                  JsResult jsResult) {
            return pro.VmBoolean(290, new Object[]{this, webView, url, message, jsResult});
        }
    }
}
