package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

/**
 * index and title are looked up and typed as TextView. seperator is taken as a plain View by id
 * only.
 */
public class TextViewItem$ViewHolder_ViewBinding implements Unbinder {
  public TextViewItem$ViewHolder_ViewBinding(TextViewItem.ViewHolder target, View source) {
    target.index = p3.c_2.a(p3.c_2.b(source, "field 'index'", R.id.index), R.id.index, "field 'index'", TextView.class);
    target.title = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
    target.seperator = p3.c_2.b(source, "field 'seperator'", R.id.seperator);
  }

  @Override public void unbind() {}
}
