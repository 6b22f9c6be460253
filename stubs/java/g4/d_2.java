// Stands for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (R8-renamed: c() = withCrossFade()).
package g4;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class d_2 {
    public static DrawableTransitionOptions c() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
