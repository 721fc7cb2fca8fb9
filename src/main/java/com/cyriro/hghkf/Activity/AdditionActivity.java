/*
 * Guides the user through a website in an embedded AgentWeb browser and records five URLs in
 * order: the site, its search request, a result page and two item pages. The field step is the
 * state machine. onQueryTextSubmit loads the site. shouldInterceptRequest spots the search request
 * by finding the typed term in a request URL. onPageFinished advances the later steps on each new
 * page. Every capture goes through show, which posts a ShowUrlRunnable to the UI thread, ending in
 * showGuide to refresh the hint. Restart clears all state; copy puts the five URLs on the
 * clipboard as JSON.
 */
package com.cyriro.hghkf.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.cyriro.hghkf.BuildConfig;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import org.json.JSONException;
import org.json.JSONObject;


import unnamed.VMP_Protected;

public class AdditionActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    /**
     * Step values are also indices into the addition_guide string array, so that array needs at
     * least six entries (0 to STEP_ITEM_2 = 5).
     */
    private static final int STEP_GUIDE = 0;
    private static final int STEP_LOAD_TARGET_URL = 1;
    private static final int STEP_SEARCH_URL = 2;
    private static final int STEP_VIDEO_RESULT = 3;
    private static final int STEP_ITEM_1 = 4;
    private static final int STEP_ITEM_2 = 5;
    private String TAG = "AdditionActivity";
    /**
     * Written from UI callbacks and from shouldInterceptRequest, which WebView calls off the UI
     * thread; searchUrlEvent therefore changes it under a lock.
     */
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
     * Entry point for ShowUrlRunnable; it touches views, so it must run on the UI thread.
     */
    @VMP_Protected
    public static void showUrlOnMain(final AdditionActivity activity, final String url) {
        activity.showGuide(url);
    }

    @VMP_Protected
    static SearchView getSearchView(AdditionActivity activity) {
        return activity.searchView;
    }
    @VMP_Protected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addition);
        sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
        theme = sharedPreferences.getInt("theme", 0);
        actionbarContainer = findViewById(R.id.actionbar_container);
        actionbarContainer.setBackgroundColor((int) ThemeConfig.getTheme(theme)[1]);
        searchView = findViewById(R.id.addition_search);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        for (int id : new int[]{R.id.bar_back, R.id.addition_restart, R.id.addition_copy}) {
            // A method reference, so all three buttons use this class's onClick(View).
            findViewById(id).setOnClickListener(this::onClick);
        }
        // The web view fills web_container (-1 is MATCH_PARENT) and shows the default progress
        // bar. MyWebViewClient does the step tracking, and agentweb_error_page is shown for
        // main-frame errors.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.web_container), new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new MyWebViewClient())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .get();
        webView = agentWeb.getWebCreator().getWebView();
        agentWeb.getAgentWebSettings().toSetting(webView);
        // Page script sees this activity as "android"; only @JavascriptInterface methods, here
        // Version, can be called from it.
        webView.addJavascriptInterface(this, "android");
        showGuide("");
    }
    @VMP_Protected
    private void showGuide(String url) {
        // 当前这一步的提示和刚记下的网址；最后一步记下后可以复制结果
        String[] guide = getResources().getStringArray(R.array.addition_guide);
        // Once item2Url is set, the done text replaces the step hint. Example: after item 1 is
        // recorded, step is 5, so the text is guide[5] followed by the recorded line with that
        // URL.
        String text = item2Url != null ? getString(R.string.addition_done) : guide[step];
        ((TextView) findViewById(R.id.addition_guide)).setText(url.isEmpty() ? text : text + "\n" + getString(R.string.addition_recorded, url));
        searchView.setQueryHint(guide[step]);
        // Copy stays disabled until the last URL is known.
        findViewById(R.id.addition_copy).setEnabled(item2Url != null);
    }

    @VMP_Protected
    public void searchUrlEvent(String url) {
        // 网页发出的、带着搜索词的请求就是搜索网址
        synchronized (this) {
            // Under the lock only the first matching request at step 2 is kept. Later matches find
            // step 3 and return, so a page firing several requests with the term records one URL.
            if (step != STEP_SEARCH_URL) {
                return;
            }
            searchUrl = url;
            step = STEP_VIDEO_RESULT;
        }
        // Called outside the lock, since it only posts to the UI thread.
        show(url);
    }

    @VMP_Protected
    public void show(String url) {
        runOnUiThread(new ShowUrlRunnable(this, url));
    }

    @JavascriptInterface
    @VMP_Protected
    public String Version(String str1) {
        return BuildConfig.VERSION_NAME;
    }
    @VMP_Protected
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() goes back in web history when it can and returns false when there is nothing
            // to go back to; only then does the screen close.
            if (!agentWeb.back()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @VMP_Protected
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
    @VMP_Protected
    @Override
    public boolean onQueryTextSubmit(String query) {
        query = query.trim();
        if (query.isEmpty()) {
            return true;
        }
        if (step <= STEP_LOAD_TARGET_URL) {
            // 第一步：打开网站
            targetUrl = query.contains("://") ? query : "http://" + query;
            step = STEP_LOAD_TARGET_URL;
            agentWeb.getUrlLoader().loadUrl(targetUrl);
        } else if (step == STEP_SEARCH_URL) {
            // 第二步：记住搜索词，等用户在网页里搜它
            show("");
        }
        searchView.clearFocus();
        return true;
    }
    @VMP_Protected
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_back) {
            finish();
        } else if (id == R.id.addition_restart) {
            step = STEP_GUIDE;
            // The chained assignment sets all five URLs back to null.
            targetUrl = searchUrl = resultUrl = item1Url = item2Url = null;
            searchView.setQuery("", false);
            showGuide("");
        } else if (id == R.id.addition_copy) {
            JSONObject result = new JSONObject();
            try {
                // JSONObject.put with a null value removes that key, so any URL not yet recorded
                // is left out of the copied text.
                result.put("targetUrl", targetUrl).put("searchUrl", searchUrl).put("resultUrl", resultUrl)
                        .put("item1Url", item1Url).put("item2Url", item2Url);
            } catch (JSONException e) {
                // put only throws for bad names or non-finite numbers, which string values cannot
                // cause, so this is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("addition", result.toString()));
            Toast.makeText(this, R.string.tool_copied, Toast.LENGTH_SHORT).show();
        }
    }

    class MyWebViewClient extends WebViewClient {
        @VMP_Protected
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String query = getSearchView(AdditionActivity.this).getQuery().toString().trim();
            String url = request.getUrl().toString();
            // Matches the term either raw or in Uri.encode form. Example: the term "a b" also
            // matches a URL containing "a%20b".
            if (step == STEP_SEARCH_URL && !query.isEmpty()
                    && (url.contains(query) || url.contains(Uri.encode(query)))) {
                searchUrlEvent(url);
            }
            // The request is never altered; the default response is always returned.
            return super.shouldInterceptRequest(view, request);
        }
        @VMP_Protected
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 每到一页记下这一步的网址，进入下一步；同一页再报一次不算
            if (step == STEP_LOAD_TARGET_URL) {
                targetUrl = url;
                step = STEP_SEARCH_URL;
            } else if (step == STEP_VIDEO_RESULT && !url.equals(searchUrl)) {
                resultUrl = url;
                step = STEP_ITEM_1;
            } else if (step == STEP_ITEM_1 && !url.equals(resultUrl)) {
                item1Url = url;
                step = STEP_ITEM_2;
            } else if (step == STEP_ITEM_2 && item2Url == null && !url.equals(item1Url)) {
                item2Url = url;
            } else {
                // A page that advances nothing leaves the guide text untouched.
                return;
            }
            show(url);
        }
    }
}
