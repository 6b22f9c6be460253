/*
 * Defines the list row that shows one reply under a comment: the author's name, the text, the like
 * and dislike counts, and an optional divider. The adapter uses getType and getLayoutRes to
 * inflate cell_comment_reply, and getViewHolder to wrap it. bindView then reads the cell's comment
 * and showBottomLine, and asks the App instance through hasReaction whether the user has a stored
 * reaction on this comment's id. Each stored reaction raises its shown count by one and tints its
 * text and icon, and taps on the counts go to listener objects built with the cell.
 */
package app.ym.sondakika.ui.cell.comment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kodadimobil.network.model.comment.Comment;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import listeners.ReplyActionListener;
import listeners.ShareActionListener;

import java.util.List;

public final class CommentReplyCell extends AbstractItem<CommentReplyCell, RecyclerView.ViewHolder> {
    /**
     * This field is not read by this class's bindView.
     */
    public CommentCell.CommentActionListener listener;
    /**
     * The list builder sets this; false leaves the divider invisible but still taking up space.
     */
    public boolean showBottomLine;
    public Comment comment;

    @Override public final int getType() { return R.id.comment_reply_id; }
    @Override public final int getLayoutRes() { return R.layout.cell_comment_reply; }
    @Override public final RecyclerView.ViewHolder getViewHolder(View itemView) { return new ViewHolder(itemView); }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.comment) TextView comment;
        @BindView(R.id.name) TextView name;
        /**
         * These two fields have no binding annotation; the binding class's constructor fills them.
         */
        TextView like, dislike;
        @BindView(R.id.bottomLine) View bottomLine;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override public final void bindView(IItem listItem, List<Object> payloads) {
            CommentReplyCell item = (CommentReplyCell) listItem;

            this.name.setText(item.comment.name);
            this.comment.setText(item.comment.comment);

            App instance = App.getInstance();
            Context context = this.name.getContext();

            // A reaction stored locally is not yet part of the server counts, so it is added here
            final Drawable likeDrawable = context.getResources().getDrawable(R.drawable.ic_thumb_up);
            // Type 1 is checked for like here and type 0 for dislike below; for example, a server
            // like count of 4 with a stored like shows 5 in the like color.
            if (instance.hasReaction(1, item.comment.id)) {
                this.like.setText("" + (item.comment.like + 1));
                this.like.setTextColor(context.getResources().getColor(R.color.comment_reaction_like));
                likeDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_like), PorterDuff.Mode.SRC_IN));
            } else {
                this.like.setText("" + item.comment.like);
                this.like.setTextColor(context.getResources().getColor(R.color.comment_reaction_default));
                likeDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_default), PorterDuff.Mode.SRC_IN));
            }

            // The icon goes on the left edge at its own intrinsic size.
            this.like.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);

            final Drawable dislikeDrawable = context.getResources().getDrawable(R.drawable.ic_thumb_down);
            if (instance.hasReaction(0, item.comment.id)) {
                this.dislike.setText("" + (item.comment.dislike + 1));
                this.dislike.setTextColor(context.getResources().getColor(R.color.comment_reaction_dislike));
                dislikeDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_dislike), PorterDuff.Mode.SRC_IN));
            } else {
                this.dislike.setText("" + item.comment.dislike);
                this.dislike.setTextColor(context.getResources().getColor(R.color.comment_reaction_default));
                dislikeDrawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_default), PorterDuff.Mode.SRC_IN));
            }

            this.dislike.setCompoundDrawablesWithIntrinsicBounds(dislikeDrawable, null, null, null);

            // New listener objects are created on each bind, so a recycled holder drops the
            // previous item's handlers.
            this.like.setOnClickListener(new ShareActionListener(0, item));
            this.dislike.setOnClickListener(new ReplyActionListener(0, item));

            if (item.showBottomLine) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row height the same whether or not the
                // divider shows.
                bottomLine.setVisibility(View.INVISIBLE);
            }
        }

        @Override public final void unbindView(IItem listItem) {
        }
    }
}
