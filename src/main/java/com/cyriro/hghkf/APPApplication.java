/*
 * Screens the runtime environment as soon as a base context is attached, and holds the rest of
 * startup back until the user has agreed to the privacy policy. attachBaseContext runs
 * checkOperationEnvironment. onCreate installs the exception handler in every process, but
 * continues only in the main process and only once. It then calls ApplicationInit.init, but only
 * if FirstActivity's agreement flag is already stored. The public static fields are shared state
 * that other classes write: ApplicationInit fills uid from the OAID, and ApplicationInitThread
 * sets webViewUserAgent and isMobileData.
 */
package com.cyriro.hghkf;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.cyriro.hghkf.Activity.FirstActivity;
import com.cyriro.hghkf.Utils.VirtualMachineUtil;
import com.cyriro.hghkf.Utils.XposedCheckUtil;
import com.cyriro.hghkf.Widget.ExceptionHandler.ExceptionHandler;

import ekan.pro;

import java.io.File;

import unnamed.VMP_Protected;

public class APPApplication extends MultiDexApplication {
    private static final String TAG = "APPAplication";
    public static boolean rewarding = false;
    public static boolean alphaTest = false;
    public static String webViewUserAgent = null;
    public static int server = 0;
    public static String uid = "";
    /**
     * CustomJsonActivity writes this number as "version" into custom subscription data on every
     * save.
     */
    public static int subscribeVersion = 6;
    public static String encodeOrDecodeKey;
    public static boolean isMobileData = true;
    public static boolean grounding = false;
    /**
     * Keeps onCreate's work to one run per process; ApplicationInit.init has its own separate
     * flag.
     */
    private static boolean applicationIsInit = false;

    static {
    }
    @VMP_Protected
    @Override
    protected void attachBaseContext(Context base) {
        // The context arrives before onCreate runs.
        super.attachBaseContext(base);
        checkOperationEnvironment(base);
    }
    @VMP_Protected
    @Override
    public void onCreate() {
        super.onCreate();
        ExceptionHandler.init(this);
        // A secondary process has a name other than the package name, so it returns here. A null
        // process name also fails equals, so that process returns too.
        if (applicationIsInit || !getPackageName().equals(ApplicationInit.getCurProcessName(this))) {
            return;
        }
        applicationIsInit = true;
        // 已同意隐私政策的直接初始化，否则等FirstActivity里同意后
        if (getSharedPreferences(FirstActivity.PREFERENCES_NAME, MODE_PRIVATE).getBoolean(FirstActivity.AGREE_KEY, false)) {
            ApplicationInit.init(this);
        }
    }
    @VMP_Protected
    public static void checkOperationEnvironment(Context context) {
        VirtualMachineUtil.check(context);
        XposedCheckUtil.recursionWhenXposedExist(context);
        // If either PackageManager reference is a dynamic proxy, the process dies here, and the
        // dex sweep below never runs.
        if (ApplicationInit.isPMProxy(context)) {
            Log.e(TAG, "PackageManager is a proxy");
            Process.killProcess(Process.myPid());
        }
        clearDex(new File(context.getApplicationInfo().dataDir));
    }

    @VMP_Protected
    private static void clearDex(File file) {
        // 应用不动态加载dex，数据目录里的dex都是注入的
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or on an I/O error, which ends this branch
        // quietly.
        if (files == null) {
            return;
        }
        for (File child : files) {
            String name = child.getName();
            if (child.isDirectory()) {
                clearDex(child);
            } else if (name.endsWith(".dex") || name.endsWith(".odex") || name.endsWith(".vdex")) {
                // The result of delete is ignored, so a file that cannot be removed stays, and the
                // sweep goes on with its siblings.
                child.delete();
            }
        }
    }
}
