package com.cyriro.hghkf.Activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;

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
        outer.view.setImageBitmap(loadedImage);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        outer.view.startAnimation(animation);
    }
}
