/*
 * Assigns the row's login Button to CommentLoginCell's holder. ButterKnife.bind finds this class
 * by the holder's binary name, and the lookup throws if the view is missing or is not a Button.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentLoginCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentLoginCell$ViewHolder_ViewBinding(CommentLoginCell.ViewHolder target, View source) {
    target.login = Utils.castView(Utils.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'", Button.class);
  }

  @Override public void unbind() {}
}
