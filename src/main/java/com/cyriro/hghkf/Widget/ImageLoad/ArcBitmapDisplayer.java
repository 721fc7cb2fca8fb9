/*
 * Displays a loaded image as a drawable that is center-cropped to fill its area and has a
 * downward-bulging circular arc as its bottom edge. display wraps the bitmap in ArcDrawable, which
 * records the target view's size when it is built. On every draw it rebuilds the shader matrix,
 * the circle and the clip path, using the current bounds and falling back to the recorded size
 * when the bounds are empty.
 */
package com.cyriro.hghkf.Widget.ImageLoad;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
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

        // The view size is read here, at construction, so a view not yet measured leaves zero
        // sizes that draw must skip.
        imageAware.setImageDrawable(new ArcDrawable(bitmap, imageAware));
    }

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
            this.targetWidthHeightRatio = (float) imageAware.getWidth() / imageAware.getHeight();
            this.mPaint = new Paint();
            mPaint.setAntiAlias(true);
            this.mCircleCenter = new Point();
        }

        @Override
        @VMP_Protected
        public void draw(Canvas canvas) {

            Rect bounds = getBounds();
            int width = bounds.width() > 0 ? bounds.width() : mWidth;
            int height = bounds.height() > 0 ? bounds.height() : mHeight;
            // With no usable size from the bounds, the view or the bitmap, nothing is drawn.
            if (width <= 0 || height <= 0 || mBitmap.getWidth() <= 0 || mBitmap.getHeight() <= 0) {
                return;
            }
            // 图片按中心裁剪铺满，底边是一段向下凸的圆弧，弧高为高度的十分之一
            float scale = Math.max((float) width / mBitmap.getWidth(), (float) height / mBitmap.getHeight());
            // The larger ratio makes the bitmap cover the area; e.g. a 200x100 area and a 100x100
            // bitmap give scale 2, a 200x200 image, and a translation of (0, -50), so the middle
            // rows show.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - mBitmap.getWidth() * scale) / 2, (height - mBitmap.getHeight() * scale) / 2);
            BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            mPaint.setShader(shader);
            float arcHeight = height / 10f;
            // Radius of a circle through both bottom corners of the straight part and the arc's
            // lowest point: r = (halfWidth² + arcHeight²) / (2·arcHeight); for 200x100, arcHeight
            // 10 gives r = 505 and centre y = -405, so the circle meets x = 0 at y = 90.
            mRadius = (width * width / 4f + arcHeight * arcHeight) / (2 * arcHeight);
            // The centre's y is truncated to an int, which can shift the arc by under a pixel.
            mCircleCenter.set(width / 2, (int) (height - mRadius));
            Path path = new Path();
            // The rectangle plus the circle, both clockwise, fill as a union; the rectangle covers
            // the corners that the circle misses.
            path.addRect(0, 0, width, height - arcHeight, Path.Direction.CW);
            path.addCircle(mCircleCenter.x, mCircleCenter.y, mRadius, Path.Direction.CW);
            Path clip = new Path();
            clip.addRect(0, 0, width, height, Path.Direction.CW);
            // Intersecting with the full area cuts away the circle's parts above and beside the
            // drawable.
            path.op(clip, Path.Op.INTERSECT);
            canvas.save();
            // The path is built at the origin, so the canvas is shifted to the bounds' top-left
            // corner and restored afterwards.
            canvas.translate(bounds.left, bounds.top);
            canvas.drawPath(path, mPaint);
            canvas.restore();
        }

        //取得图像的透光度，如透明、半透明与不透明
        @Override
        @VMP_Protected
        public int getOpacity() {

            return PixelFormat.TRANSLUCENT;
        }

        @Override
        @VMP_Protected
        public void setAlpha(int alpha) {

            // The alpha applies to the shared paint and takes effect on the redraw that
            // invalidateSelf requests.
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        @VMP_Protected
        public void setColorFilter(ColorFilter colorFilter) {

            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }


    }
}
