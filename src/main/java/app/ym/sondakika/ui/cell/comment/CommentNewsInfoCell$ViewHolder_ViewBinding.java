package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import p3.c_2;

public class CommentNewsInfoCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentNewsInfoCell$ViewHolder_ViewBinding(CommentNewsInfoCell.ViewHolder target,
      View source) {
    // Each field is looked up by its view id and checked against the declared widget type. The
    // quoted text names the field for the lookup.
    target.title = c_2.a(c_2.b(source, "field 'title'", R.id.title),
        R.id.title, "field 'title'", TextView.class);
    target.image = c_2.a(c_2.b(source, "field 'image'", R.id.image),
        R.id.image, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {}
}
