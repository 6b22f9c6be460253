/*
 * Routes comment actions from a CommentCell to a NewsFragment, but forwards only reactions.
 */
package l3;

import app.ym.sondakika.ui.cell.comment.CommentCell;
import app.ym.sondakika.ui.fragments.NewsFragment;

/**
 * Like and dislike still reach the fragment. Reply, toggle and opening a reply do nothing.
 */
public final class NoOpCommentListener implements CommentCell.CommentActionListener {
    public final NewsFragment fragment;

    public NoOpCommentListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLike(int id) {
        // Uses the same codes as CommentListener: 1 for like, 0 for dislike.
        NewsFragment.setCommentReaction(this.fragment, 1, id);
    }

    @Override
    public final void onDislike(int id) {
        NewsFragment.setCommentReaction(this.fragment, 0, id);
    }

    /**
     * Left empty, so a reply made through a cell using this listener reaches no fragment.
     */
    @Override
    public final void onReply(int id, String reply) {

    }

    @Override
    public final void onToggleReply() {

    }

    @Override
    public final void onOpenReply(int id) {

    }
}
