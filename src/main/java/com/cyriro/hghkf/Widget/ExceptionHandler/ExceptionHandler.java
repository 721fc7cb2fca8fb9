/*
 * Static crash-handling toolkit. init installs an UncaughtCrashHandler as the default handler and
 * keeps the application and configuration in static fields. Helpers pick the error and restart
 * activities: first an activity in this package that declares the matching custom intent action,
 * then ErrorActivity or the launcher activity. The error screen uses the public methods to read
 * its Intent extras, build a report, restart the app or kill the process.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import ekan.pro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.VMP_Protected;

public final class ExceptionHandler {
    /**
     * Class-name prefixes used by init: a handler from the first package counts as already
     * installed, while one from the second is the platform default and is replaced without a
     * warning.
     */
    private static final String CAOC_HANDLER_PACKAGE_NAME = "cat.ereza.customactivityoncrash";
    private static final String DEFAULT_HANDLER_PACKAGE_NAME = "com.android.internal.os";
    /**
     * Intent extra keys read by the FromIntent helpers below; whatever starts the error screen
     * must use the same keys.
     */
    static final String EXTRA_RESTART_ACTIVITY_CLASS = "cat.ereza.customactivityoncrash.EXTRA_RESTART_ACTIVITY_CLASS";
    static final String EXTRA_SHOW_ERROR_DETAILS = "cat.ereza.customactivityoncrash.EXTRA_SHOW_ERROR_DETAILS";
    static final String EXTRA_STACK_TRACE = "cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE";
    /**
     * Custom actions an app activity can declare in an intent filter to be picked as the error or
     * restart target.
     */
    private static final String INTENT_ACTION_ERROR_ACTIVITY = "cat.ereza.customactivityoncrash.ERROR";
    private static final String INTENT_ACTION_RESTART_ACTIVITY = "cat.ereza.customactivityoncrash.RESTART";
    static final int MAX_STACK_TRACE_SIZE = 131071;
    static final String TAG = "CrashExceptioner";
    /**
     * Set by init from the context's application context; it stays null until init gets past its
     * null check.
     */
    private static Application application;
    private static boolean enableAppRestart = true;
    private static Class<? extends Activity> errorActivityClass;
    /**
     * Returned by isShowErrorDetails; it is separate from showErrorDetails, which
     * getShowErrorDetails returns.
     */
    private static boolean isShowDetailErrorBtn = true;
    private static Class<? extends Activity> restartActivityClass;
    private static boolean showErrorDetails = true;

    // Accessors used by the uncaught exception handler
    @VMP_Protected
    static Application getApplication() {
        return application;
    }

    @VMP_Protected
    static boolean isEnableAppRestart() {
        return enableAppRestart;
    }

    @VMP_Protected
    static Class getErrorActivityClass() {
        return errorActivityClass;
    }

    @VMP_Protected
    static Class getRestartActivityClass() {
        return restartActivityClass;
    }

    @VMP_Protected
    static boolean getShowErrorDetails() {
        return showErrorDetails;
    }

    @VMP_Protected
    static void setErrorActivityClass(Class cls) {
        errorActivityClass = cls;
    }

    @VMP_Protected
    static void setRestartActivityClass(Class cls) {
        restartActivityClass = cls;
    }

    @VMP_Protected
    static Class guessErrorActivity(Context context) {
        return guessErrorActivityClass(context);
    }

    @VMP_Protected
    static Class guessRestartActivity(Context context) {
        return guessRestartActivityClass(context);
    }

    @VMP_Protected
    static boolean isCrashConflictive(Throwable th, Class cls) {
        return isStackTraceLikelyConflictive(th, cls);
    }

    @VMP_Protected
    static void killProcess() {
        killCurrentProcess();
    }

    @VMP_Protected
    private static String capitalize(String str) {
        // Null or empty input yields an empty string, so the caller never gets null back.
        if (str == null || str.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    @VMP_Protected
    public static void closeApplication(Activity activity) {
        activity.finish();
        killCurrentProcess();
    }

    @VMP_Protected
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        // The timestamp is taken when the report is built, not when the crash happened.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return "应用版本: " + getVersionName(context) + "\n"
                + "崩溃时间: " + dateFormat.format(new Date()) + "\n"
                + "设备型号: " + getDeviceModelName() + "\n"
                + "系统版本: Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n\n"
                + "错误信息:\n" + getStackTraceFromIntent(intent);
    }

    @VMP_Protected
    private static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: manufacturer "abc" with model "abc Z1" gives "Abc Z1", and
        // with model "Z1" it also gives "Abc Z1". The match is case-sensitive, so "ABC" with "abc
        // Z1" gives "ABC abc Z1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    @VMP_Protected
    private static Class<? extends Activity> getErrorActivityClassWithIntentFilter(Context context) {
        return getActivityClassWithIntentFilter(context, INTENT_ACTION_ERROR_ACTIVITY);
    }

    @VMP_Protected
    private static Class<? extends Activity> getLauncherActivity(Context context) {
        // Returns null when the package has no launch Intent or the class cannot be loaded.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null && intent.getComponent() != null) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "launcher activity", e);
            }
        }
        return null;
    }

    @VMP_Protected
    public static Class<? extends Activity> getRestartActivityClassFromIntent(Intent intent) {
        // Any non-Class value, including a missing extra, yields null; ErrorActivity uses that
        // null to hide its restart button.
        Object cls = intent.getSerializableExtra(EXTRA_RESTART_ACTIVITY_CLASS);
        return cls instanceof Class ? (Class<? extends Activity>) cls : null;
    }

    @VMP_Protected
    private static Class<? extends Activity> getRestartActivityClassWithIntentFilter(Context context) {
        return getActivityClassWithIntentFilter(context, INTENT_ACTION_RESTART_ACTIVITY);
    }

    private static Class<? extends Activity> getActivityClassWithIntentFilter(Context context, String action) {
        // Restricting the query to this package means only the app's own activities can match.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            try {
                // When several activities declare the action, the first one the package manager
                // returns wins; a load failure is logged and treated as no match.
                return (Class<? extends Activity>) Class.forName(resolveInfos.get(0).activityInfo.name);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, action, e);
            }
        }
        return null;
    }

    @VMP_Protected
    public static String getStackTraceFromIntent(Intent intent) {
        // Returns null when the extra is absent, and the report then shows "null" under its error
        // heading.
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    @VMP_Protected
    private static String getVersionName(Context context) {
        try {
            // Any failure, including a missing package, yields "Unknown" instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "Unknown";
        }
    }

    @VMP_Protected
    private static Class<? extends Activity> guessErrorActivityClass(Context context) {
        Class<? extends Activity> cls = getErrorActivityClassWithIntentFilter(context);
        // Falls back to the built-in ErrorActivity, so this result is never null.
        return cls != null ? cls : ErrorActivity.class;
    }

    @VMP_Protected
    private static Class<? extends Activity> guessRestartActivityClass(Context context) {
        Class<? extends Activity> cls = getRestartActivityClassWithIntentFilter(context);
        // This can still be null when neither a restart-action activity nor a launcher activity
        // resolves.
        return cls != null ? cls : getLauncherActivity(context);
    }

    @VMP_Protected
    public static void init(Context context) {
        // A null context only logs and leaves any existing handler in place.
        if (context == null) {
            Log.e(TAG, "Install failed: context is null!");
            return;
        }
        application = (Application) context.getApplicationContext();
        Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // A second call does nothing when an UncaughtCrashHandler, or a handler from the first
        // prefixed package, is already the default, so handlers never stack.
        if (oldHandler instanceof UncaughtCrashHandler
                || (oldHandler != null && oldHandler.getClass().getName().startsWith(CAOC_HANDLER_PACKAGE_NAME))) {
            Log.e(TAG, "ExceptionHandler was already installed, doing nothing!");
            return;
        }
        // A foreign handler is only logged before being replaced; oldHandler is not passed to the
        // new handler.
        if (oldHandler != null && !oldHandler.getClass().getName().startsWith(DEFAULT_HANDLER_PACKAGE_NAME)) {
            Log.e(TAG, "Another crash handler is set, it will be replaced: " + oldHandler.getClass().getName());
        }
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtCrashHandler());
    }

    @VMP_Protected
    public static boolean isShowErrorDetails() {
        return isShowDetailErrorBtn;
    }

    @VMP_Protected
    public static boolean isShowErrorDetailsFromIntent(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_ERROR_DETAILS, true);
    }

    /**
     * Checks every frame of the throwable and then of each cause in turn, returning at the first
     * match; a throwable with no frames and no cause gives false.
     */
    @VMP_Protected
    private static boolean isStackTraceLikelyConflictive(Throwable th, Class<? extends Activity> cls) {
        // 崩溃发生在错误页面本身或应用启动时，再打开错误页面只会循环崩溃
        do {
            for (StackTraceElement element : th.getStackTrace()) {
                if ((element.getClassName().equals("android.app.ActivityThread") && element.getMethodName().equals("handleBindApplication"))
                        || element.getClassName().equals(cls.getName())) {
                    return true;
                }
            }
        } while ((th = th.getCause()) != null);
        return false;
    }

    @VMP_Protected
    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    @VMP_Protected
    public static void restartApplicationWithIntent(Activity activity, Intent intent) {
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task and drops the old back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        // The start request must go out before the process is killed; in the reverse order
        // startActivity would never run.
        activity.startActivity(intent);
        killCurrentProcess();
    }

    static {
    }
}
