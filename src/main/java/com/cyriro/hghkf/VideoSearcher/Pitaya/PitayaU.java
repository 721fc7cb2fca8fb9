package com.cyriro.hghkf.VideoSearcher.Pitaya;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

public class PitayaU {

    /**
     * The key is fixed. cachedChannel is volatile, so a value written by one thread is visible to
     * the others.
     */
    private static final String channelKey = "k0";
    private static volatile String cachedChannel;

    static {
        pro.VmVoid(1225, null);
    }

    @VMP_Protected
    public static String encodeChannel(String channel) {
        return (String) pro.VmObject(1226, new Object[]{channel});
    }

    @VMP_Protected
    public static String getChannel(Context context) {
        return (String) pro.VmObject(1227, new Object[]{context});
    }
}
