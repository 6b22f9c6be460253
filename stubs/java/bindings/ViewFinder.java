// Stands for butterknife.internal.Utils (renamed; the who/id arguments come in the order (source, who, id)).
package bindings;

import android.view.View;

import butterknife.internal.Utils;

public final class ViewFinder {
    public static View findRequiredView(View source, String who, int id) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
