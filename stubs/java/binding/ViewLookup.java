// Stands for butterknife.internal.Utils (renamed; the who/id arguments come in the order (source, who, id)).
package binding;

import android.view.View;

import butterknife.internal.Utils;

public final class ViewLookup {
    public static View findView(View source, String who, int id) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
