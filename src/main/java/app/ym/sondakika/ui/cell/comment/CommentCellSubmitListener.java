/*
 * Sends a reply typed under a comment: it trims the holder's answer text and, if at least three
 * characters remain, passes it with the comment's id to the listener's onReply.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;

public final class CommentCellSubmitListener implements View.OnClickListener {
    public final CommentCell.ViewHolder holder;
    public final CommentCell cell;

    public CommentCellSubmitListener(final CommentCell.ViewHolder holder, final CommentCell cell) {
        this.holder = holder;
        this.cell = cell;
    }

    @Override
    public final void onClick(View v) {
        final String answer = holder.answerText.getText().toString().trim();
        // Shorter input is ignored silently; for example " no " trims to length 2 and triggers
        // nothing.
        if (answer.length() >= 3) {
            cell.listener.onReply(cell.comment.id, answer);
        }
    }
}
