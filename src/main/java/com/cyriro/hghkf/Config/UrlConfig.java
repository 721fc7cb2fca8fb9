/*
 * Builds every server endpoint from one base address read from the app's resources, and derives
 * the key used to sign parse requests from the package name. The static initializer loads the base
 * once. If no Application exists yet, the table stays empty, getServer tries again on the next
 * endpoint call, and it throws if it still cannot. Each endpoint getter just appends a fixed path
 * to whatever getServer returns.
 */
package com.cyriro.hghkf.Config;

import android.content.Context;

import com.cyriro.hghkf.APPApplication;
import com.cyriro.hghkf.R;

import ekan.pro;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.VMP_Protected;

public class UrlConfig {

    /**
     * Rows of base addresses indexed by APPApplication.server, with column 0 holding the address;
     * null until serverDecode has found an Application.
     */
    public static String[][] server;

    /**
     * Replaced by the base plus "danmu" once the base is read; until then the initial value stays.
     */
    public static String danmuServer = "http://server.example/danmu";

    @VMP_Protected
    public static void serverDecode(){
        // 不解码任何东西：服务器地址只取自应用的地址设置 R.string.server_base，
        // 这里取当前进程的 Application 来读它（UrlConfig 的取址方法都不带 Context）
        try {
            // currentApplication is static, so it is invoked with a null receiver; a null result
            // leaves server and danmuServer as they were.
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (context != null) {
                String base = context.getString(R.string.server_base);
                server = new String[][]{new String[]{base}};
                danmuServer = base + "danmu";
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure clears server, so getServer will retry on its next call.
            server = null;
        }
    }

    static {
        // Runs at class load, so the first endpoint call usually finds server already set.
        serverDecode();
    }

    @VMP_Protected
    public static String getUSBUrl(){
        // The path is appended with no separator, so the resource value must end in a slash; a
        // base ending in "/" gives base + "app/usb".
        return getServer() + "app/usb";
    }

    @VMP_Protected
    public static String getDownloadUrl(){
        return getServer() + "app/download";
    }

    @VMP_Protected
    public static String getSuggestUrl(){
        return getServer() + "app/suggest";
    }

    @VMP_Protected
    public static String getEkanConfigUrl(){
        return getServer() + "app/config.json";
    }

    @VMP_Protected
    public static String getSharedUrl(){
        return getServer() + "app/share";
    }

    @VMP_Protected
    public static String getSubscribeReportUrl(){
        return getServer() + "app/report/subscribe";
    }

    @VMP_Protected
    public static String getCarmiUrl(){
        return getServer() + "app/carmi";
    }

    @VMP_Protected
    public static String getErrorReportUrl(){
        return getServer() + "app/report/error";
    }

    @VMP_Protected
    public static String getServerErrorUrl(){
        return getServer() + "app/report/server";
    }

    @VMP_Protected
    public static String getErrorUrl(){
        return getServer() + "app/error";
    }

    @VMP_Protected
    public static String getPrivacyPolicyUrl(){
        return getServer() + "app/privacy";
    }

    @VMP_Protected
    public static String getVersionStopUrl(){
        return getServer() + "app/version/stop";
    }

    @VMP_Protected
    public static String getJiexiMd5Key(Context context){
        // 解析接口签名用的密钥：应用包名的 MD5
        try {
            StringBuilder key = new StringBuilder();
            // An MD5 digest is always 16 bytes, and "%02x" turns each one, negative bytes
            // included, into two lowercase hex digits, so the key is always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8))) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must provide, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    // APPApplication.server 选用的那一组地址
    private static String getServer(){
        // A null table means the static load found no Application or failed, so try once more now
        // that the app may be running.
        if (server == null) {
            serverDecode();
        }
        if (server == null) {
            throw new IllegalStateException("应用尚未启动，读不到地址设置");
        }
        return server[APPApplication.server][0];
    }

}
