package com.cyriro.hghkf.Utils;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

public class UrlUtil {
    public final static String VIDEO_TYPE_MOVIE = "电影";
    public final static String VIDEO_TYPE_TELEPLAY = "剧集";
    public final static String VIDEO_TYPE_CARTOON = "动漫";
    public final static String VIDEO_TYPE_TVSHOW = "综艺";
    public final static String VIDEO_TYPE_SERIES = "系列";

    @VMP_Protected
    public static Map<String, String> parseQueryParams(String url) {
        return (Map) pro.VmObject(2674, new Object[]{
                url});
    }

    @VMP_Protected
    public static String replaceQueryParam(String url, String key, String newValue) {
        return (String) pro.VmObject(2675, new Object[]{
                url, key, newValue});
    }

    @VMP_Protected
    public static String urlToType(String url) {
        return (String) pro.VmObject(2676, new Object[]{
                url});
    }

}
