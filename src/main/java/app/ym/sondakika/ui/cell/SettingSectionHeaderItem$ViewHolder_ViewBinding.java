/*
 * Finds the title TextView in a SettingSectionHeaderItem cell and assigns it to the holder.
 * ButterKnife throws, naming the field, if the id is missing or the view is not a TextView.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingSectionHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  public SettingSectionHeaderItem$ViewHolder_ViewBinding(SettingSectionHeaderItem.ViewHolder target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
  }

  @Override public void unbind() {}
}
