// Stands for butterknife.internal.Utils (renamed; the who/id arguments come in the order (source, who, id)).
package binding;

import android.view.View;

public final class Utils {
    public static View findRequiredView(View source, String who, int id) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }
}
