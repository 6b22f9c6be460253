/*
 * Passes the captured l1_2's f to the listener's l0.
 */
import u6.l1_2;
import u6.n1_2;
	public final void a(final Object value) {
        ((n1_2.c_2)value).l0(((l1_2)this.obj).f);
    }

