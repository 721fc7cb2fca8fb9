package com.cyriro.hghkf.VideoSearcher.ESJ;

import ekan.pro;

import unnamed.VMP_Protected;

// Bodies of @VMP_Protected methods are executed by the ekan.pro virtual machine.
public class ESJTool {

    /**
     * Shared by every caller in the process; ESJLogin's constructor overwrites both from
     * preferences.
     */
    public static long u;
    public static String ue;

    @VMP_Protected
    public static String B(String str, String tAgs, String rep) {
        return (String) pro.VmObject(3927, new Object[]{str, tAgs, rep});
    }

    @VMP_Protected
    public static String T(String str, String segment) {
        return (String) pro.VmObject(3928, new Object[]{str, segment});
    }

    /**
     * Package-private, like u6, so only classes in this package can call it.
     */
    @VMP_Protected
    static long W(long value) {
        return pro.VmLong(3929, new Object[]{value});
    }

    /**
     * ZL and deZL take the same parameters, a string and a password.
     */
    @VMP_Protected
    public static String ZL(String str, String password) {
        return (String) pro.VmObject(3930, new Object[]{str, password});
    }

    @VMP_Protected
    public static String deZL(String str, String password) {
        return (String) pro.VmObject(3931, new Object[]{str, password});
    }


    @VMP_Protected
    public static String decode(String str, String key, String extra) {
        return (String) pro.VmObject(3932, new Object[]{str, key, extra});
    }

    @VMP_Protected
    static String u6(String str) {
        return (String) pro.VmObject(3933, new Object[]{str});
    }


    /**
     * The method ue and the field ue share a name; Java keeps fields and methods apart.
     */
    @VMP_Protected
    public static String ue(String str, String in, String key) {
        return (String) pro.VmObject(3934, new Object[]{str, in, key});
    }

    @VMP_Protected
    public static String w(String str) {
        return (String) pro.VmObject(3935, new Object[]{str});
    }

}
