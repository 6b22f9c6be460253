/*
 * Receives an RxJava result and applies it, by kind, to the object held in target: kind 0 turns a
 * page of comments into list rows on a CommentsActivity, and any kind other than 0 or 1 passes
 * related news to a NewsFragment. The target and the accepted value must be the types the kind
 * expects, or the casts in accept throw ClassCastException.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;

import app.ym.sondakika.ui.cell.comment.CommentCell;
import app.ym.sondakika.ui.cell.comment.CommentHeaderCell;
import app.ym.sondakika.ui.cell.comment.CommentNewsInfoCell;
import app.ym.sondakika.ui.cell.comment.CommentReplyCell;
import app.ym.sondakika.ui.fragments.NewsFragment;

import com.kodadimobil.network.model.NewsResponse;
import com.kodadimobil.network.model.comment.Comment;
import com.kodadimobil.network.model.comment.Comments;


import io.reactivex.functions.Consumer;


// Callback shared by several call sites; kind selects the behaviour.
public final class MultiCallback implements Consumer {
  /**
   * Selects the branch in accept: 0 for comments, 1 for MainActivity, and every other value for
   * related news.
   */
  public final int kind;
  public final Object target;

  public MultiCallback(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  @Override // Consumer
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        CommentsActivity commentsActivity = (CommentsActivity) this.target;
        Comments comments = (Comments) obj;
        // Only the first page gets the news info row and the total-count header, so later pages
        // append comments under them without repeating them.
        if (commentsActivity.page == 1) {
          CommentNewsInfoCell commentNewsInfoCell = new CommentNewsInfoCell();
          commentNewsInfoCell.imageUrl = commentsActivity.newsImage;
          commentNewsInfoCell.newsTitle = commentsActivity.newsTitle;
          commentsActivity.commentItems.add(commentNewsInfoCell);
          CommentHeaderCell commentHeaderCell = new CommentHeaderCell();
          commentHeaderCell.total = comments.totalComment;
          commentsActivity.commentItems.add(commentHeaderCell);
        }
        for (Comment comment : comments.comments) {
          CommentCell commentCell = new CommentCell();
          commentCell.comment = comment;
          // A comment with replies hides its own divider and the last reply draws it instead, so
          // one line closes each thread.
          commentCell.hideBottomLine = comment.reply.size() > 0;
          commentCell.listener = new CommentListener(commentsActivity);
          commentsActivity.commentItems.add(commentCell);
          for (int i2 = 0; i2 < comment.reply.size(); i2++) {
            Comment reply = comment.reply.get(i2);
            CommentReplyCell commentReplyCell = new CommentReplyCell();
            commentReplyCell.comment = reply;
            // Example: with three replies, indices 0 and 1 get false and index 2 gets true.
            commentReplyCell.showBottomLine = i2 == comment.reply.size() - 1;
            commentReplyCell.listener = new NoOpCommentListener(commentsActivity);
            commentsActivity.commentItems.add(commentReplyCell);
          }
        }
        commentsActivity.loading = false;
        // A page with no top-level comments marks the list finished; replies are not counted here.
        commentsActivity.finished = comments.comments.size() == 0;
        commentsActivity.spinner.setVisibility(View.GONE);
        commentsActivity.swipeRefreshLayout.setRefreshing(false);
        return;
      case 1:
        MainActivity mainActivity = (MainActivity) this.target;
        Throwable error = (Throwable) obj;
        mainActivity.getClass();
        error.getLocalizedMessage();
        return;
      default:
        NewsFragment newsFragment = (NewsFragment) this.target;
        newsFragment.addRelatedNews(((NewsResponse) obj).news);
        return;
    }
  }

}
