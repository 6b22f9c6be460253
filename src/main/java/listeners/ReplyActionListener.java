package listeners;

import android.view.View;


/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class ReplyActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ReplyActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: { // pass the comment id to the cell's listener
                app.ym.sondakika.ui.cell.comment.CommentReplyCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentReplyCell) target;
                cell.listener.onDislike(cell.comment.id);
                break;
            }
        }
    }
}
