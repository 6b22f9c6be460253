/*
 * Copies the views of an inflated news box or news bar row into a NewsBoxItem.ViewHolder. Title,
 * date and image must exist, or the lookup throws.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsBoxItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsBoxItem$ViewHolder_ViewBinding(NewsBoxItem.ViewHolder target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        // image1, image2 and lineTop use plain findViewById, so a layout without these ids leaves
        // them null instead of throwing.
        target.image1 = Utils.castView(source.findViewById(R.id.image1), R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.castView(source.findViewById(R.id.image2), R.id.image2, "field 'image2'", ImageView.class);
        target.lineTop = source.findViewById(R.id.line_top);
    }

    @Override public void unbind() {}
}
