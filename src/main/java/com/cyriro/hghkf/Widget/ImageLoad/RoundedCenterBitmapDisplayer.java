/*
 * Displays an image cropped to the view's aspect ratio and drawn with rounded corners and an
 * optional inset margin. display picks the ratio, and RoundedCenterDrawable crops the bitmap once
 * in its constructor. onBoundsChange then maps the cropped rectangle, inset by margin, onto the
 * bounds, also inset by margin, through the shader matrix. draw fills a rounded rectangle with
 * that shader, so it has no area until bounds have been set.
 */
package com.cyriro.hghkf.Widget.ImageLoad;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * <code> cornerRadius 图片角上的圆角半径</code>
 * <code> margin 边框距离图片的距离</code>
 */
public class RoundedCenterBitmapDisplayer implements BitmapDisplayer {
    private final int cornerRadius;
    private final int margin;

    public RoundedCenterBitmapDisplayer(int cornerRadius) {
        // A margin of 0 draws the image edge to edge.
        this(cornerRadius, 0);
    }

    public RoundedCenterBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    @VMP_Protected
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // 目标宽高比取自显示的view，view还没有尺寸时用图片自己的宽高比
        float ratio = imageAware.getWidth() > 0 && imageAware.getHeight() > 0
                ? (float) imageAware.getWidth() / imageAware.getHeight()
                : (float) bitmap.getWidth() / bitmap.getHeight();
        imageAware.setImageDrawable(new RoundedCenterDrawable(bitmap, cornerRadius, margin, ratio));
    }

    public static class RoundedCenterDrawable extends Drawable {
        // 图像边框
        private final RectF mBitmapRect;
        // 绘制图像的画笔
        private final Paint paint;
        private final float cornerRadius;
        private final int margin;
        /**
         * Empty until onBoundsChange sets it, so a draw before the bounds are known paints
         * nothing.
         */
        private final RectF mRect = new RectF();
        private final BitmapShader bitmapShader;

        public RoundedCenterDrawable(Bitmap bitmap, int cornerRadius, int margin, float targetWidthHeightRatio) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
            // 裁剪居中后的图像，显示中间的矩形部分
            Bitmap cropped;

            // 图片的宽高比大于目标宽高比，则使用高度作为基准来得到裁剪后的宽度
            if (((float) bitmap.getWidth() / bitmap.getHeight()) > targetWidthHeightRatio) {
                // 裁剪掉过宽的图片左右两侧的部分
                int width = (int) (bitmap.getHeight() * targetWidthHeightRatio);
                // Example: a 400x200 bitmap with target ratio 1 gives width 200 and startX 100,
                // keeping columns 100 to 299.
                int startX = (bitmap.getWidth() - width) / 2;//裁剪区域的x起点
                cropped = Bitmap.createBitmap(bitmap, startX, 0, width, bitmap.getHeight());
            } else {
                // 裁剪掉过高的图片上下两端的部分
                int height = (int) (bitmap.getWidth() / targetWidthHeightRatio);
                // Example: a 200x400 bitmap with target ratio 1 gives height 200 and startY 100;
                // the int cast can lose up to one pixel.
                int startY = (bitmap.getHeight() - height) / 2;
                cropped = Bitmap.createBitmap(bitmap, 0, startY, bitmap.getWidth(), height);
            }

            //控制图像的裁剪以及图像变形的模式；bitmapShader这里表示将这个图像作为绘画渲染
            this.bitmapShader = new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            //图像边框，四边各内缩margin
            mBitmapRect = new RectF(margin, margin, cropped.getWidth() - margin, cropped.getHeight() - margin);
/*            该画笔用于画图形，初始化画笔，设置画笔相关属性*/
            paint = new Paint();
            paint.setAntiAlias(true);
            // The shader supplies the pixels, so the paint's colour is not used for the fill.
            paint.setShader(bitmapShader);
            //对位图进行滤波处理(消除抖动，过滤Bitmap，使显示的更加平滑)
            paint.setFilterBitmap(true);
            paint.setDither(true);
        }


        @Override
        @VMP_Protected
        public void draw(Canvas canvas) {

            // The rounded rectangle uses the same radius on both axes, so the corners are
            // circular.
            canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, paint);
        }

        //取得图像的透光度，如透明、半透明与不透明
        @Override
        @VMP_Protected
        public int getOpacity() {

            return PixelFormat.TRANSLUCENT;
        }

        @VMP_Protected
        @Override
        protected void onBoundsChange(Rect bounds) {

            super.onBoundsChange(bounds);
            // mRect uses local coordinates from 0,0 and ignores the bounds' left and top.
            mRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
            // 把裁剪后的图像缩放到绘制区域
            Matrix shaderMatrix = new Matrix();
            // FILL scales x and y separately; because the crop already has the target ratio, the
            // stretch is small. E.g. a 200x200 crop into 100x100 bounds scales by 0.5 on both
            // axes.
            shaderMatrix.setRectToRect(mBitmapRect, mRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        @VMP_Protected
        public void setAlpha(int alpha) {

            // Takes effect on the redraw that invalidateSelf requests.
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        @VMP_Protected
        public void setColorFilter(ColorFilter colorFilter) {

            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }


    }
}
