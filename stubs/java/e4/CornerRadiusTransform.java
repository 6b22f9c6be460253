// Stands for com.bumptech.glide.load.resource.bitmap.RoundedCorners (RoundedCorners is final, so this hands on to TransformationUtils.roundedCorners as it does).
package e4;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CornerRadiusTransform extends BitmapTransformation {
    private final int roundingRadius;

    public CornerRadiusTransform(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerRadiusTransform && ((CornerRadiusTransform) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + roundingRadius).getBytes(StandardCharsets.UTF_8));
    }
}
