package com.cyriro.hghkf;

import android.app.Application;
import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

public class ApplicationInit {
    /**
     * Public flag kept apart from the private field of the same name in APPApplication; nothing
     * shown links the two.
     */
    public static boolean applicationIsInit = false;

    static {
        // Static setup runs inside the protection VM.
        pro.VmVoid(2238, null);
    }

    @VMP_Protected
    public static void init(Application application) {
        pro.VmVoid(2240, new Object[]{application});
    }
    @VMP_Protected
    public static boolean isPMProxy(Context context) {
        // The result comes back as a primitive boolean, so there is no null case.
        return pro.VmBoolean(2241, new Object[]{context});
    }

    @VMP_Protected
    public static String getCurProcessName(Context context) {
        // The result is cast to String.
        return (String) pro.VmObject(2239, new Object[]{context});
    }
    @VMP_Protected
    static void onOaidLoaded(String oaid) {
        pro.VmVoid(2242, new Object[]{oaid});
    }
}
