/*
 * Resolves the eleven views of a comment row and assigns them to the CommentCell holder fields.
 * ButterKnife.bind finds this class from the holder's binary name plus _ViewBinding, so renaming
 * either class breaks binding.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentCell$ViewHolder_ViewBinding(CommentCell.ViewHolder target, View source) {
    // The layout id reply maps to the field replyView, so here the id and field names differ. Each
    // lookup throws if the id is missing or the view has another type.
    target.replyView = Utils.castView(Utils.findRequiredView(source, R.id.reply, "field 'replyView'"), R.id.reply, "field 'replyView'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.comment = Utils.castView(Utils.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.castView(Utils.findRequiredView(source, R.id.like, "field 'like'"), R.id.like, "field 'like'", TextView.class);
    target.dislike = Utils.castView(Utils.findRequiredView(source, R.id.dislike, "field 'dislike'"), R.id.dislike, "field 'dislike'", TextView.class);
    target.replyButton = Utils.castView(Utils.findRequiredView(source, R.id.replyButton, "field 'replyButton'"), R.id.replyButton, "field 'replyButton'", TextView.class);
    target.send = Utils.castView(Utils.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'", Button.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
    target.answerText = Utils.castView(Utils.findRequiredView(source, R.id.answerText, "field 'answerText'"), R.id.answerText, "field 'answerText'", EditText.class);
    // bottomLine stays a plain View, so no cast is applied.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  /**
   * unbind does nothing, so the holder keeps its view references afterwards.
   */
  @Override public void unbind() {}
}
