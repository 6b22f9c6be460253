/*
 * Holder class whose only constructor passes null to eg.b_2.d_2.
 */
package app.ym.sondakika.ui.cell;

public class NewsBarItem$ViewHolder extends eg.b_2.d_2<Object> {
    protected NewsBarItem$ViewHolder() {
        super(null);
    }
}
