/*
 * Fills a SettingItem holder from the row view: title and value as TextViews, the left and right
 * icons as ImageViews, and the divider line as a plain View. Each id is required, so ButterKnife
 * throws, naming the field, if one is missing.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingItem$ViewHolder_ViewBinding implements Unbinder {
  public SettingItem$ViewHolder_ViewBinding(SettingItem.ViewHolder target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.value = Utils.castView(Utils.findRequiredView(source, R.id.value, "field 'value'"), R.id.value, "field 'value'", TextView.class);
    target.iconLeft = Utils.castView(Utils.findRequiredView(source, R.id.left_icon, "field 'iconLeft'"), R.id.left_icon, "field 'iconLeft'", ImageView.class);
    target.iconRight = Utils.castView(Utils.findRequiredView(source, R.id.right_icon, "field 'iconRight'"), R.id.right_icon, "field 'iconRight'", ImageView.class);
    // No cast is needed here, because the line field is typed as View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override public void unbind() {}
}
