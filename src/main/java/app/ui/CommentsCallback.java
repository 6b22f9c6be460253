/*
 * An RxJava consumer that routes by kind, with obj holding the screen that kind needs and the
 * accepted value cast to that kind's payload. Kind 1 turns a loaded Comments result into cells
 * appended to a news fragment and refreshes its adapter. Kind 0 reports a failed login on a login
 * screen. Other kinds hand a throwable to the news list's load-error handler.
 */
package app.ui;


import app.ym.sondakika.ui.activities.LoginActivity;
import app.ym.sondakika.ui.cell.comment.CommentCell;
import app.ym.sondakika.ui.cell.comment.CommentHeaderCell;
import app.ym.sondakika.ui.cell.comment.CommentReplyCell;
import app.ym.sondakika.ui.cell.comment.CommentShowAll;
import app.ym.sondakika.ui.fragments.NewsFragment;
import app.ym.sondakika.ui.fragments.NewsListFragment;

import com.kodadimobil.network.model.comment.Comment;
import com.kodadimobil.network.model.comment.Comments;

import l3.CommentListener;
import l3.NoOpCommentListener;

import io.reactivex.functions.Consumer;

import timber.log.Timber;


public final class CommentsCallback implements Consumer {
    public final int kind;
	public final Object obj;
	
	public CommentsCallback(int kind, final Object obj) {
		this.kind = kind;
		this.obj = obj;
	}

    @Override
    public final void accept(final Object obj) {
    	final LoginActivity loginActivity;
        final Throwable t;
        NewsFragment fragment;
        Comments comments;
        CommentShowAll view2;
		
		switch (this.kind) {
		case 1:
			fragment = (NewsFragment)this.obj;
	        comments = (Comments)obj;
	        // The header with the total count is added only when at least one comment exists, so
	        // an empty result adds no header.
	        if (comments.totalComment > 0) {
	            final CommentHeaderCell view3 = new CommentHeaderCell();
                view3.total = comments.totalComment;
                fragment.cells.add(view3);
	        }
	        for (int i = 0; i < comments.comments.size(); ++i) {
	            final Comment parentComment = comments.comments.get(i);
	            final CommentCell view4 = new CommentCell();
                view4.comment = parentComment;
                // A parent hides its bottom line when replies follow it or when it is the last
                // parent; with three parents and no replies, only the third hides it.
                view4.hideBottomLine = (parentComment.reply.size() > 0 || i == comments.comments.size() - 1);
                view4.listener = new CommentListener(fragment);
                fragment.cells.add(view4);
	            for (int j = 0; j < parentComment.reply.size(); ++j) {
	                final Comment comment = parentComment.reply.get(j);
	                final CommentReplyCell view5 = new CommentReplyCell();
                    view5.comment = comment;
                    // Only the last reply in a thread shows a bottom line, which closes that reply
                    // group.
                    view5.showBottomLine = (j == parentComment.reply.size() - 1);
                    final NoOpCommentListener noOpCommentListener = new NoOpCommentListener(fragment);
                    view5.listener = noOpCommentListener;
                    fragment.cells.add(view5);
                }
	        }
        	// The show-all cell appears only when the total is above ten, so a total of exactly 10
        	// adds none.
        	if (comments.totalComment > 10) {
        	    view2 = new CommentShowAll();
        	    view2.callback = new DataCallback(fragment);
        	    fragment.cells.add(view2);
        	}
        	fragment.adapter.notifyAdapterDataSetChanged();
            return;
            
		case 0:
			loginActivity = (LoginActivity)this.obj;
			t = (Throwable)obj;
			loginActivity.hideProgress();
			loginActivity.showPopup("Kullan\u0131c\u0131 ad\u0131 veya \u015fifre yanl\u0131\u015f", "", false);
			Timber.e("TAGx %s", t.getMessage());
	        return;
		default:
			NewsListFragment.handleLoadError((NewsListFragment)this.obj, (Throwable)obj);
	        return;
		}
    }
}
