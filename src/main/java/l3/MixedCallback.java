package l3;



/**
 * One class serves several callback interfaces. Only f switches on id.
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
