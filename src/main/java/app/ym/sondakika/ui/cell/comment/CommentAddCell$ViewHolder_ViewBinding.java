/*
 * Assigns the reply row's avatar image, name, answer field and send button to the CommentAddCell
 * holder. ButterKnife.bind finds this class from the holder's binary class name.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentAddCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentAddCell$ViewHolder_ViewBinding(CommentAddCell.ViewHolder target, View source) {
    // Each lookup throws IllegalStateException if the id is missing from the layout, or if the
    // view has a different type. The quoted field name appears in the message.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.answerText = Utils.castView(Utils.findRequiredView(source, R.id.answerText, "field 'answerText'"), R.id.answerText, "field 'answerText'", EditText.class);
    target.send = Utils.castView(Utils.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'", Button.class);
  }

  @Override public void unbind() {}
}
