/*
 * Builds the channel value sent with item requests: "k0" followed by the app's package name in
 * URL-safe, unpadded Base64, computed on first use and then cached.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import android.content.Context;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaU {

    private static final String channelKey = "k0";
    /**
     * volatile makes the cached value visible across threads. Two threads may both compute it the
     * first time, but they get the same string because it depends only on the package name.
     */
    private static volatile String cachedChannel;

    static {
        cachedChannel = null;
    }

    @VMP_Protected
    public static String encodeChannel(String channel) {
        // 渠道名以 channelKey 开头，后接渠道的 URL 安全 Base64
        return channelKey + Base64.encodeToString(channel.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @VMP_Protected
    public static String getChannel(Context context) {
        if (cachedChannel == null) {
            cachedChannel = encodeChannel(context.getPackageName());
        }
        return cachedChannel;
    }
}
