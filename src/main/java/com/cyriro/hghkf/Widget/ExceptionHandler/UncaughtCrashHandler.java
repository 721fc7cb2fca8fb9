/*
 * Handles an uncaught exception by logging it, trying to open an error activity in a fresh task
 * that carries the stack trace and display options, and then killing the process. All of its
 * settings come from ExceptionHandler's static members. When the error or restart activity class
 * is unset, it is guessed from the application and stored back, so later crashes reuse it.
 */
package com.cyriro.hghkf.Widget.ExceptionHandler;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import ekan.pro;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.VMP_Protected;

/**
 * The class declares no fields, so it reaches handler state only through the static accessors.
 */
class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {
    @VMP_Protected
    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        Log.e(ExceptionHandler.TAG, "App has crashed, executing ExceptionHandler's UncaughtExceptionHandler", th);
        try {
            Application application = ExceptionHandler.getApplication();
            if (ExceptionHandler.getErrorActivityClass() == null) {
                ExceptionHandler.setErrorActivityClass(ExceptionHandler.guessErrorActivity(application));
            }
            Class errorActivityClass = ExceptionHandler.getErrorActivityClass();
            // When isCrashConflictive flags the crash, the error activity is not launched and only
            // a log line is written.
            if (ExceptionHandler.isCrashConflictive(th, errorActivityClass)) {
                Log.e(ExceptionHandler.TAG, "Your application class or your error activity have crashed, the custom activity will not be launched!");
            } else {
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                String stackTrace = stringWriter.toString();
                // Trims the trace to exactly MAX_STACK_TRACE_SIZE characters, including the
                // 24-character disclaimer. For example, a limit of 1000 keeps the first 976
                // characters and appends the disclaimer.
                if (stackTrace.length() > ExceptionHandler.MAX_STACK_TRACE_SIZE) {
                    String disclaimer = " [stack trace too large]";
                    stackTrace = stackTrace.substring(0, ExceptionHandler.MAX_STACK_TRACE_SIZE - disclaimer.length()) + disclaimer;
                }
                // The restart class is guessed only when restart is enabled; otherwise the extra
                // may carry null.
                if (ExceptionHandler.isEnableAppRestart() && ExceptionHandler.getRestartActivityClass() == null) {
                    ExceptionHandler.setRestartActivityClass(ExceptionHandler.guessRestartActivity(application));
                }
                Intent intent = new Intent(application, errorActivityClass);
                intent.putExtra(ExceptionHandler.EXTRA_STACK_TRACE, stackTrace);
                intent.putExtra(ExceptionHandler.EXTRA_RESTART_ACTIVITY_CLASS, ExceptionHandler.getRestartActivityClass());
                intent.putExtra(ExceptionHandler.EXTRA_SHOW_ERROR_DETAILS, ExceptionHandler.getShowErrorDetails());
                // NEW_TASK is required to start an activity from an application context;
                // CLEAR_TASK removes the crashed task's activities.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
            }
        } catch (Throwable e) {
            Log.e(ExceptionHandler.TAG, "Could not open the error activity", e);
        }
        // Runs on every path, so the crashed process never continues.
        ExceptionHandler.killProcess();
    }
}
