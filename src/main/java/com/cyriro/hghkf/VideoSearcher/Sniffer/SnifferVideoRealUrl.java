/*
 * Finds a playable video address by sniffing a page. eventStart fetches the page through the given
 * WebCodeGetter, and getCodeSuccess collects quoted, path-like strings from its code. A background
 * thread then requests each candidate in page order until one answers with a video or mpegurl
 * content type. Either outcome is posted to the activity's UI thread. Through onSuccess or
 * onFailure, the event thread is destroyed before the listener is told.
 */
package com.cyriro.hghkf.VideoSearcher.Sniffer;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.VMP_Protected;

public class SnifferVideoRealUrl extends EventThread {
    private final String urlOrId;
    private final VideoSearcher videoSearcher;
    private final OnRealUrlEventListener onRealUrlEventListener;
    private WebCodeGetter webCodeGetter;

    public SnifferVideoRealUrl(String urlOrId, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        super(videoSearcher.getContext());
        this.urlOrId = urlOrId;
        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    @VMP_Protected
    public static void staticPostFailure(SnifferVideoRealUrl task, final Exception e) {
        task.postFailure(e);
    }

    /**
     * Static form of the success post. It takes the same url and passData pair as postSuccess.
     */
    @VMP_Protected
    public static void staticPostSuccess(SnifferVideoRealUrl task, final String url, final Object passData) {
        task.postSuccess(url, passData);
    }

    @VMP_Protected
    private void postFailure(final Exception e) {
        // Posts to the activity's UI thread instead of reporting from the probing thread.
        videoSearcher.getActivity().runOnUiThread(new SnifferVideoRealUrlFailureRunnable(this, e));
    }

    @VMP_Protected
    private void postSuccess(final String url, final Object passData) {
        videoSearcher.getActivity().runOnUiThread(new SnifferVideoRealUrlSuccessRunnable(this, url, passData));
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        this.webCodeGetter = webCodeGetter;
        webCodeGetter.getWebCode(urlOrId);
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage webCodeFailureMessage) {
        postFailure(webCodeFailureMessage.getError());
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage webCodeSuccessMessage) {
        // 页面里的每个地址都请求一次，按返回的类型找出视频
        String pageUrl = webCodeSuccessMessage.getFinalUrl();
        // Duplicate addresses are dropped while first-seen order is kept, so probing follows the
        // order of the page.
        LinkedHashSet<String> candidates = new LinkedHashSet<>();
        // Matches a single- or double-quoted string with no whitespace, quotes or angle brackets
        // that contains at least one slash. For example, 'src="/v/1.m3u8"' yields "/v/1.m3u8",
        // which is then resolved against the final page URL.
        Matcher matcher = Pattern.compile("[\"']([^\"'\\s<>]*/[^\"'\\s<>]*)[\"']").matcher(webCodeSuccessMessage.getCode());
        while (matcher.find()) {
            String url = VideoSearcher.hrefToUrl(matcher.group(1), pageUrl);
            if (url.startsWith("http") && !url.equals(pageUrl) && !url.matches("(?i).*\\.(css|js|png|jpe?g|gif|ico|svg|woff2?|html?)(\\?.*)?$")) {
                candidates.add(url);
            }
        }
        HashMap<String, String> header = new HashMap<>();
        // The same header map is handed to the listener as passData when a video is found.
        header.put("Referer", pageUrl);
        // execute() blocks, so every probe runs on this separate thread.
        new Thread(() -> {
            for (String url : candidates) {
                // Each response is closed by try-with-resources. Any exception, such as a network
                // error or a missing body, skips to the next candidate.
                try (Response response = WebCodeGetter.getClient(videoSearcher.getContext()).newCall(new Request.Builder().url(url)
                        .header("User-Agent", WebCodeGetter.USER_AGENT).header("Referer", pageUrl).build()).execute()) {
                    MediaType type = response.body().contentType();
                    String mime = type == null ? "" : type.type() + "/" + type.subtype();
                    // The MIME string has no parameters. "application/vnd.apple.mpegurl" or
                    // "video/mp4" qualifies, but only with a successful status.
                    if (response.isSuccessful() && (mime.contains("mpegurl") || mime.startsWith("video/"))) {
                        staticPostSuccess(this, url, header);
                        // Stops at the first hit so that the failure below is not also posted.
                        return;
                    }
                } catch (Exception ignored) {
                }
            }
            // Reached when no candidate qualifies, including when the page yielded no candidates
            // at all.
            staticPostFailure(this, new Exception("没有嗅探到视频：" + pageUrl));
        }).start();
    }

    @VMP_Protected
    public void onFailure(Exception e) {
        // The event thread is destroyed before the listener runs, in both outcomes.
        onDestroy();
        onRealUrlEventListener.onFailure(e);
    }

    /**
     * passData is typed as Object and is passed through alongside realUrl unchanged in type.
     */
    @VMP_Protected
    public void onSuccess(String realUrl, Object passData) {
        onDestroy();
        onRealUrlEventListener.onSuccess(realUrl, passData);
    }
}
