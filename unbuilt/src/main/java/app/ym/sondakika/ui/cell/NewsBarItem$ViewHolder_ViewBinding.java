/*
 * Unbinder for NewsBarItem$ViewHolder; its constructor takes the holder and its source view and
 * refers to the R.id.title view as a TextView.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class NewsBarItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsBarItem$ViewHolder_ViewBinding(NewsBarItem$ViewHolder target, View source) {
        TextView titleView = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
        throw null;
    }
}
