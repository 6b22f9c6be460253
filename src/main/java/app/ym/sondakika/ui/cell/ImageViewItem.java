/*
 * Shows one picture with an optional caption in a news detail list. bindView loads imageUrl with
 * Glide, then rewrites the picture's constraint layout params: the aspect ratio, a zero top
 * margin, and side margins chosen by isVideo. A null title hides the caption. unbindView drops the
 * drawable so a reused holder starts blank.
 */
package app.ym.sondakika.ui.cell;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ablanco.zoomy.Zoomy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class ImageViewItem extends AbstractItem<ImageViewItem, RecyclerView.ViewHolder> {
    public Activity activity;
    public String imageUrl;
    /**
     * Handed as is to ConstraintLayout's dimensionRatio, so it takes that format, such as "16:9";
     * null sets no ratio.
     */
    public String aspectRatio;
    public boolean isVideo;
    /**
     * Null hides the caption, while an empty string still shows it with no text.
     */
    public String title;

    @Override
    public final int getLayoutRes() {
        return R.layout.news_detail_image;
    }

    @Override
    public final int getType() {
        return R.id.news_detail_image_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bindView(IItem item, List<Object> payloads) {
            ImageViewItem vItem = (ImageViewItem) item;
            Context context = image.getContext();
            Glide.with(context).load(vItem.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            lp.dimensionRatio = vItem.aspectRatio;
            // Reset on each bind, because the same params object stays with a reused holder across
            // binds.
            lp.topMargin = 0;
            // getDimension returns pixels as a float, and the cast drops the fraction, so 16.5
            // becomes 16.
            lp.leftMargin = (int) (vItem.isVideo ? context.getResources().getDimension(R.dimen.video_item_margin_left) : context.getResources().getDimension(R.dimen.news_detail_margin_left));
            lp.rightMargin = (int) (vItem.isVideo ? context.getResources().getDimension(R.dimen.video_item_margin_right) : context.getResources().getDimension(R.dimen.news_detail_margin_left));
            image.setLayoutParams(lp);

            if (vItem.title == null) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(vItem.title);
            }

            // The touch handler is attached only when an activity is set. Unbind clears it, so
            // a recycled holder without an activity has no handler.
            if (vItem.activity != null) {
                new Zoomy.Builder(vItem.activity).target(image).register();
            }
        }

        @Override
        public final void unbindView(IItem item) {
            // Clearing the drawable keeps a reused holder from showing the last picture before the
            // next load finishes.
            image.setImageDrawable(null);
            image.setOnTouchListener(null);
        }
    }
}
