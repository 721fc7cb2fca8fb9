package com.cyriro.hghkf.Utils;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

public class XposedCheckUtil {
    //xposed相关类
    private static final String XPOSED_HELPERS = "de.robv.android.xposed.XposedHelpers";
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";
    private static final String XPOSED_HOOKER = "de.robv.android.xposed.MethodHooker";

    //检查xposed框架是否存在
    @Deprecated
    @VMP_Protected
    public static boolean isXposedExists() {
        return (boolean) pro.VmBoolean(2029, null);
    }

    //通过抛出异常检测xposed框架是否存在
    @VMP_Protected
    public static boolean isXposedExistByThrow() {
        return (boolean) pro.VmBoolean(2027, null);
    }

    //根据异常信息检测xposed框架
    @VMP_Protected
    public static String isXposedExistByThrowWithSimilarity() {
        return (String) pro.VmObject(2028, null);
    }

    @VMP_Protected
    public static boolean recursion() {
        return (boolean) pro.VmBoolean(2030, null);
    }

    @VMP_Protected
    public static boolean tryShutdownXposed(String exName) {
        return pro.VmBoolean(2032, new Object[]{
                exName
        });
    }

    @VMP_Protected
    public static void recursionWhenXposedExist(Context context) {
        pro.VmVoid(2031, new Object[]{
                context});
    }

}
