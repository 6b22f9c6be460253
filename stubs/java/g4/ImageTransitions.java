// Stands for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (renamed: create() = withCrossFade()).
package g4;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ImageTransitions {
    public static DrawableTransitionOptions create() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
