/*
 * Base for search threads built on EventThread and tied to one VideoSearcher and one SearchConfig.
 * Its static helpers reduce fetched HTML to text, link tags and line breaks, and rebuild a success
 * message from a page held in the local cache. Its instance helpers hand new match tasks to the
 * searcher and post toasts to the UI thread.
 */
package com.cyriro.hghkf.VideoSearcher;

import android.content.Context;

import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import java.util.ArrayList;

import unnamed.VMP_Protected;

public abstract class SearchEventThread extends EventThread {



    /**
     * Tag name under which the cached page's source address is read back in
     * getLocalWebCodeSuccessMessage.
     */
    static final String TAG_HTML = "url";
    private final VideoSearcher videoSearcher;
    private final SearchConfig searchConfig;

    public SearchEventThread(VideoSearcher videoSearcher, SearchConfig searchConfig) {
        super(videoSearcher.getContext());

        this.videoSearcher = videoSearcher;
        this.searchConfig = searchConfig;
    }

    @VMP_Protected
    public static boolean cacheModelIsAlways(String cacheModel) {
        return WebCodeGetter.CACHE_MODEL_ALWAYS.equals(cacheModel);
    }

    /**
     * Walks tag by tag. Text before each '<' is kept trimmed, "<a " tags are kept on their own
     * line, "<br" and "<hr" tags become newlines, and all other tags are dropped. Double spaces
     * are then collapsed, and any space after '>' is removed.
     */
    @VMP_Protected
    public static String formatHtml(String html) {
        html = html.replace("<!DOCTYPE html>", "")
                .replace("<BODY class=ztbody>", "");
        StringBuilder stringBuilder = new StringBuilder();

        int index;
        do {
            // The loop body runs before its condition is checked, so input with no '<' at all
            // gives -1 here, and substring throws on the first pass.
            index = html.indexOf("<");

            String prefix = html.substring(0, index);
            html = html.substring(index);
            stringBuilder.append(prefix.trim());
            // A separating space is appended only when some text came before this tag.
            stringBuilder.append(prefix.length() != 0 && index != 0 ? " " : "");

            index = html.indexOf(">");
            // An anchor tag longer than 50 characters keeps only its first 50 and gets '>'
            // appended, so a long href is truncated.
            String first = index < 50 ? html.substring(0, index + 1) : html.substring(0, 50) + ">";
            html = html.substring(index + 1);
            if (!first.startsWith("<br") && !first.startsWith("<hr")) {
                if (first.startsWith("<a ")) {
                    stringBuilder.append(first).append("\n");
                }
            } else {
                stringBuilder.append("\n");
            }
        } while (html.contains("<"));

        stringBuilder.append(html);
        // Repeats because one replace pass turns four spaces into two rather than one.
        while (stringBuilder.indexOf("  ") != -1) {
            stringBuilder = new StringBuilder(stringBuilder.toString().replace("  ", " "));
        }

        html = stringBuilder.toString();
        return html.replace("> ", ">");
    }

    @VMP_Protected
    public static WebCodeSuccessMessage getLocalWebCodeSuccessMessage(Context context, String cacheName, String url) {
        return getLocalWebCodeSuccessMessage(context, cacheName, url, true);
    }

    /**
     * Returns a success message built from the cache when the cached page's TAG_HTML address
     * equals url. For an empty url, any non-empty cached page is accepted. Otherwise it returns
     * null, as it does with checkTime for a page older than the settings' cache hours.
     */
    @VMP_Protected
    public static WebCodeSuccessMessage getLocalWebCodeSuccessMessage(Context context, String cacheName, String url, boolean checkTime) {

        if (checkTime && VideoSearcher.cacheTimeOver(context, url, cacheName)) {
            return null;
        }
        String html = WebUtil.readLocalCacheData(context, cacheName);
        String string = WebUtil.formatUrl(WebUtil.getTagValue(TAG_HTML, html));
        boolean empty = url.isEmpty();

        // The stored tag value is normalized with formatUrl, but url is compared exactly as given.
        // An empty url accepts any cached page that is not empty.
        if ((!empty && string.equals(url)) || (empty && !html.isEmpty())) {
            // The message carries the success code, the requested url and the whole cached page as
            // its code.
            return new WebCodeSuccessMessage(WebCodeGetter.RESULT_SUCCESS, url, html, null);
        } else {
            return null;
        }
    }

    @VMP_Protected
    public void addVideoTaskToUI(ArrayList<VideoMatchTask> newTasks) {

        VideoSearcher videoSearcher = this.videoSearcher;

        // Tasks reach the searcher one at a time, in list order.
        for (VideoMatchTask task : newTasks) {
            videoSearcher.onAddOneVideo(task);
        }

    }

    @VMP_Protected
    public void toast(String text) {
        // The toast is posted to the activity's UI thread, so callers on any thread can use this
        // method.
        VideoSearcher.activityOf(videoSearcher).runOnUiThread(() -> videoSearcher.toast(text));
    }

}
