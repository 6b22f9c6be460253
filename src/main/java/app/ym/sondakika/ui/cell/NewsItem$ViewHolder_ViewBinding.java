package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class NewsItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsItem$ViewHolder_ViewBinding(NewsItem.ViewHolder target, View source) {
        target.title = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
        target.date = p3.c_2.a(p3.c_2.b(source, "field 'date'", R.id.date), R.id.date, "field 'date'", TextView.class);
        target.image = p3.c_2.a(p3.c_2.b(source, "field 'image'", R.id.image), R.id.image, "field 'image'", ImageView.class);
    }

    @Override public void unbind() {}
}
