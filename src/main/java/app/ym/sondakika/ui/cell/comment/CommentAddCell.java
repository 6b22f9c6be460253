/*
 * FastAdapter item for a row showing a user name and avatar above an answer field and a send
 * button. Its holder adds a text watcher once, when it is constructed, and a submit listener on
 * every bind. The cell carries a ReplySubmitListener and a one-shot clearAnswer flag, which the
 * next bind consumes to empty the field.
 */
package app.ym.sondakika.ui.cell.comment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class CommentAddCell extends AbstractItem<CommentAddCell, RecyclerView.ViewHolder> {

    /**
     * userName fills the name view, and Glide loads avatarUrl into the image on each bind.
     */
    public String userName, avatarUrl;

    /**
     * The callback travels with the cell; this class never calls it itself.
     */
    public ReplySubmitListener listener;

    /**
     * One-shot request: set it and rebind, and the next bindView empties the answer field and
     * resets the flag, so later rebinds keep what the user typed.
     */
    public  boolean clearAnswer;

    @Override
    public final int getType() {
        return R.id.comment_add_id;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.cell_comment_add;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Receives the answer text as a single String.
     */
    public interface ReplySubmitListener {
        void onSubmit(String answer);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {


        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.answerText)
        EditText answerText;

        @BindView(R.id.send)
        Button send;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watcher gets the holder rather than a cell, because no cell is known when the
            // holder is built.
            this.answerText.addTextChangedListener(new CommentAddTextWatcher(this));
        }


        @Override
        public final void bindView(IItem dataSource, List<Object> payloads) {
            CommentAddCell cell = (CommentAddCell) dataSource;
            Context context = this.name.getContext();

            this.name.setText(cell.userName);
            // The radius is truncated from float pixels. CenterCrop runs before RoundedCorners, so
            // the corners are cut from the cropped image.
            int cornerRadius = (int) context.getResources().getDimension(R.dimen.comment_image_round_corners);
            com.bumptech.glide.Glide.with(context).load(cell.avatarUrl).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop(), new RoundedCorners(cornerRadius)).dontAnimate().into(this.image);


            // The click listener is set on every bind because the holder can be reused for another
            // CommentAddCell; the text watcher acts on the holder alone and is added once.
            this.send.setOnClickListener(new CommentAddSubmitListener(this, cell));

            if (cell.clearAnswer) {
                this.answerText.setText("");
                cell.clearAnswer = false;
            }

        }

        @Override
        public final void unbindView(IItem dataSource) {
        }
    }
}
