package com.cyriro.hghkf.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import unnamed.VMP_Protected;

public class AdditionActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Step values run 0 to 5 in flow order, and step starts at STEP_GUIDE.
     */
    private static final int STEP_GUIDE = 0;
    private static final int STEP_LOAD_TARGET_URL = 1;
    private static final int STEP_SEARCH_URL = 2;
    private static final int STEP_VIDEO_RESULT = 3;
    private static final int STEP_ITEM_1 = 4;
    private static final int STEP_ITEM_2 = 5;
    private String TAG = "AdditionActivity";
    private int step = STEP_GUIDE;
    private SharedPreferences sharedPreferences;
    private LinearLayout actionbarContainer;
    private SearchView searchView;
    private int theme;
    private String targetUrl;
    private String searchUrl;
    private String resultUrl;
    private String item1Url;
    private String item2Url;
    private WebView webView;
    private AgentWeb agentWeb;
    /**
     * Static helper that takes the activity explicitly instead of using this.
     */
    @VMP_Protected
    public static void showUrlOnMain(final AdditionActivity AdditionActivity, final String url) {
        pro.VmVoid(1686, new Object[]{AdditionActivity, url});
    }

    @VMP_Protected
    static SearchView getSearchView(AdditionActivity activity) {
        // Static accessor for the private searchView field.
        return (SearchView) pro.VmObject(1687, new Object[]{activity});
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pro.VmVoid(1691, new Object[]{this, savedInstanceState});
    }
    @VMP_Protected
    private void lambdaShow(String url) {
        // Private. It takes the URL alone, with this first in the array.
        pro.VmVoid(1688, new Object[]{this, url});
    }

    @VMP_Protected
    public void searchUrlEvent(String url) {
        pro.VmVoid(1695, new Object[]{this, url});
    }

    @VMP_Protected
    public void show(String url) {
        pro.VmVoid(1696, new Object[]{this, url});
    }

    /**
     * Page JavaScript can call this, and it runs on a WebView background thread, not the UI
     * thread.
     */
    @JavascriptInterface
    @VMP_Protected
    public String Version(String str1) {
        return (String) pro.VmObject(1689, new Object[]{this, str1});
    }
    @VMP_Protected
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return pro.VmBoolean(1692, new Object[]{this, keyCode, event});
    }
    @VMP_Protected
    @Override
    public boolean onQueryTextChange(String arg0) {
        // The return value tells SearchView whether the change was handled.
        return pro.VmBoolean(1693, new Object[]{this, arg0});
    }
    @VMP_Protected
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled. False lets SearchView run its default
        // action.
        return pro.VmBoolean(1694, new Object[]{this, query});
    }
    @VMP_Protected
    public void onClick(View view) {
        pro.VmVoid(1690, new Object[]{this, view});
    }

    class MyWebViewClient extends WebViewClient {
        @VMP_Protected
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Runs off the UI thread. Returning null lets WebView load the request itself.
            return (WebResourceResponse) pro.VmObject(2593, new Object[]{this, view, request});
        }
        @VMP_Protected
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on the UI thread once a page finishes loading and may fire more than once per
            // navigation.
            pro.VmVoid(2592, new Object[]{this, view, url});
        }
    }
}
