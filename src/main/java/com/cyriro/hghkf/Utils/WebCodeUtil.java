package com.cyriro.hghkf.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;

import ekan.pro;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VMP_Protected;

public class WebCodeUtil {
    public static final MediaType JSON;

    @VMP_Protected
    public static String getCookies(Context context, String url) {
        return cookieStore(context).getString(subUrl(url), "");
    }

    @VMP_Protected
    public static String getItemCookieString(String cookie, String itemName) {
        if (cookie != null) {
            for (String item : cookie.split(";")) {
                int equal = item.indexOf('=');
                if (equal > 0 && item.substring(0, equal).trim().equals(itemName)) {
                    return item.substring(equal + 1).trim();
                }
            }
        }
        return "";
    }

    @VMP_Protected
    public static Map<String, String> getSoniceProHeader(Context context, String cookiesUrl, String playUrl) {
        Map<String, String> header = new LinkedHashMap<>();
        header.put("User-Agent", WebCodeGetter.USER_AGENT);
        header.put("Referer", playUrl);
        header.put("Origin", subUrl(playUrl));
        header.put("X-Requested-With", "XMLHttpRequest");
        String cookies = getCookies(context, cookiesUrl);
        if (!cookies.isEmpty()) {
            header.put("Cookie", cookies);
        }
        return header;
    }

    @VMP_Protected
    public static void saveOkHttpCookie(Context context, String urlString, String cookieString) {
        // Set-Cookie 只取第一段 name=value，其后的 Path、Expires 等属性不存
        String item = cookieString.split(";")[0];
        int equal = item.indexOf('=');
        if (equal <= 0) {
            return;
        }
        String key = subUrl(urlString);
        SharedPreferences store = cookieStore(context);
        store.edit().putString(key, setOrAddCookieAttribute(store.getString(key, ""), item.substring(0, equal).trim(), item.substring(equal + 1).trim())).apply();
    }

    @VMP_Protected
    public static void saveWebViewCookie(Context context, String url) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null && !cookies.isEmpty()) {
            cookieStore(context).edit().putString(subUrl(url), cookies).apply();
        }
    }

    @VMP_Protected
    public static void setCookies(Context context, String cookies) {
        // cookies 是整份记录：{"网站": "a=1; b=2", …}，替换原有的全部记录
        try {
            JSONObject jsonObject = new JSONObject(cookies);
            SharedPreferences.Editor editor = cookieStore(context).edit().clear();
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(subUrl(key), jsonObject.getString(key));
            }
            editor.apply();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @VMP_Protected
    public static String setOrAddCookieAttribute(String originalCookie, String key, String value) {
        StringBuilder builder = new StringBuilder();
        boolean found = false;
        for (String item : originalCookie == null ? new String[0] : originalCookie.split(";")) {
            if (item.trim().isEmpty()) {
                continue;
            }
            int equal = item.indexOf('=');
            boolean same = (equal < 0 ? item : item.substring(0, equal)).trim().equals(key);
            builder.append(builder.length() == 0 ? "" : "; ").append(same ? key + "=" + value : item.trim());
            found |= same;
        }
        if (!found) {
            builder.append(builder.length() == 0 ? "" : "; ").append(key).append('=').append(value);
        }
        return builder.toString();
    }

    @VMP_Protected
    public static void setSoniceProHeader(Context context, String cookiesUrl, String playUrl, Request.Builder builder) {
        for (Map.Entry<String, String> entry : getSoniceProHeader(context, cookiesUrl, playUrl).entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
    }

    @VMP_Protected
    public static void setSoniceProRequestBody(String playUrl, FormBody.Builder builder) {
        // 播放地址的查询参数就是要提交的表单
        for (Map.Entry<String, String> entry : UrlUtil.parseQueryParams(playUrl).entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
    }

    @VMP_Protected
    public static String subUrl(String url) {
        // 只留 scheme://host[:port]，同一网站的地址共用一份 cookie
        int start = url.indexOf("://");
        int end = url.indexOf('/', start < 0 ? 0 : start + 3);
        int query = url.indexOf('?', start < 0 ? 0 : start + 3);
        if (end < 0 || (query >= 0 && query < end)) {
            end = query;
        }
        return end < 0 ? url : url.substring(0, end);
    }

    @VMP_Protected
    public static void webViewSyncCookies(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String item : cookies.split(";")) {
            if (!item.trim().isEmpty()) {
                cookieManager.setCookie(url, item.trim());
            }
        }
        cookieManager.flush();
    }

    private static SharedPreferences cookieStore(Context context) {
        return SPSharedPreferences.getSharedPreferences(context, "cookie");
    }

    static {
        JSON = MediaType.parse("application/json; charset=utf-8");
    }
}
