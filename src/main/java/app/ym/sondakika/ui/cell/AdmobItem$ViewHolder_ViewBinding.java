/*
 * Copies views out of an inflated ad row into the fields of an AdmobItem.ViewHolder by resource
 * id; ButterKnife.bind in that holder finds this class by the holder's class name plus
 * _ViewBinding.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdmobItem$ViewHolder_ViewBinding implements Unbinder {
    public AdmobItem$ViewHolder_ViewBinding(AdmobItem.ViewHolder target, View source) {
        // findRequiredView throws if the layout lacks the id, and castView throws if the view is
        // not the named type.
        target.adContainer = Utils.castView(Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'"), R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
    }

    @Override public void unbind() {}
}
