/*
 * Assigns the index and title TextViews and the seperator view of a TextViewItem cell to its
 * holder, looking each one up by id. A missing id makes ButterKnife throw, naming the field.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextViewItem$ViewHolder_ViewBinding implements Unbinder {
  public TextViewItem$ViewHolder_ViewBinding(TextViewItem.ViewHolder target, View source) {
    target.index = Utils.castView(Utils.findRequiredView(source, R.id.index, "field 'index'"), R.id.index, "field 'index'", TextView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
  }

  @Override public void unbind() {}
}
