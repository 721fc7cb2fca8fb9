package com.cyriro.hghkf.Utils;

import android.content.Context;
import android.util.Log;

import ekan.pro;

import java.lang.reflect.Field;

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
        for (String name : new String[]{XPOSED_HELPERS, XPOSED_BRIDGE, XPOSED_HOOKER}) {
            try {
                Class.forName(name, false, XposedCheckUtil.class.getClassLoader());
                return true;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return false;
    }

    //通过抛出异常检测xposed框架是否存在
    @VMP_Protected
    public static boolean isXposedExistByThrow() {
        //被hook的调用栈里有XposedBridge的帧
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            if (element.getClassName().equals(XPOSED_BRIDGE)) {
                return true;
            }
        }
        return false;
    }

    //根据异常信息检测xposed框架
    @VMP_Protected
    public static String isXposedExistByThrowWithSimilarity() {
        //类名不同但含xposed的帧(改名的框架)也算
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for (StackTraceElement element : stackTrace) {
            if (element.getClassName().toLowerCase().contains("xposed") && !element.getClassName().equals(XposedCheckUtil.class.getName())) {
                return element.getClassName();
            }
        }
        return null;
    }

    @VMP_Protected
    public static boolean recursion() {
        //无限递归，栈溢出使应用崩溃
        return recursion();
    }

    @VMP_Protected
    public static boolean tryShutdownXposed(String exName) {
        //关闭框架的全部hook
        try {
            Field field = Class.forName(exName, false, XposedCheckUtil.class.getClassLoader()).getDeclaredField("disableHooks");
            field.setAccessible(true);
            field.set(null, true);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @VMP_Protected
    public static void recursionWhenXposedExist(Context context) {
        if (isXposedExistByThrow() || isXposedExists()) {
            String exName = isXposedExistByThrowWithSimilarity();
            tryShutdownXposed(exName == null ? XPOSED_BRIDGE : exName);
            Log.e("XposedCheckUtil", "xposed: " + exName + " in " + context.getPackageName());
            recursion();
        }
    }

}
