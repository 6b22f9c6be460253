package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class CommentHeaderCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentHeaderCell$ViewHolder_ViewBinding(CommentHeaderCell.ViewHolder target, View source) {
    // Fills total from the view with id R.id.total in cell_comment_header.
    target.total = p3.c_2.a(p3.c_2.b(source, "field 'total'", R.id.total), R.id.total, "field 'total'", TextView.class);
  }

  @Override public void unbind() {}
}
