package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

/**
 * Fills the holder's title field from the view with id title.
 */
public class SettingSectionHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  public SettingSectionHeaderItem$ViewHolder_ViewBinding(SettingSectionHeaderItem.ViewHolder target, View source) {
    target.title = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
  }

  @Override public void unbind() {}
}
