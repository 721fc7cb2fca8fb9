package com.cyriro.hghkf.Widget.ExceptionHandler;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The class declares no fields, so it reaches handler state only through the static accessors.
 */
class ExceptionHandler$1 implements Thread.UncaughtExceptionHandler {
    @VMP_Protected
    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        pro.VmVoid(2729, new Object[]{this, thread, th});
    }
}
