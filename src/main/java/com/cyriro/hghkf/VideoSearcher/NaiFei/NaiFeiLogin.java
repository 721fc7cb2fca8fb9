/*
 * Sets up a login for one Activity. The constructor keeps the activity and builds an OkHttpClient
 * with fixed connection rules, then calls login at once. The static accessors and the nested
 * WebView and Chrome clients do their work by forwarding their arguments, with a distinct number,
 * to pro.VmObject, pro.VmVoid or pro.VmBoolean. login and onDestory are the entry points for
 * starting the login and for tearing it down.
 */
package com.cyriro.hghkf.VideoSearcher.NaiFei;

import android.app.Activity;
import android.webkit.JsResult;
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
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import unnamed.VMP_Protected;

public class NaiFeiLogin {
    private static final String TAG = "NaiFeiLogin";

    private Activity activity;

    private AgentWeb agentWeb;

    private WebView webView;

    private OkHttpClient okHttpClient;

    private String name;

    public NaiFeiLogin(Activity activity) {
        this.activity = activity;

        // The client uses only HTTP/1.1 and ignores any system proxy, and it resolves names
        // through WebCodeDns built from the activity. Only the connect timeout is set, so the read
        // and write timeouts keep OkHttp's defaults.
        okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .retryOnConnectionFailure(true)
                .proxy(Proxy.NO_PROXY)
                .dns(WebCodeDns.Instance(activity))
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        // login is called last, so activity and okHttpClient are already set when it runs, and
        // callers receive an object whose login has already been started.
        login();
    }

    /**
     * Static accessor that passes the login to pro.VmObject with 4038 and casts the result, so a
     * value of another type fails here with ClassCastException; the next two accessors work the
     * same way with 4039 and 4040.
     */
    @VMP_Protected
    static Activity activityOf(NaiFeiLogin login) {
        return (Activity) pro.VmObject(4038, new Object[]{login});
    }

    @VMP_Protected
    static OkHttpClient okHttpClientOf(NaiFeiLogin login) {
        return (OkHttpClient) pro.VmObject(4039, new Object[]{login});
    }

    @VMP_Protected
    static WebView webViewOf(NaiFeiLogin login) {
        return (WebView) pro.VmObject(4040, new Object[]{login});
    }

    /**
     * Chrome client whose JavaScript alert handling returns whatever pro.VmBoolean gives for this
     * client together with the alert's view, url, message and JsResult.
     */
    class MyWebChromeClient extends WebChromeClient {

        @VMP_Protected
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return pro.VmBoolean(2881, new Object[]{this, view, url, message, result});
        }
    }

    /**
     * WebView client whose overridden callbacks and helper methods each forward this client and
     * their arguments to pro.VmVoid or pro.VmObject under their own number, from 1558 to 1564.
     */
    class MyWebViewClient extends WebViewClient {
        @VMP_Protected
        public static void $r8$lambda$_nTYownNUirlIPjB_nwgBVp_iR8(MyWebViewClient client) {
            pro.VmVoid(1558, new Object[]{client});
        }

        @VMP_Protected
        public static void $r8$lambda$uXt7Bpw0oLfcDkGh4avQOvFCvMA(MyWebViewClient client) {
            pro.VmVoid(1559, new Object[]{client});
        }

        @VMP_Protected
        private void _lambda$onPageFinished$0() {
            pro.VmVoid(1560, new Object[]{this});
        }

        @VMP_Protected
        private void _lambda$onReceivedError$1() {
            pro.VmVoid(1561, new Object[]{this});
        }

        @VMP_Protected
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            pro.VmVoid(1563, new Object[]{this, view, request, error});
        }

        @VMP_Protected
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return (WebResourceResponse) pro.VmObject(1564, new Object[]{this, view, request});
        }

        @VMP_Protected
        @Override
        public void onPageFinished(WebView view, String url) {
            pro.VmVoid(1562, new Object[]{this, view, url});
        }
    }

    /**
     * Called from the constructor; its work goes to pro.VmVoid with 4041.
     */
    @VMP_Protected
    public void login() {
        pro.VmVoid(4041, new Object[]{this});
    }

    /**
     * Teardown entry point for whoever owns this login; it forwards to pro.VmVoid with 4042.
     */
    @VMP_Protected
    public void onDestory() {
        pro.VmVoid(4042, new Object[]{this});
    }
}
