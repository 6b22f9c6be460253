package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class CommentLoginCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentLoginCell$ViewHolder_ViewBinding(CommentLoginCell.ViewHolder target, View source) {
    // Fills login from the view with id R.id.login, expected to be a Button.
    target.login = p3.c_2.a(p3.c_2.b(source, "field 'login'", R.id.login), R.id.login, "field 'login'", Button.class);
  }

  @Override public void unbind() {}
}
