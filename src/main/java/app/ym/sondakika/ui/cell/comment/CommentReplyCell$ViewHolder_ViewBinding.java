package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import p3.c_2;

public class CommentReplyCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentReplyCell$ViewHolder_ViewBinding(CommentReplyCell.ViewHolder target,
      View source) {
    target.name = c_2.a(c_2.b(source, "field 'name'", R.id.name),
        R.id.name, "field 'name'", TextView.class);
    target.comment = c_2.a(c_2.b(source, "field 'comment'", R.id.comment),
        R.id.comment, "field 'comment'", TextView.class);
    target.like = c_2.a(c_2.b(source, "field 'like'", R.id.like),
        R.id.like, "field 'like'", TextView.class);
    target.dislike = c_2.a(c_2.b(source, "field 'dislike'", R.id.dislike),
        R.id.dislike, "field 'dislike'", TextView.class);
    // bottomLine is a plain View, so it is only looked up and not checked against a widget type.
    target.bottomLine = c_2.b(source, "field 'bottomLine'", R.id.bottomLine);
  }

  @Override public void unbind() {}
}
