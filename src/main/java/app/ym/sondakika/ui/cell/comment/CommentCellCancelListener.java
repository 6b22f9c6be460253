/*
 * Closes a comment cell's inline reply area: it notifies the cell's listener through
 * onToggleReply, hides the holder's reply view and clears the cell's showReply flag.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;

public final class CommentCellCancelListener implements View.OnClickListener {
    public final CommentCell.ViewHolder holder;
    public final CommentCell cell;

    public CommentCellCancelListener(final CommentCell.ViewHolder holder, final CommentCell cell) {
        this.holder = holder;
        this.cell = cell;
    }

    @Override
    public final void onClick(View v) {
        cell.listener.onToggleReply();
        holder.replyView.setVisibility(View.GONE);
        // The flag is kept in step with the view, so the cell records the reply area as closed.
        cell.showReply = false;
    }
}
