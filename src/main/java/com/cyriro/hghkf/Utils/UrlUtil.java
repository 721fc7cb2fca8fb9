package com.cyriro.hghkf.Utils;

import ekan.pro;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.VMP_Protected;

public class UrlUtil {
    public final static String VIDEO_TYPE_MOVIE = "电影";
    public final static String VIDEO_TYPE_TELEPLAY = "剧集";
    public final static String VIDEO_TYPE_CARTOON = "动漫";
    public final static String VIDEO_TYPE_TVSHOW = "综艺";
    public final static String VIDEO_TYPE_SERIES = "系列";

    @VMP_Protected
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        int end = url.indexOf('#', start);
        for (String pair : url.substring(start + 1, end < 0 ? url.length() : end).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equal = pair.indexOf('=');
            params.put(decode(equal < 0 ? pair : pair.substring(0, equal)), equal < 0 ? "" : decode(pair.substring(equal + 1)));
        }
        return params;
    }

    @VMP_Protected
    public static String replaceQueryParam(String url, String key, String newValue) {
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String encoded = encode(key) + "=" + encode(newValue);
        Matcher matcher = Pattern.compile("([?&])" + Pattern.quote(encode(key)) + "=[^&]*").matcher(url);
        if (matcher.find()) {
            url = url.substring(0, matcher.start()) + matcher.group(1) + encoded + url.substring(matcher.end());
        } else {
            url = url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + encoded;
        }
        return url + fragment;
    }

    @VMP_Protected
    public static String urlToType(String url) {
        String type = parseQueryParams(url).get("type");
        String text = (type != null ? type + " " : "") + url.toLowerCase(Locale.ROOT);
        for (String[] row : TYPE_WORDS) {
            for (int i = 1; i < row.length; i++) {
                if (text.contains(row[i])) {
                    return row[0];
                }
            }
        }
        return "";
    }

    // 地址里的词对应的类型，先认动漫、综艺、系列，再认剧集、电影
    private static final String[][] TYPE_WORDS = {
            {VIDEO_TYPE_CARTOON, VIDEO_TYPE_CARTOON, "cartoon", "anime", "comic", "dongman"},
            {VIDEO_TYPE_TVSHOW, VIDEO_TYPE_TVSHOW, "variety", "zongyi", "show"},
            {VIDEO_TYPE_SERIES, VIDEO_TYPE_SERIES, "series", "xilie"},
            {VIDEO_TYPE_TELEPLAY, VIDEO_TYPE_TELEPLAY, "电视剧", "teleplay", "drama", "tv"},
            {VIDEO_TYPE_MOVIE, VIDEO_TYPE_MOVIE, "movie", "film", "dianying"}
    };

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

}
