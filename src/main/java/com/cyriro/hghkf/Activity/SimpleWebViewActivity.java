package com.cyriro.hghkf.Activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

public class SimpleWebViewActivity extends BaseActivity {
    private AgentWeb agentWeb;
    private WebCodeGetter webCodeGetter;
    private String currentLoadUrl;
    private boolean systemExit;

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(3799, new Object[]{this, savedInstanceState});
    }

    @VMP_Protected
    public void onClick(View v) {
        pro.VmVoid(3798, new Object[]{this, v});
    }

    /**
     * Both the WebResourceRequest and the String overloads are overridden. Older platform levels
     * call only the String forms, so each pair should handle the same URLs the same way.
     */
    class MyWebViewClient extends WebViewClient {
        
        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // A null return lets the WebView load the resource itself. A non-null response is used
            // in its place.
            return (WebResourceResponse) pro.VmObject(1938, new Object[]{this, webView, webResourceRequest});
        }

        
        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // True stops the WebView from loading the URL itself. False lets the load proceed.
            return pro.VmBoolean(1940, new Object[]{this, webView, webResourceRequest});
        }

        
        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
            return (WebResourceResponse) pro.VmObject(1939, new Object[]{this, webView, str});
        }

        
        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            return pro.VmBoolean(1941, new Object[]{this, webView, str});
        }

        
        @Override
        @VMP_Protected
        public void onLoadResource(WebView webView, String str) {
            pro.VmVoid(1937, new Object[]{this, webView, str});
        }

        //复写WebViewClient类
    }

    /**
     * EventBus calls these on the main thread, so they may touch views. They must stay public, and
     * they receive events only while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        pro.VmVoid(3801, new Object[]{this, message});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        pro.VmVoid(3800, new Object[]{this, message});
    }

    
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, which also suppresses the default back handling.
        return pro.VmBoolean(3802, new Object[]{this, keyCode, event});
    }
}
