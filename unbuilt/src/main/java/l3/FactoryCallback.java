/*
 * Serves several callback interfaces from one object whose behavior is chosen by the id passed to
 * the constructor. a reports that id to a v6.b_2 listener, and f rebuilds a q0_2 or u8.b_2 value
 * from a Bundle. apply either runs a database query or delegates to oe.i_2.s. Only f and apply
 * switch on id, while h depends solely on its argument.
 */
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import u6.n1_2;
import u6.q0_2;
    /**
     * The three extra arguments are not stored; only id is kept.
     */
    public FactoryCallback(int id, n1_2.d_2 firstInfo, n1_2.d_2 secondInfo, v6.b_2.a_2 eventInfo) {
        this.id = id;
    }

    @Override
    public final void a(Object obj) {
        v6.b_2 listener = (v6.b_2) obj;
        // s() is called before G(id), so the listener always receives both, in that order.
        listener.s();
        listener.G(this.id);
    }

    @Override
    public final u6.h_2 f(Bundle bundle) {
        switch (this.id) {
            // Example: a bundle holding only the g key with 5000 yields a of 5000, with b through
            // e taken from q0_2.b_2.f.
            case 3:
                q0_2.b_2.a_2 defaults = new q0_2.b_2.a_2();
                q0_2.b_2 base = q0_2.b_2.f;
                long j = base.a;
                j = bundle.getLong(q0_2.b_2.g, j);
                // The first long must be non-negative. The second may also be Long.MIN_VALUE.
                // Absent keys fall back to the matching field of q0_2.b_2.f.
                b0.a_2.d(j >= 0);
                defaults.a = j;
                j = base.b;
                j = bundle.getLong(q0_2.b_2.h, j);
                b0.a_2.d(j == Long.MIN_VALUE || j >= 0);
                defaults.b = j;
                defaults.c = bundle.getBoolean(q0_2.b_2.i, base.c);
                defaults.d = bundle.getBoolean(q0_2.b_2.j, base.d);
                defaults.e = bundle.getBoolean(q0_2.b_2.k, base.e);
                return new q0_2.c_2(defaults);
            default:
                Object key = u8.b_2.f;
                // Absent int keys become -1 and an absent byte array stays null.
                int i2 = bundle.getInt(u8.b_2.f, -1);
                int i3 = bundle.getInt(u8.b_2.g, -1);
                // The values are read in f, g, h order but passed as f, the byte array, g, then h.
                int i = bundle.getInt(u8.b_2.h, -1);
                byte[] byteArray = bundle.getByteArray(u8.b_2.i);
                return new u8.b_2(i2, byteArray, i3, i);
        }
    }

    @Override
    public final void h(boolean z) {
        // false leaves p unchanged and only reads x4.z_2.a_5.
        if (z) {
            x4.z_2.p = true;
        } else {
            x4.z_2 sdk = x4.z_2.a_5;
        }
    }


    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 2:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                g6.b_2 f = q6.r.f;
                // Returns the distinct transport_contexts rows referenced by at least one events
                // row. Each row is mapped through y4.r(1).
                return (List) q6.r.l(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new y4.r(1));
            default:
                // Any id other than 2 casts the argument to oe.i_2 and returns its s().
                return ((oe.i_2) obj).s();
        }
    }
