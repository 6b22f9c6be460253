package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class CommentAddCell$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills image, name, answerText and send from the item view by id; each id must exist in
   * cell_comment_add with a matching view type.
   */
  public CommentAddCell$ViewHolder_ViewBinding(CommentAddCell.ViewHolder target, View source) {
    target.image = p3.c_2.a(p3.c_2.b(source, "field 'image'", R.id.image), R.id.image, "field 'image'", ImageView.class);
    target.name = p3.c_2.a(p3.c_2.b(source, "field 'name'", R.id.name), R.id.name, "field 'name'", TextView.class);
    target.answerText = p3.c_2.a(p3.c_2.b(source, "field 'answerText'", R.id.answerText), R.id.answerText, "field 'answerText'", EditText.class);
    target.send = p3.c_2.a(p3.c_2.b(source, "field 'send'", R.id.send), R.id.send, "field 'send'", Button.class);
  }

  @Override public void unbind() {}
}
