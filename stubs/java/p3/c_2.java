// Stands for butterknife.internal.Utils (R8-renamed; the who/id arguments come in the order (source, who, id)).
package p3;

import android.view.View;

import butterknife.internal.Utils;

public class c_2 {
    public static View b(View source, String who, int id) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
