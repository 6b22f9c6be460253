/*
 * Connects a show-all cell holder to its layout by finding the required showall view by id and
 * casting it to Button; creation fails if the layout lacks that id.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentShowAll$ViewHolder_ViewBinding implements Unbinder {
  public CommentShowAll$ViewHolder_ViewBinding(CommentShowAll.ViewHolder target, View source) {
    target.showall = Utils.castView(Utils.findRequiredView(source, R.id.showall, "field 'showall'"),
        R.id.showall, "field 'showall'", Button.class);
  }

  @Override public void unbind() {}
}
