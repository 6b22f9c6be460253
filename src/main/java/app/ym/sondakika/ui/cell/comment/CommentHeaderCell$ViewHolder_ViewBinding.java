/*
 * Assigns the row's total TextView to CommentHeaderCell's holder. ButterKnife.bind finds this
 * class by name, and the lookup throws if the view is missing or is not a TextView.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentHeaderCell$ViewHolder_ViewBinding(CommentHeaderCell.ViewHolder target, View source) {
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
  }

  @Override public void unbind() {}
}
