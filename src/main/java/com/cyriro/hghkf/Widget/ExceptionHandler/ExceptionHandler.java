package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Every member is static, so all handler state is shared across the whole process.
 */
public final class ExceptionHandler {
    private static final String CAOC_HANDLER_PACKAGE_NAME = "cat.ereza.customactivityoncrash";
    private static final String DEFAULT_HANDLER_PACKAGE_NAME = "com.android.internal.os";
    /**
     * Intents built with these extra and action keys must use the exact same strings when they are
     * read back.
     */
    private static final String EXTRA_RESTART_ACTIVITY_CLASS = "cat.ereza.customactivityoncrash.EXTRA_RESTART_ACTIVITY_CLASS";
    private static final String EXTRA_SHOW_ERROR_DETAILS = "cat.ereza.customactivityoncrash.EXTRA_SHOW_ERROR_DETAILS";
    private static final String EXTRA_STACK_TRACE = "cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE";
    private static final String INTENT_ACTION_ERROR_ACTIVITY = "cat.ereza.customactivityoncrash.ERROR";
    private static final String INTENT_ACTION_RESTART_ACTIVITY = "cat.ereza.customactivityoncrash.RESTART";
    /**
     * 131071 is 2^17 - 1.
     */
    private static final int MAX_STACK_TRACE_SIZE = 131071;
    private static final String TAG = "CrashExceptioner";
    /**
     * Static fields live as long as the process does, so this reference is kept for the app's
     * lifetime.
     */
    private static Application application;
    /**
     * These three flags start out true, and they stay true unless something assigns them.
     */
    private static boolean enableAppRestart = true;
    /**
     * Both class fields have no initializer, so they hold null until something assigns them.
     */
    private static Class<? extends Activity> errorActivityClass;
    private static boolean isShowDetailErrorBtn = true;
    private static Class<? extends Activity> restartActivityClass;
    private static boolean showErrorDetails = true;

    // Accessors used by the uncaught exception handler
    @VMP_Protected
    static Application _$$Nest$sfgetapplication() {
        return (Application) pro.VmObject(2523, null);
    }

    @VMP_Protected
    static boolean _$$Nest$sfgetenableAppRestart() {
        return pro.VmBoolean(2524, null);
    }

    @VMP_Protected
    static Class _$$Nest$sfgeterrorActivityClass() {
        // The raw Class return type drops the Activity bound, so a wrong class is not caught at
        // this point.
        return (Class) pro.VmObject(2525, null);
    }

    @VMP_Protected
    static Class _$$Nest$sfgetrestartActivityClass() {
        return (Class) pro.VmObject(2526, null);
    }

    @VMP_Protected
    static boolean _$$Nest$sfgetshowErrorDetails() {
        return pro.VmBoolean(2527, null);
    }

    @VMP_Protected
    static void _$$Nest$sfputerrorActivityClass(Class cls) {
        pro.VmVoid(2528, new Object[]{cls});
    }

    @VMP_Protected
    static void _$$Nest$sfputrestartActivityClass(Class cls) {
        pro.VmVoid(2529, new Object[]{cls});
    }

    @VMP_Protected
    static Class _$$Nest$smguessErrorActivityClass(Context context) {
        return (Class) pro.VmObject(2530, new Object[]{context});
    }

    @VMP_Protected
    static Class _$$Nest$smguessRestartActivityClass(Context context) {
        return (Class) pro.VmObject(2531, new Object[]{context});
    }

    /**
     * The Throwable goes first and the class second; swapping them would still compile, because
     * the array is Object[].
     */
    @VMP_Protected
    static boolean _$$Nest$smisStackTraceLikelyConflictive(Throwable th, Class cls) {
        return pro.VmBoolean(2532, new Object[]{th, cls});
    }

    @VMP_Protected
    static void _$$Nest$smkillCurrentProcess() {
        pro.VmVoid(2533, null);
    }

    @VMP_Protected
    private static String capitalize(String str) {
        return (String) pro.VmObject(2535, new Object[]{str});
    }

    @VMP_Protected
    public static void closeApplication(Activity activity) {
        pro.VmVoid(2536, new Object[]{activity});
    }

    @VMP_Protected
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        return (String) pro.VmObject(2537, new Object[]{context, intent});
    }

    @VMP_Protected
    private static String getDeviceModelName() {
        return (String) pro.VmObject(2538, null);
    }

    @VMP_Protected
    private static Class<? extends Activity> getErrorActivityClassWithIntentFilter(Context context) {
        // Casting to Class<? extends Activity> is unchecked, since generics are erased. A
        // non-Activity class only fails later, when it is used.
        return (Class) pro.VmObject(2539, new Object[]{context});
    }

    @VMP_Protected
    private static Class<? extends Activity> getLauncherActivity(Context context) {
        return (Class) pro.VmObject(2540, new Object[]{context});
    }

    @VMP_Protected
    public static Class<? extends Activity> getRestartActivityClassFromIntent(Intent intent) {
        return (Class) pro.VmObject(2541, new Object[]{intent});
    }

    @VMP_Protected
    private static Class<? extends Activity> getRestartActivityClassWithIntentFilter(Context context) {
        return (Class) pro.VmObject(2542, new Object[]{context});
    }

    @VMP_Protected
    public static String getStackTraceFromIntent(Intent intent) {
        return (String) pro.VmObject(2543, new Object[]{intent});
    }

    @VMP_Protected
    private static String getVersionName(Context context) {
        return (String) pro.VmObject(2544, new Object[]{context});
    }

    @VMP_Protected
    private static Class<? extends Activity> guessErrorActivityClass(Context context) {
        return (Class) pro.VmObject(2545, new Object[]{context});
    }

    @VMP_Protected
    private static Class<? extends Activity> guessRestartActivityClass(Context context) {
        return (Class) pro.VmObject(2546, new Object[]{context});
    }

    @VMP_Protected
    public static void init(Context context) {
        pro.VmVoid(2547, new Object[]{context});
    }

    @VMP_Protected
    public static boolean isShowErrorDetails() {
        return pro.VmBoolean(2548, null);
    }

    @VMP_Protected
    public static boolean isShowErrorDetailsFromIntent(Intent intent) {
        return pro.VmBoolean(2549, new Object[]{intent});
    }

    @VMP_Protected
    private static boolean isStackTraceLikelyConflictive(Throwable th, Class<? extends Activity> cls) {
        return pro.VmBoolean(2550, new Object[]{th, cls});
    }

    @VMP_Protected
    private static void killCurrentProcess() {
        pro.VmVoid(2551, null);
    }

    @VMP_Protected
    public static void restartApplicationWithIntent(Activity activity, Intent intent) {
        pro.VmVoid(2552, new Object[]{activity, intent});
    }

    static {
        pro.VmVoid(2534, null);
    }
}
