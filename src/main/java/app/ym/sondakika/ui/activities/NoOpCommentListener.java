package app.ym.sondakika.ui.activities;

import app.ym.sondakika.ui.cell.comment.CommentCell;

/**
 * Only like and dislike act, with the same codes: 1 for like, 0 for dislike. Reply, toggle and
 * opening a reply are ignored.
 */
public final class NoOpCommentListener implements CommentCell.CommentActionListener {
    public final CommentsActivity activity;

    public NoOpCommentListener(final CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onLike(final int commentId) {
        CommentsActivity.toggleReaction(activity, 1, commentId);
    }

    @Override
    final public void onDislike(final int commentId) {
        CommentsActivity.toggleReaction(activity, 0, commentId);
    }

    @Override
    final public void onReply(final int commentId, final String reply) {

    }

    @Override
    final public void onToggleReply() {

    }

    @Override
    final public void onOpenReply(final int commentId) {

    }
}
