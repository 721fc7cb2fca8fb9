package com.cyriro.hghkf.Activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The no-argument Handler constructor binds to the calling thread's Looper. Building this on a
 * thread without a Looper throws RuntimeException. The bitmap stays referenced for as long as the
 * handler is.
 */
@SuppressWarnings("all")
class BlurHandler extends Handler {
    final BlurImageLoadingListener outer;
    final Bitmap loadedImage;

    BlurHandler(BlurImageLoadingListener outer, Bitmap loadedImage) {
        this.outer = outer;
        this.loadedImage = loadedImage;
    }

    @VMP_Protected
    @Override
    public void handleMessage(Message msg) {
        pro.VmVoid(1253, new Object[]{this, msg});
    }
}
