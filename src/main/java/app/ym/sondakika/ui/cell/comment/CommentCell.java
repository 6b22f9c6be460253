/*
 * FastAdapter item for one comment. Its holder shows the author, text and avatar, plus like and
 * dislike counts tinted by whether the app has a stored reaction for the comment, and a reply
 * panel with an answer field. Holders are recycled across comments, so every bind overwrites each
 * text, colour, listener and visibility; only the text watcher is attached once. The cell's flags
 * control the reply panel and the bottom line, and clearAnswer is consumed by the first bind after
 * it is set.
 */
package app.ym.sondakika.ui.cell.comment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.App;
import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kodadimobil.network.model.comment.Comment;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import listeners.SettingsActionListener;

import java.util.List;

public final class CommentCell extends AbstractItem<CommentCell, RecyclerView.ViewHolder> {


    /**
     * Supplies the name, text, userImage, id and like and dislike counts; it must be non-null
     * before binding.
     */
    public Comment comment;
    public CommentActionListener listener;
    /**
     * True shows the reply panel. False sets it to GONE, so it takes no space.
     */
    public boolean showReply;
    /**
     * One-shot: the next bind empties the answer field and sets this back to false.
     */
    public boolean clearAnswer;
    /**
     * True makes the separator INVISIBLE, which keeps its space so the row height does not change.
     */
    public boolean hideBottomLine;


    @Override
    public final int getType() {
        return R.id.comment_id;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.cell_comment;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {


        @BindView(R.id.bottomLine)
        View bottomLine;

        @BindView(R.id.reply)
        ConstraintLayout replyView;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.comment)
        TextView comment;

        @BindView(R.id.like)
        TextView like;

        @BindView(R.id.dislike)
        TextView dislike;

        @BindView(R.id.replyButton)
        TextView replyButton;

        @BindView(R.id.send)
        Button send;

        @BindView(R.id.cancel)
        TextView cancel;

        @BindView(R.id.answerText)
        EditText answerText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Added once here; adding it in bindView would stack another watcher on every rebind
            // of this reused holder.
            this.answerText.addTextChangedListener(new CommentCellTextWatcher(this));
        }


        @Override
        public final void bindView(IItem dataSource, List<Object> payloads) {
            CommentCell cell = (CommentCell) dataSource;
            Context context = this.name.getContext();
            App app = App.getInstance();
            this.name.setText(cell.comment.name);
            this.comment.setText(cell.comment.comment);
            int cornerRadius = (int) context.getResources().getDimension(R.dimen.comment_image_round_corners);
            com.bumptech.glide.Glide.with(context).load(cell.comment.userImage).transform(new CenterCrop(), new RoundedCorners(cornerRadius)).dontAnimate().into(this.image);


            // The icon is fetched on each bind and tinted in both branches, so a recycled row
            // never keeps the previous comment's colour.
            Drawable likeIcon = context.getResources().getDrawable(R.drawable.ic_thumb_up);
            // Likes check reaction type 1 and dislikes check type 0. A stored reaction adds one to
            // the shown count, so like 4 with a stored like displays "5".
            if (app.hasReaction(1, cell.comment.id)) {
                this.like.setText("" + (cell.comment.like + 1));
                this.like.setTextColor(context.getResources().getColor(R.color.comment_reaction_like));
                // SRC_IN keeps the icon's alpha shape and replaces its colour with the reaction
                // colour.
                likeIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_like), PorterDuff.Mode.SRC_IN));
            } else {
                this.like.setText("" + cell.comment.like);
                this.like.setTextColor(context.getResources().getColor(R.color.comment_reaction_default));
                likeIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_default), PorterDuff.Mode.SRC_IN));
            }
            this.like.setCompoundDrawablesWithIntrinsicBounds(likeIcon, null, null, null);

            Drawable dislikeIcon = context.getResources().getDrawable(R.drawable.ic_thumb_down);
            if (app.hasReaction(0, cell.comment.id)) {
                this.dislike.setText("" + (cell.comment.dislike + 1));
                this.dislike.setTextColor(context.getResources().getColor(R.color.comment_reaction_dislike));
                dislikeIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_dislike), PorterDuff.Mode.SRC_IN));
            } else {
                this.dislike.setText("" + cell.comment.dislike);
                this.dislike.setTextColor(context.getResources().getColor(R.color.comment_reaction_default));
                dislikeIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.comment_reaction_default), PorterDuff.Mode.SRC_IN));
            }
            this.dislike.setCompoundDrawablesWithIntrinsicBounds(dislikeIcon, null, null, null);
            // New listeners are built from the current cell on each bind, so a reused holder does
            // not act on the comment it showed before.
            this.like.setOnClickListener(new listeners.CommentActionListener(0, cell));
            this.dislike.setOnClickListener(new SettingsActionListener(0, cell));
            this.send.setOnClickListener(new CommentCellSubmitListener(this, cell));
            this.replyButton.setOnClickListener(new CommentCellReplyListener(this, cell));
            this.cancel.setOnClickListener(new CommentCellCancelListener(this, cell));


            if (cell.hideBottomLine) {
                this.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                this.bottomLine.setVisibility(View.VISIBLE);
            }


            if (cell.showReply) {
                this.replyView.setVisibility(View.VISIBLE);
            } else {
                this.replyView.setVisibility(View.GONE);
            }

            // Consumed here so only the first bind after the request clears the field; later
            // rebinds keep the typed text.
            if (cell.clearAnswer) {
                this.answerText.setText("");
                cell.clearAnswer = false;
            }


        }

        /**
         * Nothing is reset on recycle; bindView overwrites everything it sets.
         */
        @Override
        public final void unbindView(IItem dataSource) {
        }
    }


    /**
     * Callbacks for a cell's listener field. Every method except onToggleReply takes a comment id,
     * and onReply also takes the typed message.
     */
    public interface CommentActionListener {
        public void onLike(int commentId);

        public void onDislike(int commentId);

        public void onReply(int commentId, String message);

        public void onToggleReply();

        public void onOpenReply(int commentId);
    }

}
