package com.cyriro.hghkf.Utils;

import android.content.Context;

import ekan.pro;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;

import unnamed.VMP_Protected;

public class WebCodeUtil {
    public static final MediaType JSON = null;

    @VMP_Protected
    public static String getCookies(Context context, String url) {
        return (String) pro.VmObject(401, new Object[]{
                context, url});
    }

    @VMP_Protected
    public static String getItemCookieString(String cookie, String itemName) {
        return (String) pro.VmObject(402, new Object[]{
                cookie, itemName});
    }

    @VMP_Protected
    public static Map<String, String> getSoniceProHeader(Context context, String cookiesUrl, String playUrl) {
        return (Map) pro.VmObject(403, new Object[]{
                context, cookiesUrl, playUrl});
    }

    @VMP_Protected
    public static void saveOkHttpCookie(Context context, String urlString, String cookieString) {
        pro.VmVoid(404, new Object[]{
                context, urlString, cookieString});
    }

    @VMP_Protected
    public static void saveWebViewCookie(Context context, String url) {
        pro.VmVoid(405, new Object[]{
                context, url});
    }

    @VMP_Protected
    public static void setCookies(Context context, String cookies) {
        pro.VmVoid(406, new Object[]{
                context, cookies});
    }

    @VMP_Protected
    public static String setOrAddCookieAttribute(String originalCookie, String key, String value) {
        return (String) pro.VmObject(407, new Object[]{
                originalCookie, key, value});
    }

    @VMP_Protected
    public static void setSoniceProHeader(Context context, String cookiesUrl, String playUrl, Request.Builder builder) {
        pro.VmVoid(408, new Object[]{
                context, cookiesUrl, playUrl, builder});
    }

    @VMP_Protected
    public static void setSoniceProRequestBody(String playUrl, FormBody.Builder builder) {
        pro.VmVoid(409, new Object[]{
                playUrl, builder});
    }

    @VMP_Protected
    public static String subUrl(String url) {
        return (String) pro.VmObject(410, new Object[]{
                url});
    }

    @VMP_Protected
    public static void webViewSyncCookies(String url, String cookies) {
        pro.VmVoid(411, new Object[]{
                url, cookies});
    }

    static {
        pro.VmVoid(400, null);
    }
}
