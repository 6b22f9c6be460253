/*
 * Connects a reply cell holder to its layout: the constructor finds the name, comment, like and
 * dislike views by id, casts them to TextView, and stores the bottom line as a plain View. Every
 * lookup is required, so a layout lacking any of these ids fails when the holder is created.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentReplyCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentReplyCell$ViewHolder_ViewBinding(CommentReplyCell.ViewHolder target,
      View source) {
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"),
        R.id.name, "field 'name'", TextView.class);
    target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment, "field 'comment'"),
        R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.castView(Utils.findRequiredView(source, R.id.like, "field 'like'"),
        R.id.like, "field 'like'", TextView.class);
    target.dislike = Utils.castView(Utils.findRequiredView(source, R.id.dislike, "field 'dislike'"),
        R.id.dislike, "field 'dislike'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  /**
   * No references are cleared here.
   */
  @Override public void unbind() {}
}
