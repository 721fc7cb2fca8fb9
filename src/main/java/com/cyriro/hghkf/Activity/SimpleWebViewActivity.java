/*
 * Shows a web page whose HTML is fetched by WebCodeGetter rather than by the WebView. Results come
 * back as EventBus messages and a success is handed to the AgentWeb WebView with
 * loadDataWithBaseURL. Link taps go back through load, while subresources are left to the WebView.
 * A failure adds the AgentWeb error view and sets systemExit so Back closes the screen instead of
 * going back in page history. The action button opens the current URL in an outside app, and the
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.cyriro.hghkf.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyriro.hghkf.R;

import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

public class SimpleWebViewActivity extends BaseActivity {
    /** 要打开的网址 */
    public static final String EXTRA_URL = "url";
    private AgentWeb agentWeb;
    private WebCodeGetter webCodeGetter;
    /**
     * Last URL passed to load; the title and the browser button use it, not the final URL reported
     * by a fetch.
     */
    private String currentLoadUrl;
    /**
     * Set by a fetch failure and cleared by a success; while set, Back finishes instead of going
     * back in the page history.
     */
    private boolean systemExit;

    @Override
    @VMP_Protected
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.actionbar_container).setBackgroundColor(getThemeColor());
        findViewById(R.id.bar_back).setOnClickListener(this::onClick);
        TextView action = findViewById(R.id.bar_action);
        action.setText(R.string.web_browser);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(this::onClick);
        // Registered before the first load so no result is posted while this screen is
        // unsubscribed.
        EventBus.getDefault().register(this);
        webCodeGetter = new WebCodeGetter(this, this);
        // -1, -1 is MATCH_PARENT for both sides, so the WebView fills the web container.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.web_container), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new MyWebViewClient())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .get();
        agentWeb.getAgentWebSettings().toSetting(agentWeb.getWebCreator().getWebView());
        load(getIntent().getStringExtra(EXTRA_URL));
    }

    // 网页由 WebCodeGetter 取来（带应用的 Cookie 和 DNS），再交给网页控件显示
    private void load(String url) {
        // Updated before the fetch, so the title and browser button follow the newest request even
        // while it is loading.
        currentLoadUrl = url;
        ((TextView) findViewById(R.id.bar_title)).setText(url);
        webCodeGetter.getWebCode(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops fetch results from reaching this screen once it is gone.
        EventBus.getDefault().unregister(this);
        webCodeGetter.onDestroy();
        agentWeb.destroy();
    }

    @VMP_Protected
    public void onClick(View v) {
        if (v.getId() == R.id.bar_back) {
            finish();
        } else if (v.getId() == R.id.bar_action) {
            // 在系统浏览器打开
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentLoadUrl)));
            } catch (ActivityNotFoundException e) {
                // With no app to open it, the URL is shown so it can still be read.
                Toast.makeText(this, currentLoadUrl, Toast.LENGTH_LONG).show();
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        
        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // The request-based overloads forward to the String ones, so both WebView callback
            // forms share one path.
            return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
        }

        
        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
        }

        
        @Override
        @VMP_Protected
        public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
            // 网页里的图片、脚本等由网页控件自己取
            return super.shouldInterceptRequest(webView, str);
        }

        
        /**
         * Always returns true, so the WebView never navigates by itself: http and https links are
         * fetched again through load, other schemes go to an outside app, with a toast when none
         * can open them.
         */
        @Override
        @VMP_Protected
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            // 网页链接照样由 WebCodeGetter 取；其他协议交给能打开它的应用
            if (str.startsWith("http://") || str.startsWith("https://")) {
                load(str);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SimpleWebViewActivity.this, R.string.web_no_app, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        }

        
        @Override
        @VMP_Protected
        public void onLoadResource(WebView webView, String str) {
            super.onLoadResource(webView, str);
        }

        //复写WebViewClient类
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeSuccess(WebCodeSuccessMessage message) {
        // Messages not from this activity are ignored.
        if (!message.isFrom(this)) {
            return;
        }
        systemExit = false;
        // An error view left by an earlier failure is removed before the page is shown.
        View errorView = agentWeb.getErrorView();
        if (errorView != null && errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        // The final URL serves as both base and history URL, so relative links and resources in
        // the page resolve against it.
        agentWeb.getWebCreator().getWebView().loadDataWithBaseURL(message.getFinalUrl(), message.getCode(), "text/html", "utf-8", message.getFinalUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onGetWebCodeFailure(WebCodeFailureMessage message) {
        if (!message.isFrom(this)) {
            return;
        }
        // 显示出错页；这时返回键直接离开
        systemExit = true;
        // The error view is added only when it has no parent, since a view that already has a
        // parent cannot be added again; the page underneath is left as is.
        View errorView = agentWeb.getErrorView();
        if (errorView != null && errorView.getParent() == null) {
            ((ViewGroup) findViewById(R.id.web_container)).addView(errorView);
        }
    }

    
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through AgentWeb's history while a page is shown and history remains;
        // otherwise, or after a failure, it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!systemExit && agentWeb.back()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
