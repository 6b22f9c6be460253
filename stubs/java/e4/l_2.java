// Stands for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (R8-renamed: c = CENTER_OUTSIDE).
package e4;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l_2 {
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;
}
