package com.cyriro.hghkf.Utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

public class VirtualMachineUtil {
    //模拟器特有的文件
    private static final String[] EMULATOR_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/dev/goldfish_pipe",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props",
            "/dev/socket/genyd", "/dev/socket/baseband_genyd", "/system/bin/nox-prop", "/system/bin/ldinit"};

    @VMP_Protected
    public static void check(Context context) {
        //运行在模拟器上则结束进程
        if (isEmulator()) {
            Log.e("VirtualMachineUtil", "emulator: " + Build.FINGERPRINT + " " + Build.HARDWARE);
            Process.killProcess(Process.myPid());
        }
    }

    static boolean isEmulator() {
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("vbox") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("vbox86")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86") || Build.HARDWARE.contains("nox")) {
            return true;
        }
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
