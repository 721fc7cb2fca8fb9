package com.cyriro.hghkf;

import android.app.Application;

import ekan.pro;

import unnamed.VMP_Protected;

class ApplicationInitThread extends Thread {
    /**
     * Set once in the constructor. Being final, run() sees it fully assigned on the new thread.
     */
    final Application application;

    ApplicationInitThread(Application application3) {
        this.application = application3;
    }
    @VMP_Protected
    @Override
    public void run() {
        pro.VmVoid(4035, new Object[]{this});
    }
}
