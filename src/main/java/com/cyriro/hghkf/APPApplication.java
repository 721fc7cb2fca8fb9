package com.cyriro.hghkf;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * All fields are static, so each holds one value per process; they are public and mutable with no
 * synchronization here.
 */
public class APPApplication extends MultiDexApplication {
    private static final String TAG = "APPAplication";
    public static boolean rewarding = false;
    public static boolean alphaTest = false;
    public static String webViewUserAgent = null;
    public static int server = 0;
    /**
     * Starts as an empty string, not null.
     */
    public static String uid = "";
    public static int subscribeVersion = 6;
    public static String encodeOrDecodeKey;
    public static boolean isMobileData = true;
    public static boolean grounding = false;
    private static boolean applicationIsInit = false;

    static {
        // Static setup runs inside the protection VM.
        pro.VmVoid(4067, null);
    }
    @VMP_Protected
    @Override
    protected void attachBaseContext(Context base) {
        // The context arrives before onCreate runs. The array passes this first, then base.
        pro.VmVoid(4070, new Object[]{this, base});
    }
    @VMP_Protected
    @Override
    public void onCreate() {
        pro.VmVoid(4071, new Object[]{this});
    }
    @VMP_Protected
    public static void checkOperationEnvironment(Context context) {
        pro.VmVoid(4068, new Object[]{context});
    }

    @VMP_Protected
    private static void clearDex(File file) {
        // Takes a File rather than a path string.
        pro.VmVoid(4069, new Object[]{file});
    }
}
