/*
 * Binds the four footer ImageViews (logo, twitter, dribble, brokoli) from the cell view into a
 * SettingFooterItem holder by id, casting each one to ImageView. ButterKnife throws, naming the
 * field, if any id is missing.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingFooterItem$ViewHolder_ViewBinding implements Unbinder {
  public SettingFooterItem$ViewHolder_ViewBinding(SettingFooterItem.ViewHolder target, View source) {
    target.logo = Utils.castView(Utils.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'", ImageView.class);
    target.twitter = Utils.castView(Utils.findRequiredView(source, R.id.twitter, "field 'twitter'"), R.id.twitter, "field 'twitter'", ImageView.class);
    target.dribble = Utils.castView(Utils.findRequiredView(source, R.id.dribble, "field 'dribble'"), R.id.dribble, "field 'dribble'", ImageView.class);
    target.brokoli = Utils.castView(Utils.findRequiredView(source, R.id.brokoli, "field 'brokoli'"), R.id.brokoli, "field 'brokoli'", ImageView.class);
  }

  /**
   * Does nothing; the four fields stay set.
   */
  @Override public void unbind() {}
}
