package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsItem$ViewHolder_ViewBinding(NewsItem.ViewHolder target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        // The ads field binds to the view with id date, so this row's layout needs a date view
        // rather than an ads one.
        target.ads = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'ads'"), R.id.date, "field 'ads'", TextView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    }

    @Override public void unbind() {}
}
