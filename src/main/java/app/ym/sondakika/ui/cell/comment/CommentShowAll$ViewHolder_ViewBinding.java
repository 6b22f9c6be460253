package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import p3.c_2;

public class CommentShowAll$ViewHolder_ViewBinding implements Unbinder {
  public CommentShowAll$ViewHolder_ViewBinding(CommentShowAll.ViewHolder target, View source) {
    // Finds the button by its id and checks that it is a Button.
    target.showall = c_2.a(c_2.b(source, "field 'showall'", R.id.showall),
        R.id.showall, "field 'showall'", Button.class);
  }

  @Override public void unbind() {}
}
