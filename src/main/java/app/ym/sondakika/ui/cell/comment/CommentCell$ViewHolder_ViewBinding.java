package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class CommentCell$ViewHolder_ViewBinding implements Unbinder {
  public CommentCell$ViewHolder_ViewBinding(CommentCell.ViewHolder target, View source) {
    // replyView comes from id R.id.reply, not R.id.replyView; renaming either side breaks this
    // lookup.
    target.replyView = p3.c_2.a(p3.c_2.b(source, "field 'replyView'", R.id.reply), R.id.reply, "field 'replyView'", ConstraintLayout.class);
    target.image = p3.c_2.a(p3.c_2.b(source, "field 'image'", R.id.image), R.id.image, "field 'image'", ImageView.class);
    target.name = p3.c_2.a(p3.c_2.b(source, "field 'name'", R.id.name), R.id.name, "field 'name'", TextView.class);
    target.comment = p3.c_2.a(p3.c_2.b(source, "field 'comment'", R.id.comment), R.id.comment, "field 'comment'", TextView.class);
    target.like = p3.c_2.a(p3.c_2.b(source, "field 'like'", R.id.like), R.id.like, "field 'like'", TextView.class);
    target.dislike = p3.c_2.a(p3.c_2.b(source, "field 'dislike'", R.id.dislike), R.id.dislike, "field 'dislike'", TextView.class);
    target.replyButton = p3.c_2.a(p3.c_2.b(source, "field 'replyButton'", R.id.replyButton), R.id.replyButton, "field 'replyButton'", TextView.class);
    target.send = p3.c_2.a(p3.c_2.b(source, "field 'send'", R.id.send), R.id.send, "field 'send'", Button.class);
    target.cancel = p3.c_2.a(p3.c_2.b(source, "field 'cancel'", R.id.cancel), R.id.cancel, "field 'cancel'", TextView.class);
    target.answerText = p3.c_2.a(p3.c_2.b(source, "field 'answerText'", R.id.answerText), R.id.answerText, "field 'answerText'", EditText.class);
    // bottomLine is bound as a plain View with no class argument, so any view type with id
    // bottomLine fits.
    target.bottomLine = p3.c_2.b(source, "field 'bottomLine'", R.id.bottomLine);
  }

  @Override public void unbind() {}
}
