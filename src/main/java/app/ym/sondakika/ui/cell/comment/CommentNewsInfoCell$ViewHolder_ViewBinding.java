/*
 * Connects a news-info cell holder to its layout: the constructor looks up the title and image
 * views by id in the given source view, casts them to TextView and ImageView, and stores them on
 * the target.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentNewsInfoCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentNewsInfoCell$ViewHolder_ViewBinding(CommentNewsInfoCell.ViewHolder target,
      View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"),
        R.id.title, "field 'title'", TextView.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"),
        R.id.image, "field 'image'", ImageView.class);
  }

  /**
   * Nothing is released here; the target keeps its view references.
   */
  @Override public void unbind() {}
}
