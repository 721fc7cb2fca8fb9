/*
 * Loads the episode page for one web-page search result and turns it into a WebPageItemData.
 * eventStart fetches the page through WebCodeGetter, or through a WebView when itemWait is
 * positive, and both paths end in getCodeSuccess. There an optional skip link is followed once,
 * and the page is cut to a range and split into groups. Picked groups are kept, and their names
 * and links are paired into an ordered map. The result goes to the listener through videoSearcher
 * as success, empty or failure, followed by onDestroy.
 */
package com.cyriro.hghkf.VideoSearcher.WebPage;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.FinalRegexAndCoder;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.VMP_Protected;

public class WebPageGetItem extends EventThread {
    private static final String TAG = "WebPageGetItem";
    private final VideoSearcher videoSearcher;
    private final WebPageConfig webPageConfig;
    private final int itemWait;
    private WebCodeGetter webCodeGetter;
    private final OnGetItemListener onGetItemListener;
    private final WebPageMatchTask webPageMatchTask;

    public WebPageGetItem(VideoSearcher videoSearcher, WebPageMatchTask webPageMatchTask, OnGetItemListener onGetItemListener) {
        super(videoSearcher.getContext());
        this.videoSearcher = videoSearcher;
        this.webPageMatchTask = webPageMatchTask;
        this.onGetItemListener = onGetItemListener;
        // The cast requires the source name to map to a WebPageConfig; any other config type
        // throws ClassCastException here.
        this.webPageConfig = ((WebPageConfig) videoSearcher.getSearchConfig(webPageMatchTask.getShowSourceName()));
        // A positive value selects the WebView path, which runs page scripts before the HTML is
        // read.
        this.itemWait = this.webPageConfig.getWaitTime("itemWait");
    }

    @VMP_Protected
    public static void staticPostItem(WebPageGetItem task, final String html) {
        // Feeds the WebView's HTML into the same parsing path as a fetched page, with the item URL
        // as the base for relative links.
        task.getCodeSuccess(new WebCodeSuccessMessage(WebCodeGetter.RESULT_SUCCESS, task.getItemUrl(), html, null));
    }

    @VMP_Protected
    private void postEventStart(final String url) {
        // 页面在浏览器里加载，等 itemWait 毫秒后取出网页代码
        Activity activity = videoSearcher.getActivity();
        activity.runOnUiThread(() -> {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    // Waits itemWait milliseconds after loading so scripts can finish building the
                    // page before it is serialized.
                    view.postDelayed(() -> view.evaluateJavascript("document.documentElement.outerHTML", value -> {
                        String html;
                        try {
                            // evaluateJavascript returns a JSON string literal. Wrapping it in
                            // brackets and reading element 0 decodes escapes, so "\"<p>\\n\""
                            // becomes <p> followed by a real newline. If parsing fails, the raw
                            // value is used.
                            html = new JSONArray("[" + value + "]").getString(0);
                        } catch (JSONException e) {
                            html = value;
                        }
                        // The view is released on the UI thread, and parsing moves to a new
                        // thread.
                        view.destroy();
                        new Thread(new WebPageGetItemHtmlRunnable(WebPageGetItem.this, html)).start();
                    }), itemWait);
                }
            });
            webView.loadUrl(url);
        });
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        this.webCodeGetter = webCodeGetter;
        if (itemWait > 0) {
            postEventStart(getItemUrl());
        } else {
            webCodeGetter.getWebCode(getItemUrl());
        }
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        videoSearcher.onFailure(onGetItemListener, webCodeFailureMessage.getError());
        onDestroy();
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        String html = webCodeSuccessMessage.getCode();
        String pageUrl = webCodeSuccessMessage.getFinalUrl();
        // 先跳到播放页再取剧集
        FinalRegexAndCoder skipRegex = webPageConfig.getItemSkipRegex();
        // The skip fetch is issued with id 1, so a page reached through a skip is never skipped
        // again, which stops repeated jumps.
        String skip = skipRegex == null || webCodeSuccessMessage.getId() == 1 ? null : skipRegex.find(html);
        if (skip != null) {
            // The skip match is put into the itemSkipUrl template and resolved against the current
            // page. The return leaves the thread alive for that second fetch.
            webCodeGetter.getWebCode(VideoSearcher.hrefToUrl(VideoSearcher.configHrefToUrl(skip, webPageConfig.getItemSkipUrl()), pageUrl), 1);
            return;
        }
        FinalRegexAndCoder rangeRegex = webPageConfig.getItemRangeRegex();
        String range = rangeRegex == null ? null : rangeRegex.find(html);
        String split = webPageConfig.getItemGroupSplit();
        // split is a regex. With range "A<ulB<ulC" and split "<ul", the groups are "A", "B" and
        // "C"; with no split, there is one group.
        String[] groups = split == null || split.isEmpty() ? new String[]{range == null ? html : range} : (range == null ? html : range).split(split);
        // 每组是一条线路，itemGroupPick 用 @ 列出要的线路序号（从1开始），为空时都要
        List<String> picks = Arrays.asList(VideoSearcher.mySplit(webPageConfig.getItemGroupPick(), "@"));
        ArrayList<ArrayList<String>> names = new ArrayList<>();
        ArrayList<ArrayList<String>> urls = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            ArrayList<String> groupUrls = WebPageSearcher.findAll(webPageConfig.getItemUrlRegex(), groups[i]);
            // Pick numbers use the original group position. With picks "2@3", groups 2 and 3 are
            // kept only if they contain links.
            if (!groupUrls.isEmpty() && (picks.isEmpty() || picks.contains(String.valueOf(i + 1)))) {
                urls.add(groupUrls);
                names.add(WebPageSearcher.findAll(webPageConfig.getItemNameRegex(), groups[i]));
            }
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < urls.size(); i++) {
            for (int j = 0; j < urls.get(i).size(); j++) {
                // Missing names fall back to map.size()+1, a count across all kept groups. After
                // five entries, the next unnamed episode is "6".
                String name = VideoSearcher.optimizeItemName(j < names.get(i).size() ? names.get(i).get(j) : String.valueOf(map.size() + 1));
                // With several kept groups, keys get "源", the 0-based index among kept groups and
                // "-". An identical key replaces the earlier entry.
                map.put(urls.size() > 1 ? "源" + i + "-" + name : name, VideoSearcher.hrefToUrl(urls.get(i).get(j), pageUrl));
            }
        }
        LinkedList<String> apis = new LinkedList<>();
        for (String api : WebPageSearcher.findAll(webPageConfig.getItemApiRegex(), html)) {
            apis.add(VideoSearcher.hrefToUrl(api, pageUrl));
        }
        if (map.isEmpty()) {
            videoSearcher.onEmpty(onGetItemListener);
        } else {
            // The map keeps insertion order, so episodes stay in page order.
            videoSearcher.onSuccess(onGetItemListener, new WebPageItemData(pageUrl, webPageConfig.getConfigType(), webPageMatchTask.getShowSourceName(), map, webPageConfig.getExtensions(), apis));
        }
        onDestroy();
    }

    @VMP_Protected
    public String getItemUrl() {
        String itemUrl = webPageConfig.getItemUrl();
        // Without an item template, the result's resolved link is loaded directly. With a
        // template, the raw search href or id is put into it.
        return itemUrl == null || itemUrl.isEmpty() ? webPageMatchTask.getParentUrl() : VideoSearcher.configHrefToUrl(webPageMatchTask.getSearchUrlOrId(), itemUrl);
    }
}
