/*
 * Routes comment-cell actions to CommentsActivity: like and dislike toggle a reaction, replying
 * hides the keyboard and posts the reply under its parent comment, and opening a reply resets the
 * other cells.
 */
package app.ym.sondakika.ui.activities;

import app.ym.sondakika.ui.cell.comment.CommentCell;

public final class CommentListener implements CommentCell.CommentActionListener {
    public final CommentsActivity activity;

    public CommentListener(final CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onLike(final int commentId) {
        // Reaction type codes passed to toggleReaction are 1 for like and 0 for dislike.
        CommentsActivity.toggleReaction(activity, 1, commentId);
    }

    @Override
    final public void onDislike(final int commentId) {
        CommentsActivity.toggleReaction(activity, 0, commentId);
    }

    @Override
    final public void onReply(final int commentId, final String reply) {
        // The keyboard is hidden before postComment shows its progress message.
        activity.hideKeyboard();
        activity.postComment(commentId, reply);
    }

    @Override
    final public void onToggleReply() {
        activity.hideKeyboard();
    }

    /**
     * Opening a reply only resets the reply state of the other cells. No request is sent from here.
     */
    @Override
    final public void onOpenReply(final int commentId) {
        activity.resetOtherCells(commentId);
    }
}
