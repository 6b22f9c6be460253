/*
 * Stateless helpers: one starts a browser view intent for a URL, and the other scales dp by the
 * screen density.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small view helpers: opening a link in the browser and converting dp to pixels.
 */
public final class UiUtils {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dpToPx(int dp, Context context) {
        // The result is rounded to the nearest pixel: for example, 10 dp at density 2.75 is 27.5,
        // which becomes 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
