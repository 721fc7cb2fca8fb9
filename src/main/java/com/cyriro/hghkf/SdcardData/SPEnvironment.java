package com.cyriro.hghkf.SdcardData;

import android.app.Application;
import android.content.Context;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

/**
 * Static helpers that resolve storage locations from a Context. Each one passes its arguments to
 * pro and casts the result.
 */
public class SPEnvironment {
    @VMP_Protected
    public static void backupRestoreExternalData(Application application) {
        pro.VmVoid(2445, new Object[]{application});
    }

    @VMP_Protected
    static void _lambda$backupRestoreExternalData$0(File source, File target) {
        pro.VmVoid(2454, new Object[]{source, target});
    }

    @VMP_Protected
    public static File getDatabaseFile(Context context) {
        return (File) pro.VmObject(2446, new Object[]{context});
    }

    @VMP_Protected
    public static File getDatabaseFolder(Context context) {
        return (File) pro.VmObject(2447, new Object[]{context});
    }

    @VMP_Protected
    public static File getDownloadFolder(Context context) {
        return (File) pro.VmObject(2448, new Object[]{context});
    }

    @VMP_Protected
    public static String getOrgSharedPrefsPath(Context context) {
        return (String) pro.VmObject(2449, new Object[]{context});
    }

    @VMP_Protected
    public static File getQRBitmapFolder(Context context) {
        return (File) pro.VmObject(2450, new Object[]{context});
    }

    @VMP_Protected
    public static File getSPDataFolder(Context context) {
        return (File) pro.VmObject(2451, new Object[]{context});
    }

    @VMP_Protected
    public static File getSharedPrefsFolder(Context context) {
        return (File) pro.VmObject(2452, new Object[]{context});
    }

    /**
     * Answers from the given Context alone, with no other input.
     */
    @VMP_Protected
    public static boolean isOldUser(Context context) {
        return pro.VmBoolean(2453, new Object[]{context});
    }
}
