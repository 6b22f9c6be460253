/*
 * Defines the list row that heads a comment screen with the news item's title and a rounded,
 * center-cropped image. The adapter reads getType and getLayoutRes to inflate
 * cell_comment_news_info, and getViewHolder then wraps the inflated view. The holder's bindView
 * copies newsTitle into the title view and passes imageUrl to Glide. The cell carries only the two
 * public strings, which the list builder must set before binding.
 */
package app.ym.sondakika.ui.cell.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class CommentNewsInfoCell extends AbstractItem<CommentNewsInfoCell, RecyclerView.ViewHolder> {
    /**
     * Both values are read only in bindView, so changing them after binding shows only on the next
     * bind.
     */
    public String newsTitle, imageUrl;

    /**
     * The id resource also serves as the view type, so rows of this cell share holders only with
     * each other.
     */
    @Override public final int getType() { return R.id.comment_news_info_id; }
    @Override public final int getLayoutRes() { return R.layout.cell_comment_news_info; }
    @Override public final RecyclerView.ViewHolder getViewHolder(View itemView) { return new ViewHolder(itemView); }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.image) ImageView image;

        public ViewHolder(View v) {
            super(v);
            // Views are looked up once per holder, at creation, so a recycled holder reuses the
            // same view references.
            ButterKnife.bind(this, v);
        }

        @Override public final void bindView(IItem listItem, List<Object> payloads) {
            // The cast throws ClassCastException if this holder is bound to any other cell type,
            // so it relies on getViewHolder() pairing this holder with this cell.
            CommentNewsInfoCell item = (CommentNewsInfoCell) listItem;
            Context context = this.title.getContext();

            title.setText(item.newsTitle);

            // getDimension gives pixels as a float, and the cast truncates it to whole pixels; for
            // example 7.9 becomes 7.
            final int round = (int) context.getResources().getDimension(R.dimen.image_round_corners);
            // CenterCrop runs before RoundedCorners, so the corners are cut on the already-cropped
            // frame.
            Glide.with(context)
                    .load(item.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterCrop(), new RoundedCorners(round))
                    .dontAnimate()
                    .into(image);
        }

        /**
         * Nothing is released on this call.
         */
        @Override public final void unbindView(IItem listItem) {
        }
    }
}
