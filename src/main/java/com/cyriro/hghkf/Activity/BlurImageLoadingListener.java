package com.cyriro.hghkf.Activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Universal Image Loader calls these methods. Each callback's View parameter shadows the ImageView
 * field named view, so the field must be reached as this.view.
 */
@SuppressWarnings("all")
class BlurImageLoadingListener implements ImageLoadingListener {
    final ImageView view;
    final PresentationActivity outer;

    BlurImageLoadingListener(PresentationActivity outer, ImageView view) {
        this.outer = outer;
        this.view = view;
    }

    @VMP_Protected
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        pro.VmVoid(2390, new Object[]{this, imageUri, view});
    }

    @VMP_Protected
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // failReason carries the cause of the failure reported by the loader.
        pro.VmVoid(2389, new Object[]{this, imageUri, view, failReason});
    }

    @VMP_Protected
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        pro.VmVoid(2388, new Object[]{this, imageUri, view, loadedImage});
    }

    @VMP_Protected
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        pro.VmVoid(2387, new Object[]{this, imageUri, view});
    }
}
