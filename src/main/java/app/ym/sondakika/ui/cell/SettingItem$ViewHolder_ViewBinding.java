package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

/**
 * line is taken as a plain View, so it only goes through the id lookup. The typed views also get a
 * second call with their class.
 */
public class SettingItem$ViewHolder_ViewBinding implements Unbinder {
  public SettingItem$ViewHolder_ViewBinding(SettingItem.ViewHolder target, View source) {
    target.title = p3.c_2.a(p3.c_2.b(source, "field 'title'", R.id.title), R.id.title, "field 'title'", TextView.class);
    target.value = p3.c_2.a(p3.c_2.b(source, "field 'value'", R.id.value), R.id.value, "field 'value'", TextView.class);
    target.iconLeft = p3.c_2.a(p3.c_2.b(source, "field 'iconLeft'", R.id.left_icon), R.id.left_icon, "field 'iconLeft'", ImageView.class);
    target.iconRight = p3.c_2.a(p3.c_2.b(source, "field 'iconRight'", R.id.right_icon), R.id.right_icon, "field 'iconRight'", ImageView.class);
    target.line = p3.c_2.b(source, "field 'line'", R.id.line);
  }

  @Override public void unbind() {}
}
