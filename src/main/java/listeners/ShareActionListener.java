/*
 * Runs one of two actions on click, picked by kind: kind 0 reports a like of the reply cell's
 * comment id, and kind 1 copies the current news URL through ClipboardHelper.
 */
package listeners;

import android.view.View;

import clipboard.ClipboardHelper;



/**
 * Click listener whose action is chosen by {@code kind}.
 */
public final class ShareActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ShareActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: { // pass the comment id to the cell's listener
                app.ym.sondakika.ui.cell.comment.CommentReplyCell cell =
                        (app.ym.sondakika.ui.cell.comment.CommentReplyCell) target;
                cell.listener.onLike(cell.comment.id);
                break;
            }
            case 1: { // copy the news URL
                // The target for kind 1 must be the banner adapter. Its owner fragment supplies
                // both the activity and the news item, so the fragment must still be attached when
                // the click arrives.
                app.ym.sondakika.ui.fragments.ShareFragment.BannerAdapter adapter =
                        (app.ym.sondakika.ui.fragments.ShareFragment.BannerAdapter) target;
                app.ym.sondakika.ui.fragments.ShareFragment fragment = adapter.owner;
                ClipboardHelper.copyText(fragment.requireActivity(), fragment.news.url, "Ba\u011flant\u0131 kopyaland\u0131");
                break;
            }
        }
    }
}
