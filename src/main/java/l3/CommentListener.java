/*
 * Routes comment actions from a CommentCell to a NewsFragment. Likes and dislikes go to the
 * fragment's static reaction setter as a code, replies are posted after the keyboard is hidden,
 * and opening a reply hands the comment id to the fragment to update its comment states.
 */
package l3;

import app.ym.sondakika.ui.cell.comment.CommentCell;
import app.ym.sondakika.ui.fragments.NewsFragment;

import timber.log.Timber;

public final class CommentListener implements CommentCell.CommentActionListener {
    public final NewsFragment fragment;

    public CommentListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLike(int comment_id) {
        // Reaction code 1 means like and 0 means dislike, as onDislike shows.
        NewsFragment.setCommentReaction(this.fragment, 1, comment_id);
    }

    @Override
    public final void onDislike(int comment_id) {
        NewsFragment.setCommentReaction(this.fragment, 0, comment_id);
    }

    @Override
    public final void onReply(int comment_id, String text) {
        ((app.ui.BaseActivity) this.fragment.requireActivity()).hideKeyboard();
        this.fragment.postComment(comment_id, text);
    }

    @Override
    public final void onToggleReply() {
        ((app.ui.BaseActivity) this.fragment.requireActivity()).hideKeyboard();
    }

    @Override
    public final void onOpenReply(int comment_id) {
        Timber.d("hide other replies");
        this.fragment.updateCommentStates(comment_id);
    }
}
