/*
 * Opens a comment cell's inline reply area and sets showReply to true, then tells the cell's
 * listener the id of the comment being answered.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;

public final class CommentCellReplyListener implements View.OnClickListener {
    public final CommentCell.ViewHolder holder;
    public final CommentCell cell;

    public CommentCellReplyListener(final CommentCell.ViewHolder holder, final CommentCell cell) {
        this.holder = holder;
        this.cell = cell;
    }

    @Override
    public final void onClick(View v) {
        holder.replyView.setVisibility(View.VISIBLE);
        // The flag is set before the listener call, so it is already true when onOpenReply runs.
        cell.showReply = true;
        cell.listener.onOpenReply(cell.comment.id);
    }
}
