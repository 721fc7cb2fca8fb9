/*
 * Turns a URL and an optional header map into an ExoPlayer MediaSource, using one shared instance
 * built from the application context. getMediaSource takes any User-Agent header out of the map
 * and uses it as the HTTP agent, and sends the other headers as default request properties. It
 * wraps the HTTP factory in a DefaultDataSource factory so that non-HTTP URIs still resolve. It
 * returns an HLS source when the type is inferred as HLS or the URL contains m3u8, and a
 * progressive source otherwise.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds ExoPlayer media sources for a URL with its headers: HLS for m3u8, progressive otherwise.
 */
public class MyExoMediaSourceHelper {
    /**
     * Created lazily by the first getInstance call, then reused for every later call.
     */
    private static MyExoMediaSourceHelper instance;
    private final Context appContext;
    private final String userAgent;

    private MyExoMediaSourceHelper(Context context) {
        appContext = context;
        // Default agent, built once from the package name; used when the headers carry no
        // User-Agent.
        userAgent = Util.getUserAgent(context, context.getPackageName());
    }

    public static synchronized MyExoMediaSourceHelper getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the instance holds no activity; the context
            // passed on later calls is ignored.
            instance = new MyExoMediaSourceHelper(context.getApplicationContext());
        }
        return instance;
    }

    public MediaSource getMediaSource(String url, Map<String, String> headers) {
        Uri uri = Uri.parse(url);
        Map<String, String> properties = new HashMap<>();
        String agent = userAgent;
        // A null map means no extra headers. Keys match User-Agent in any letter case, so such a
        // header replaces the default agent and is never sent as an ordinary property.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                //User-Agent 由 setUserAgent 设置
                if ("User-Agent".equalsIgnoreCase(entry.getKey())) agent = entry.getValue();
                else properties.put(entry.getKey(), entry.getValue());
            }
        }
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(agent)
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(15000)
                .setDefaultRequestProperties(properties);
        DataSource.Factory factory = new DefaultDataSource.Factory(appContext, httpFactory);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // The substring check also treats any URL containing m3u8, in any letter case, as HLS when
        // inferContentType does not.
        if (Util.inferContentType(uri) == C.CONTENT_TYPE_HLS || url.toLowerCase().contains("m3u8")) {
            return new HlsMediaSource.Factory(factory).createMediaSource(mediaItem);
        }
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);
    }
}
