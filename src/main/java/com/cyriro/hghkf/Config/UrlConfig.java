package com.cyriro.hghkf.Config;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

public class UrlConfig {

    /**
     * Declared without an initializer, so it holds null until assigned; index into it only after
     * that has happened.
     */
    public static String[][] server;

    /**
     * This is the one address in this class held as a plain constant. Every other URL comes from a
     * getter.
     */
    public static String danmuServer = "http://server.example/danmu";

    /**
     * Takes no arguments and returns nothing, so any effect it has must land in static state.
     */
    @VMP_Protected
    public static void serverDecode(){
        pro.VmVoid(1581,null);
    }

    static {
        // Runs once, when UrlConfig is first used, and before any getter in this class returns.
        pro.VmVoid(1567,null);
    }

    @VMP_Protected
    public static String getUSBUrl(){
        return (String) pro.VmObject(1579,null);
    }

    @VMP_Protected
    public static String getDownloadUrl(){
        return (String) pro.VmObject(1569,null);
    }

    @VMP_Protected
    public static String getSuggestUrl(){
        return (String) pro.VmObject(1578,null);
    }

    @VMP_Protected
    public static String getEkanConfigUrl(){
        return (String) pro.VmObject(1570,null);
    }

    @VMP_Protected
    public static String getSharedUrl(){
        return (String) pro.VmObject(1576,null);
    }

    @VMP_Protected
    public static String getSubscribeReportUrl(){
        return (String) pro.VmObject(1577,null);
    }

    @VMP_Protected
    public static String getCarmiUrl(){
        return (String) pro.VmObject(1568,null);
    }

    @VMP_Protected
    public static String getErrorReportUrl(){
        return (String) pro.VmObject(1571,null);
    }

    @VMP_Protected
    public static String getServerErrorUrl(){
        return (String) pro.VmObject(1575,null);
    }

    @VMP_Protected
    public static String getErrorUrl(){
        return (String) pro.VmObject(1572,null);
    }

    @VMP_Protected
    public static String getPrivacyPolicyUrl(){
        return (String) pro.VmObject(1574,null);
    }

    @VMP_Protected
    public static String getVersionStopUrl(){
        return (String) pro.VmObject(1580,null);
    }

    /**
     * This is the one getter here that needs a Context, so it cannot be called from code that has
     * none.
     */
    @VMP_Protected
    public static String getJiexiMd5Key(Context context){
        return (String) pro.VmObject(1573,new Object[]{context});
    }

}
