/*
 * Copies the subtitle and date text views of an inflated detail header into a
 * NewsHeaderItem.ViewHolder; both lookups throw if the id is missing or the view is not a
 * TextView.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsHeaderItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsHeaderItem$ViewHolder_ViewBinding(NewsHeaderItem.ViewHolder target, View source) {
        target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
    }

    @Override public void unbind() {}
}
