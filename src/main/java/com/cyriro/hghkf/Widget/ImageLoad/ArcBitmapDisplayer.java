package com.cyriro.hghkf.Widget.ImageLoad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import ekan.pro;

import unnamed.VMP_Protected;

public class ArcBitmapDisplayer implements BitmapDisplayer {

    @Override
    @VMP_Protected
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {

        pro.VmVoid(2280, new Object[]{this, bitmap, imageAware, loadedFrom});
    }

    /**
     * Sized from the target view when constructed; width, height and ratio are not refreshed if
     * the view is later resized.
     */
    public static class ArcDrawable extends Drawable {
        private int mWidth;
        private int mHeight;
        private float mRadius;
        private float targetWidthHeightRatio;
        private Point mCircleCenter;

        private Paint mPaint;
        private Bitmap mBitmap;

        public ArcDrawable(Bitmap bitmap, ImageAware imageAware) {
            this.mBitmap = bitmap;
            this.mHeight = imageAware.getHeight();
            this.mWidth = imageAware.getWidth();
            // Width is cast before dividing, so this is float division: 300x200 gives 1.5. A zero
            // height yields Infinity, or NaN if width is also zero, rather than throwing.
            this.targetWidthHeightRatio = (float) imageAware.getWidth() / imageAware.getHeight();
            this.mPaint = new Paint();
            mPaint.setAntiAlias(true);
            this.mCircleCenter = new Point();
        }

        @Override
        @VMP_Protected
        public void draw(Canvas canvas) {

            pro.VmVoid(3443, new Object[]{this, canvas});
        }

        //取得图像的透光度，如透明、半透明与不透明
        @Override
        @VMP_Protected
        public int getOpacity() {

            return pro.VmInt(3444, new Object[]{this});
        }

        @Override
        @VMP_Protected
        public void setAlpha(int i) {

            pro.VmVoid(3445, new Object[]{this, i});
        }

        @Override
        @VMP_Protected
        public void setColorFilter(ColorFilter colorFilter) {

            pro.VmVoid(3446, new Object[]{this, colorFilter});
        }


    }
}
