/*
 * Implements several callback interfaces in one class, and id picks the behaviour in h and accept.
 * f rebuilds a t0_2 from a Bundle, and g returns extractors.
 */
package l3;

import android.net.Uri;
import android.os.Bundle;

import app.ym.sondakika.ui.fragments.NewsFragment;

import com.google.common.collect.l0_2;

import java.util.ArrayList;
import java.util.Map;

import w7.t0_2;

public final class MultiCallback implements vg.b_2, m5.m_2.a_2, u6.h_2.a_2, t8.n_2.b_2, t8.e_2, y6.i_2.b_2, z6.l_2 {
    public final int id;

    public MultiCallback(int id) {
        this.id = id;
    }

    @Override
    public final void b(Object obj, t8.i_2 flags) {
        v6.b_2 listener = (v6.b_2) obj;
    }

    @Override
    public final void release() {
    }

    @Override
    public final u6.h_2 f(Bundle bundle) {
        // The list is read under the key t0_2.f.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(t0_2.f);
        com.google.common.collect.q_2 items;
        // With no list in the bundle, the fallback l0_2.e is used instead of a converted list.
        if (parcelableArrayList == null) {
            com.google.common.collect.s_2.b_2 marker = com.google.common.collect.s_2.b;
            items = l0_2.e;
        } else {
            items = t8.a_2.a(u6.l0_2.Q0, parcelableArrayList);
        }
        // The string stored under t0_2.g defaults to "" when that key is absent.
        return new t0_2(bundle.getString(t0_2.g, ""), (u6.l0_2[]) items.toArray(new u6.l0_2[0]));
    }

    @Override
    public final z6.h_2[] g(Uri uri, Map map) {
        // uri and map are ignored; each call gets a new one-element array.
        return createExtractors();
    }

    public final z6.h_2[] createExtractors() {
        return new z6.h_2[]{new h7.h_2()};
    }

    @Override
    public final void h(boolean z) {
        // Only id 1 has its own branch; any other id takes the default path.
        switch (this.id) {
            case 1:
                if (z) {
                    x4.z_2.n = true;
                } else {
                    x4.z_2 sdk = x4.z_2.a_5;
                }
                break;
            default:
                if (z) {
                    f5.e_2 manager = f5.e_2.a;
                    // The work runs only when r5.a_2.b returns false for f5.e_2. Any Throwable is
                    // passed to r5.a_2.a and not rethrown.
                    if (!r5.a_2.b(f5.e_2.class)) {
                        try {
                            f5.e_2.a.a();
                            // b is set true only when c is non-empty after a() runs.
                            if (!f5.e_2.c.isEmpty()) {
                                f5.e_2.b = true;
                            }
                        } catch (Throwable th) {
                            r5.a_2.a(f5.e_2.class, th);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void accept(Object obj) {
        // For id 0 the object is a Throwable and nothing is done with it. Any other id calls a()
        // on the object.
        switch (this.id) {
            case 0:
                Throwable th = (Throwable) obj;
                int init = NewsFragment.CLASS_INIT;
                break;
            default:
                ((y6.h_2.a_2) obj).a();
                break;
        }
    }
}
