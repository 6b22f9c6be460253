/*
 * Copies the picture and caption views of an inflated detail image row into an
 * ImageViewItem.ViewHolder by resource id; each lookup throws if the id is missing or the view has
 * another type.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageViewItem$ViewHolder_ViewBinding implements Unbinder {
    public ImageViewItem$ViewHolder_ViewBinding(ImageViewItem.ViewHolder target, View source) {
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    }

    @Override public void unbind() {}
}
