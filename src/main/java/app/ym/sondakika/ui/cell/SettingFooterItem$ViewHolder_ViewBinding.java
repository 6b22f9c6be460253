package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

/**
 * Assigns the four image fields of the footer holder. Each view is looked up in source by its id
 * and passed along with ImageView.class.
 */
public class SettingFooterItem$ViewHolder_ViewBinding implements Unbinder {
  public SettingFooterItem$ViewHolder_ViewBinding(SettingFooterItem.ViewHolder target, View source) {
    target.logo = p3.c_2.a(p3.c_2.b(source, "field 'logo'", R.id.logo), R.id.logo, "field 'logo'", ImageView.class);
    target.twitter = p3.c_2.a(p3.c_2.b(source, "field 'twitter'", R.id.twitter), R.id.twitter, "field 'twitter'", ImageView.class);
    target.dribble = p3.c_2.a(p3.c_2.b(source, "field 'dribble'", R.id.dribble), R.id.dribble, "field 'dribble'", ImageView.class);
    target.brokoli = p3.c_2.a(p3.c_2.b(source, "field 'brokoli'", R.id.brokoli), R.id.brokoli, "field 'brokoli'", ImageView.class);
  }

  @Override public void unbind() {}
}
