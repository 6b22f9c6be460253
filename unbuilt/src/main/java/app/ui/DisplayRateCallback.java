/*
 * Forwards the captured obj to a listener or, in b and v, acts on it directly: a passes player
 * data to an n1_2.c_2, b derives frame timings from a display's refresh rate, and v calls e on a
 * manager.
 */
import android.view.Display;
import u6.l1_2;
import u6.n1_2;
    /**
     * Kind 2 treats obj as l1_2 and passes its f to A. Any other kind passes obj, cast to u8.q_2,
     * to a.
     */
    public final void a(final Object value) {
		if (this.kind != 2) {
        	((n1_2.c_2)value).a((u8.q_2)this.obj);
		}
		else {
       	 ((n1_2.c_2)value).A(((l1_2)this.obj).f);
		}
    }

    public final void b(final Display display) {
        final u8.l_2 helper = (u8.l_2)this.obj;
        
        if (display != null) {
            // Frame period in nanoseconds. At 60 Hz, 1e9 / 60 gives about 16,666,666 ns.
            helper.k = (long)(1.0E9 / display.getRefreshRate());
            // 80 percent of the period. At 60 Hz, 16,666,666 * 80 / 100 = 13,333,332 ns.
            helper.l = helper.k * 80L / 100L;
        }
        else {
            t8.o_2.f();
            // Without a display both fields get the same Long.MIN_VALUE + 1 default.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }


    @Override
    public final Object v() {
        
        final p6.m_2 manager = (p6.m_2)this.obj;
        
        // Always returns null once e has been called on the manager's i.
        manager.i.e();
        return null;
    }
