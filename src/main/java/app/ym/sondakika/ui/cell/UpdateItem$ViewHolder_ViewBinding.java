/*
 * Finds the title and subtitle TextViews in an UpdateItem row and assigns them to the holder.
 * ButterKnife throws, naming the field, if an id is missing or the view is not a TextView.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateItem$ViewHolder_ViewBinding implements Unbinder {
  public UpdateItem$ViewHolder_ViewBinding(UpdateItem.ViewHolder target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override public void unbind() {}
}
