package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class NewsHeaderItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsHeaderItem$ViewHolder_ViewBinding(NewsHeaderItem.ViewHolder target, View source) {
        // Both views are looked up by id with TextView as the expected type.
        target.subtitle = p3.c_2.a(p3.c_2.b(source, "field 'subtitle'", R.id.subtitle), R.id.subtitle, "field 'subtitle'", TextView.class);
        target.date = p3.c_2.a(p3.c_2.b(source, "field 'date'", R.id.date), R.id.date, "field 'date'", TextView.class);
    }

    @Override public void unbind() {}
}
