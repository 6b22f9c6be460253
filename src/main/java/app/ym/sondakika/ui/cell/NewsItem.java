/*
 * Renders a related news record in a detail list. bindView writes the title and a date line that
 * becomes a fixed label for advertorials. It then loads the picture with a center crop and rounded
 * corners, taking the radius from a dimension resource. unbindView empties the text and the
 * picture so a reused holder shows nothing stale.
 */
package app.ym.sondakika.ui.cell;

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
import com.kodadimobil.network.model.News;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class NewsItem extends AbstractItem<NewsItem, RecyclerView.ViewHolder> {
    /**
     * bindView reads title, isAdvertorial, image and dateToString() from this record, so it must
     * be set before binding.
     */
    public News news;

    @Override
    public final int getLayoutRes() {
        return R.layout.news_detail_related;
    }

    @Override
    public final int getType() {
        return R.id.news_detail_related_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bindView(IItem item, List<Object> payloads) {
            NewsItem vItem = (NewsItem) item;
            Context context = image.getContext();

            // The pixel float from getDimension is truncated to an int, so 12.6 gives 12.
            int cornerRadius = (int) context.getResources().getDimension(R.dimen.image_round_corners);
            title.setText(vItem.news.title);
            // Tests the isAdvertorial field rather than isSponsored() as NewsBoxItem does, and
            // shows a fixed label instead of advertorialText.
            if (vItem.news.isAdvertorial) {
                date.setText("Tanıtım");
            } else {
                date.setText(vItem.news.dateToString());
            }
            Glide.with(context)
                    .load(vItem.news.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterCrop(),new RoundedCorners(cornerRadius))
                    .dontAnimate()
                    .into(image);
        }

        @Override
        public final void unbindView(IItem item) {
            title.setText(null);
            date.setText(null);
            image.setImageDrawable(null);
        }
    }
}
