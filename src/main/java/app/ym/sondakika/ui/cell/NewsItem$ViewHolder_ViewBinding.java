/*
 * Copies the title, date and picture views of an inflated related-news row into a
 * NewsItem.ViewHolder by resource id; every lookup is required, so a missing id or a wrong view
 * type throws when the holder is built.
 */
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
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    }

    @Override public void unbind() {}
}
