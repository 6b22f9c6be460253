/*
 * A single static helper that also uses the copied text as the clip's label and shows the given
 * toast text for a short time.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public final class ClipboardHelper {

    /**
     * Puts text on the clipboard and confirms with a short toast.
     */
    public static void copyText(Context context, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }
}
