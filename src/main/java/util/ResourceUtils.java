/*
 * Turns a drawable name into its resource id at runtime, so that names held as data can become
 * images.
 */
package util;

import android.content.Context;

/**
 * Looks up drawables by name, for names that come from data (settings icons, the footer logo cycle).
 */
public final class ResourceUtils {
    /**
     * Returns 0 when no drawable has that name, so an empty name shows no image.
     */
    public static int getDrawableId(Context context, String name) {
        // Null or empty names return early without a resource lookup.
        if (name == null || name.isEmpty()) {
            return 0;
        }
        // Only this package's drawables are searched, because the name carries no package prefix.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
