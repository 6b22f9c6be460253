package l3;



/**
 * Logs a failed request; id is kept but not read.
 */
public final class MixedCallback implements vg.b_2 {
    public final int id;

    public MixedCallback(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        pj.a_2.a.b("error", new Object[0]);
    }
}
