// Stand-in for AgentWeb (not served): a small facade over android.webkit.WebView with the builder
// chain and the members the app calls. The web view fills the parent it is given.
package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final View errorView;

    private AgentWeb(Builder builder) {
        webView = new WebView(builder.activity);
        if (builder.webViewClient != null) webView.setWebViewClient(builder.webViewClient);
        if (builder.webChromeClient != null) webView.setWebChromeClient(builder.webChromeClient);
        errorView = builder.errorLayout != 0 && builder.parent != null
                ? LayoutInflater.from(builder.activity).inflate(builder.errorLayout, builder.parent, false) : null;
        if (builder.parent != null) {
            builder.parent.addView(webView, builder.layoutParams);
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings(webView);
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader(webView);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The page's error view, shown by the caller in place of a page that failed. */
    public View getErrorView() {
        return errorView;
    }

    public void destroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;
        private int errorLayout;
        private AgentWeb agentWeb;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Does nothing here, so no progress bar shows; AgentWeb puts a loading indicator over the
         * page.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        /**
         * clickViewId is ignored; in AgentWeb tapping that view reloads the page.
         */
        public Builder setMainFrameErrorView(int layout, int clickViewId) {
            this.errorLayout = layout;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * Ignored here, like the security type and the open-other-page choice, which AgentWeb uses
         * for links the web view cannot open itself.
         */
        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder createAgentWeb() {
            agentWeb = new AgentWeb(this);
            return this;
        }

        /**
         * Does nothing here, so WebView defaults (JavaScript off) stay until toSetting is called;
         * AgentWeb applies its settings itself.
         */
        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }

    public static class AgentWebSettings {
        private final WebView webView;

        AgentWebSettings(WebView webView) {
            this.webView = webView;
        }

        public WebSettings getWebSettings() {
            return webView.getSettings();
        }

        /** Applies the usual settings: JavaScript, DOM storage, wide view port. */
        public AgentWebSettings toSetting(WebView view) {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            return this;
        }
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }
}
