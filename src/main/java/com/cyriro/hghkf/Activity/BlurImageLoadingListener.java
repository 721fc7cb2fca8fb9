package com.cyriro.hghkf.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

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
    }

    @VMP_Protected
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // failReason carries the cause of the failure reported by the loader.
        // 没有封面：用主题的深色
        this.view.setImageDrawable(new ColorDrawable((int) ThemeConfig.getTheme(SPSharedPreferences.getSharedPreferences(outer, "themes").getInt("theme", 0))[2]));
    }

    @VMP_Protected
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 缩小后再模糊几遍，交给界面线程的 Handler 放进背景
        new BlurHandler(this, blur(loadedImage)).sendEmptyMessage(0);
    }

    @VMP_Protected
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    // 缩到四十个像素宽，再做三遍 3×3 的均值模糊；放大显示时就是模糊的封面
    static Bitmap blur(Bitmap source) {
        int width = 40, height = Math.max(1, source.getHeight() * 40 / Math.max(1, source.getWidth()));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height], out = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int px = Math.min(width - 1, Math.max(0, x + dx)), py = Math.min(height - 1, Math.max(0, y + dy));
                            int c = pixels[py * width + px];
                            a += c >>> 24;
                            r += (c >> 16) & 0xFF;
                            g += (c >> 8) & 0xFF;
                            b += c & 0xFF;
                            n++;
                        }
                    }
                    out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            int[] swap = pixels;
            pixels = out;
            out = swap;
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }
}
