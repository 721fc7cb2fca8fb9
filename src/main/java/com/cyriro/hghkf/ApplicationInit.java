/*
 * Deferred startup and environment probes. init runs once after privacy agreement. It registers
 * lifecycle callbacks that recheck the environment on each resume, starts ApplicationInitThread to
 * record the user agent and network type, and requests the OAID, which arrives through
 * OaidCallback in onOaidLoaded. isPMProxy and getCurProcessName are helpers that APPApplication
 * calls.
 */
package com.cyriro.hghkf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import ekan.pro;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import oaid.OaidProvider;

import unnamed.VMP_Protected;

public class ApplicationInit {
    public static boolean applicationIsInit = false;

    static {
    }

    @VMP_Protected
    public static void init(Application application) {
        // 同意隐私政策后才初始化，只初始化一次
        if (applicationIsInit) {
            return;
        }
        applicationIsInit = true;
        application.registerActivityLifecycleCallbacks(new ApplicationInitActivityCallbacks());
        new ApplicationInitThread(application).start();
        OaidProvider.request(application, new OaidCallback());
    }
    @VMP_Protected
    public static boolean isPMProxy(Context context) {
        // 去签名校验的工具用动态代理替换PackageManager
        try {
            // Reads hidden framework fields by reflection. Any failure, such as a field that is
            // missing or blocked, lands in the catch and counts as no proxy.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Field sPackageManager = activityThread.getDeclaredField("sPackageManager");
            sPackageManager.setAccessible(true);
            Object packageManager = sPackageManager.get(null);
            // Checks the process-wide manager cached in ActivityThread first, then the one held by
            // this context's PackageManager.
            if (packageManager != null && Proxy.isProxyClass(packageManager.getClass())) {
                return true;
            }
            PackageManager contextPackageManager = context.getPackageManager();
            Field mPM = contextPackageManager.getClass().getDeclaredField("mPM");
            mPM.setAccessible(true);
            packageManager = mPM.get(contextPackageManager);
            return packageManager != null && Proxy.isProxyClass(packageManager.getClass());
        } catch (Throwable e) {
            return false;
        }
    }

    @VMP_Protected
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for this pid among the running processes. If it is not found, API 28 and up ask
        // Application.getProcessName; older versions return null, which APPApplication treats as a
        // non-main process.
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }
    @VMP_Protected
    static void onOaidLoaded(String oaid) {
        // A null or empty OAID leaves uid at its previous value, "" by default.
        if (oaid != null && !oaid.isEmpty()) {
            APPApplication.uid = oaid;
        }
    }
}
