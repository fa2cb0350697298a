/*
 * Glide bitmap transformation that center-crops the source to the requested width:height ratio and
 * draws it with rounded corners into a bitmap taken from Glide's pool. setCorners picks the
 * corners that stay rounded, and each other corner is painted over with a square. All four flags
 * start false, so every corner is square until setCorners is called. The radius is in
 * requested-size units and is scaled to the crop.
 */
package app.toast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius ;
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> source, int width, int height) {
        Bitmap temp = source.get();
        int targetWidth ;
        int targetHeight ;
        float pAspectRatio;

        // Obtain cropped dimension
        if (width > height) {
            pAspectRatio = (float) height / (float) width;
            targetWidth = temp.getWidth();
            targetHeight = (int) ((float) temp.getWidth() * pAspectRatio);

            if (targetHeight > temp.getHeight()) {
                // Adjust our width again
                targetHeight = temp.getHeight();
                pAspectRatio = (float) width / (float) height;
                targetWidth = (int) ((float) temp.getHeight() * pAspectRatio);
            }
        } else if (width < height) {
            // Tall request: mirror of the case above, fitting the height first and falling back to
            // the full width.
            pAspectRatio = (float) width / (float) height;
            targetHeight = temp.getHeight();
            targetWidth = (int) ((float) temp.getHeight() * pAspectRatio);
            if (targetWidth > temp.getWidth()) {
                targetWidth = temp.getWidth();
                pAspectRatio = (float) height / (float) width;
                targetHeight = (int) ((float) temp.getWidth() * pAspectRatio);
            }
        } else {
            // A square request uses the source height for both sides.
            targetHeight = temp.getHeight();
            targetWidth = targetHeight;
        }
        // Example: radius 20 on a 100-pixel-high request with a 200-pixel-high crop gives 40.
        float radius = this.radius * ((float) targetHeight / height);

        Bitmap outPut = this.bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (outPut == null) {
            outPut = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(outPut);
        Paint paint = new Paint();


        BitmapShader dragShader = new BitmapShader(temp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the shader by half of the trimmed size so the crop is centered; a 400x300 source
        // cropped to 400x200 gives dy 50.
        int dx = (temp.getWidth() - targetWidth) / 2;
        int dy = (temp.getHeight() - targetHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            dragShader.setLocalMatrix(matrix);
        }
        paint.setShader(dragShader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Painting a radius-sized square with the same shader fills in the rounded cutout, leaving
        // this corner sharp.
        if (!topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);
        }
        // obtain ties the bitmap to the pool so Glide can reuse it when the resource is released.
        return BitmapResource.obtain(outPut, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * lt, rt, lb and rb map to top-left, top-right, bottom-left and bottom-right; true keeps that
     * corner rounded.
     */
    public void setCorners(boolean lt, boolean rt, boolean lb, boolean rb) {
        this.topLeft = lt;
        this.topRight = rt;
        this.bottomLeft = lb;
        this.bottomRight = rb;
    }
}
