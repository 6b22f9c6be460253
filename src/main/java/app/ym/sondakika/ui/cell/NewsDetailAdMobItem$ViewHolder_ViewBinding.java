/*
 * Copies the ad container of an inflated detail ad row into a NewsDetailAdMobItem.ViewHolder; the
 * lookup throws if the layout lacks the id or the view is not a RelativeLayout.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.RelativeLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsDetailAdMobItem$ViewHolder_ViewBinding implements Unbinder {
    public NewsDetailAdMobItem$ViewHolder_ViewBinding(NewsDetailAdMobItem.ViewHolder target, View source) {
        target.adContainer = Utils.castView(Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'"), R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
    }

    @Override public void unbind() {}
}
