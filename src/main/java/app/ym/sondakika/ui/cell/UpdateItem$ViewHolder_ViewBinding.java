package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

/**
 * Fills title and subtitle from the views with those ids, each passed along with TextView.class.
 */
public class UpdateItem$ViewHolder_ViewBinding implements Unbinder {
  public UpdateItem$ViewHolder_ViewBinding(UpdateItem.ViewHolder target, View source) {
    target.title = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
    target.subtitle = p3.c_2.a(p3.c_2.b(source, "field 'subtitle'", R.id.subtitle), R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override public void unbind() {}
}
