package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class ImageViewItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Both views are looked up by id, each with its expected class.
     */
    public ImageViewItem$ViewHolder_ViewBinding(ImageViewItem.ViewHolder target, View source) {
        target.image = p3.c_2.a(p3.c_2.b(source, "field 'image'", R.id.image), R.id.image, "field 'image'", ImageView.class);
        target.title = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
    }

    @Override public void unbind() {}
}
