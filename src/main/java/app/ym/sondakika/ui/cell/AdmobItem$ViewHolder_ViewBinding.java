package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;

/**
 * Binds the four views by id. adContainer and image are looked up with an expected class; line and
 * seperator are plain Views.
 */
public class AdmobItem$ViewHolder_ViewBinding implements Unbinder {
    public AdmobItem$ViewHolder_ViewBinding(AdmobItem.ViewHolder target, View source) {
        target.adContainer = p3.c_2.a(p3.c_2.b(source, "field 'adContainer'", R.id.adContainer), R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
        target.image = p3.c_2.a(p3.c_2.b(source, "field 'image'", R.id.image), R.id.image, "field 'image'", ImageView.class);
        target.line = p3.c_2.b(source, "field 'line'", R.id.line);
        target.seperator = p3.c_2.b(source, "field 'seperator'", R.id.seperator);
    }

    @Override public void unbind() {}
}
