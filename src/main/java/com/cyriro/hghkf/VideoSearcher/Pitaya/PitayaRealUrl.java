/*
 * Resolves an m3u8 address to the playlist that should be played. It fetches the url and rejects
 * any reply that does not start with #EXTM3U. If the reply is a master list, it reports the first
 * variant, made absolute against the url's directory; otherwise it reports the url itself. Both
 * outcomes are posted to the UI thread through the success or failure runnable, which calls back
 * into the private handlers and so into the listener, and the thread is destroyed right after
 * posting.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import com.cyriro.hghkf.VideoSearcher.EventThread;
import com.cyriro.hghkf.VideoSearcher.OnRealUrlEventListener;
import com.cyriro.hghkf.VideoSearcher.VideoSearcher;
import com.cyriro.hghkf.WebCodeGetter.WebCodeFailureMessage;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;
import com.cyriro.hghkf.WebCodeGetter.WebCodeSuccessMessage;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaRealUrl extends EventThread {

    private final String url;

    private final String baseUrl;

    private final VideoSearcher videoSearcher;

    private final OnRealUrlEventListener onRealUrlEventListener;

    public PitayaRealUrl(String url, VideoSearcher videoSearcher, OnRealUrlEventListener onRealUrlEventListener) {
        super(videoSearcher.getContext());
        this.url = url;
        // Every occurrence of index.m3u8 is removed, not only the last one. For example,
        // ".../v/index.m3u8" becomes ".../v/", so a relative variant "720/index.m3u8" resolves to
        // ".../v/720/index.m3u8". A url without that name keeps baseUrl equal to url.
        this.baseUrl = url.replace("index.m3u8", "");

        this.videoSearcher = videoSearcher;
        this.onRealUrlEventListener = onRealUrlEventListener;
    }

    @VMP_Protected
    public static void dispatchSuccess(PitayaRealUrl realUrl, String url, Object passData) {
        realUrl.handleSuccess(url, passData);
    }

    @VMP_Protected
    public static void dispatchFailure(PitayaRealUrl realUrl, Exception e) {
        realUrl.handleFailure(e);
    }

    @VMP_Protected
    private void handleFailure(Exception e) {
        onRealUrlEventListener.onFailure(e);
    }

    @VMP_Protected
    private void handleSuccess(String url, Object passData) {
        onRealUrlEventListener.onSuccess(url, passData);
    }

    @VMP_Protected
    @Override
    protected void eventStart(WebCodeGetter webCodeGetter) {
        webCodeGetter.getWebCode(url);
    }

    @VMP_Protected
    @Override
    protected void getCodeFailure(WebCodeFailureMessage message) {
        // A network failure takes the same UI-thread path as a parse failure.
        onFailure(message.getError());
    }

    @VMP_Protected
    @Override
    protected void getCodeSuccess(WebCodeSuccessMessage message) {
        // 主列表里的子列表是相对 index.m3u8 所在目录的路径，拼成完整地址；已是媒体列表时就播放它本身
        String code = message.getCode();
        // trim allows leading whitespace; anything else, such as an HTML error page, is treated as
        // a failure.
        if (!code.trim().startsWith("#EXTM3U")) {
            onFailure(new Exception("不是 m3u8 列表"));
            return;
        }
        // Splitting on \n leaves \r at the end of CRLF lines. The tag check still matches with
        // startsWith, and the variant line is trimmed below.
        String[] lines = code.split("\n");
        // The loop stops one line short because a tag needs the line after it. A tag on the last
        // line is therefore ignored, and the url itself is played.
        for (int i = 0; i < lines.length - 1; i++) {
            if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                String variant = lines[i + 1].trim();
                // Only the first variant is taken, whatever its bandwidth. An "http" prefix, which
                // also covers https, marks an absolute address.
                onSuccess(variant.startsWith("http") ? variant : baseUrl + variant, null);
                return;
            }
        }
        // With no variant tag, the url is already a media playlist.
        onSuccess(url, null);
    }

    @VMP_Protected
    public void onFailure(Exception exception) {
        // onDestroy runs right after the runnable is posted, so it comes before the listener is
        // called.
        videoSearcher.getActivity().runOnUiThread(new PitayaRealUrlFailureRunnable(this, exception));
        onDestroy();
    }

    @VMP_Protected
    public void onSuccess(String url, Object extra) {
        videoSearcher.getActivity().runOnUiThread(new PitayaRealUrlSuccessRunnable(this, url, extra));
        onDestroy();
    }
}
