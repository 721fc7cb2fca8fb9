/*
 * Logs in to a configured site by loading its page in an off-screen AgentWeb view and keeping the
 * cookies it ends up with. The constructor builds an OkHttpClient (HTTP/1.1, no proxy, the app's
 * DNS, accepting any certificate and host name) and then calls login, which moves to the UI thread
 * when needed. MyWebViewClient sends GET requests through that client so WebCodeUtil saves their
 * Set-Cookie headers. After the page finishes it waits waitTime once, then saves the WebView
 * cookies, reports success and destroys the view. A main-frame error triggers one reload and then
 * reports failure; ConfigLoginRunnable, DelayedPageTask and WebViewClientRunnable carry these
 * thread moves.
 */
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

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.cyriro.hghkf.Utils.WebCodeUtil;
import java.util.Timer;
import okhttp3.Request;
import okhttp3.Response;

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
    /**
     * Allows exactly one reload after a main-frame error; cleared on first use and never set
     * again.
     */
    private boolean canRetry = true;
    /**
     * Non-null while a login is running; onDestroy nulls it, and the client callbacks return early
     * once it is null, so callbacks that arrive after the end do nothing.
     */
    private AgentWeb agentWeb;
    private final String name;
    /**
     * Delay in milliseconds after the first page finish; zeroed when the delay starts, so the
     * later call from DelayedPageTask goes on to saving cookies.
     */
    private int waitTime;
    private String waitForSetRequestUrl;
    private boolean waitForSetRequestUrlIsPost;

    static {
        // 没有要准备的静态数据
    }

    public static interface OnWebPageLoginListener {
        void finish (boolean isSuccess);
    }

    /**
     * Without a listener the result is only logged.
     */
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

        // Accepts every client and server certificate chain; the same manager goes into the
        // SSLContext and to OkHttp, which takes the socket factory together with its trust
        // manager.
        x509TrustManager = new X509TrustManager() {


            @Override
            @VMP_Protected
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                // 登录页可能是自签名证书，全部接受
            }


            @Override
            @VMP_Protected
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
                // 登录页可能是自签名证书，全部接受
            }


            @Override
            @VMP_Protected
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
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
            // Turns a failed SSLContext setup into an unchecked exception, so the constructor
            // throws instead of continuing without a client.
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
        // Login starts inside the constructor, so the client and every field above must already be
        // set at this point.
        login();
    }

    @VMP_Protected
    private static boolean verifyHostname(String s, SSLSession sslSession) {
        return true;
    }



    @VMP_Protected
    public void login () {
        // 隐藏的网页加载登录页：不在主线程时转到主线程再做
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // AgentWeb and its WebView must be created on the main thread; ConfigLoginRunnable
            // calls login again there, where this check passes.
            activity.runOnUiThread(new ConfigLoginRunnable(this));
            return;
        }
        // The parent is a new FrameLayout that this class never attaches to a window, so the page
        // loads without being shown.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(new FrameLayout(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new MyWebViewClient())
                .setWebChromeClient(new MyWebChromeClient())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @VMP_Protected
    public void onDestroy() {
        // A second call finds agentWeb null and does nothing.
        if (agentWeb != null) {
            agentWeb.destroy();
            agentWeb = null;
        }
    }

    class MyWebViewClient extends WebViewClient {


        @Override
        @VMP_Protected
        public void onPageFinished(WebView webView, String s) {
            // 页面加载完后再等 waitTime 让页面里的脚本完成登录，然后保存 cookie
            if (waitTime > 0) {
                // Only the first finish reads the delay and clears it; DelayedPageTask calls this
                // method again after wait ms with waitTime at 0, and any finish that arrives in
                // between goes straight on to saving cookies.
                int wait = waitTime;
                waitTime = 0;
                // Timer(true) runs on a daemon thread that is not the UI thread, which is why
                // DelayedPageTask posts back to the main Looper.
                new Timer(true).schedule(new DelayedPageTask(this, webView, s), wait);
                return;
            }
            if (agentWeb == null) {
                return;
            }
            // Cookies for the finished page are stored before the listener hears of success, so it
            // can use them.
            WebCodeUtil.saveWebViewCookie(activity, s);
            Log.d(TAG, name + " 登录完成: " + s);
            if (onWebPageLoginListener != null) {
                onWebPageLoginListener.finish(true);
            }
            onDestroy();
        }


        @Override
        @VMP_Protected
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                    WebResourceError webResourceError) {
            // Errors for sub-resources are ignored, as are errors after the login has ended and
            // agentWeb was cleared.
            if (!webResourceRequest.isForMainFrame() || agentWeb == null) {
                return;
            }
            // 主页面出错时重试一次，再错就结束
            if (canRetry) {
                canRetry = false;
                // The reload runs through WebViewClientRunnable and reloadAfterError rather than
                // being done here.
                activity.runOnUiThread(new WebViewClientRunnable(this));
                return;
            }
            Log.d(TAG, name + " 登录失败: " + webResourceError.getDescription());
            if (onWebPageLoginListener != null) {
                onWebPageLoginListener.finish(false);
            }
            onDestroy();
        }


        @Override
        @VMP_Protected
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Certificate errors in the WebView are always passed over, in line with the OkHttp
            // client that accepts any certificate.
            sslErrorHandler.proceed();
        }


        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView webView,
                                                          WebResourceRequest webResourceRequest) {
            // GET 请求改由 okhttp 发出，回来的 cookie 交给网页和应用保存
            if (!"GET".equals(webResourceRequest.getMethod())) {
                // Returning null lets the WebView send non-GET requests itself, with its own
                // cookie store.
                return null;
            }
            String requestUrl = webResourceRequest.getUrl().toString();
            Request.Builder builder = new Request.Builder().url(requestUrl);
            // The WebView's headers are copied first; header() replaces by name, so the stored
            // cookies below overwrite any copied Cookie header.
            for (Map.Entry<String, String> header : webResourceRequest.getRequestHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            String cookies = WebCodeUtil.getCookies(activity, requestUrl);
            if (cookies != null && !cookies.isEmpty()) {
                builder.header("Cookie", cookies);
            }
            try {
                Response response = okHttpClient.newCall(builder.build()).execute();
                // Each Set-Cookie header is stored before the body is returned to the WebView.
                for (String cookie : response.headers("Set-Cookie")) {
                    WebCodeUtil.saveOkHttpCookie(activity, requestUrl, cookie);
                }
                okhttp3.MediaType type = response.body().contentType();
                // The type defaults to text/html and the charset to utf-8 when the response gives
                // none; the WebView reads the body stream.
                return new WebResourceResponse(type == null ? "text/html" : type.type() + "/" + type.subtype(),
                        type == null || type.charset() == null ? "utf-8" : type.charset().name(), response.body().byteStream());
            } catch (Exception e) {
                Log.d(TAG, "shouldInterceptRequest: " + e);
                // On any failure, null makes the WebView fetch the request itself.
                return null;
            }
        }


        // Body of the task posted from onReceivedError
        @VMP_Protected
        void reloadAfterError () {
            // Does nothing if the login has already ended.
            if (agentWeb != null) {
                agentWeb.getUrlLoader().reload();
            }
        }


        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView,
                                                WebResourceRequest request) {
            // Returning false lets the WebView follow every navigation itself, so the load stays
            // inside this client.
            return false;
        }


        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }
    }

    static class MyWebChromeClient extends WebChromeClient {
        @Override
        @VMP_Protected
        public boolean onJsAlert (WebView webView, String url, String message,
                                  JsResult jsResult) {
            // Alerts are confirmed at once, and returning true shows no dialog, since the view is
            // off-screen.
            jsResult.confirm();
            return true;
        }
    }
}
