package l3;






/**
 * id selects the branch in f and apply. Method a only passes it on to G.
 */
public final class FactoryCallback implements vg.b_2 {
    public final int id;

    public FactoryCallback(int id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        pj.a_2.a.b("error", new Object[0]);
    }
}
