/*
 * Renders one news record as a list cell in either of two layouts, picked by layoutType. bindView
 * fills the title, then the date line, which shows sponsor text for sponsored records, then the
 * pictures. The box layout center-crops and can split into two images when secondaryImageUrl is
 * set. The bar layout center-crops a single picture and rounds its corners. unbindView clears the
 * text and the main picture.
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.kodadimobil.network.model.News;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * News cell with two layouts. layoutType 0 gives the box layout and any other value gives the bar
 * layout. getLayoutRes() and getType() must use the same test.
 */
public final class NewsBoxItem extends AbstractItem<NewsBoxItem, RecyclerView.ViewHolder> {
    /**
     * bindView reads title, image and either the date or the advertorial text from this record.
     */
    public News news;
    public int layoutType = 0;

    /**
     * Box layout only: when set, the main picture is hidden, news.image fills image1 and this URL
     * fills image2.
     */
    public String secondaryImageUrl;
    /**
     * Box layout only: true makes lineTop INVISIBLE, which hides it but keeps its space, unlike
     * GONE.
     */
    public boolean lineTopHidden;

    @Override
    public final int getLayoutRes() {
        if (layoutType == 0) return R.layout.news_box;
        return R.layout.news_bar;
    }

    @Override
    public final int getType() {
        if (layoutType == 0) return R.id.news_box_id;
        return R.id.news_bar_id;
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
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.line_top)
        View lineTop;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bindView(IItem item, List<Object> payloads) {
            NewsBoxItem vItem = (NewsBoxItem) item;
            Context context = image.getContext();

            title.setText(vItem.news.title);
            // Sponsored records show advertorialText in the date slot instead of a formatted date.
            if (vItem.news.isSponsored()) {
                date.setText(vItem.news.advertorialText);
            } else {
                date.setText(vItem.news.dateToString());
            }

            // An empty image string hides the image, and in the box layout the pair a reused holder
            // may still show. A null one throws here instead.
            if (vItem.news.image.isEmpty()) {
                image.setVisibility(View.GONE);
                // image1 and image2 are touched only in the box layout, since the bar layout may
                // not contain them and their fields would then be null.
                if (vItem.layoutType == 0) {
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                }
            } else {
                image.setVisibility(View.VISIBLE);
                RequestOptions builder = new RequestOptions();
                RequestOptions options;

                if (vItem.layoutType == 0) {
                    // Box layout uses a plain center crop.
                    options = builder.centerCrop();
                } else {
                    // getDimension returns pixels as a float, truncated here, so 8.75 gives a
                    // radius of 8.
                    int cornerRadius = (int) context.getResources().getDimension(R.dimen.image_round_corners);
                    // MultiTransformation applies these in array order, so the bitmap is cropped
                    // first and the corners are rounded on the cropped result.
                    BitmapTransformation[] arr = {new CenterCrop(), new RoundedCorners(cornerRadius)};
                    options = builder.transform(new MultiTransformation<>(arr));
                }

                if (vItem.layoutType == 0) {
                    // One picture or two: null keeps the single image, and any URL hides it and
                    // shows the pair.
                    if (vItem.secondaryImageUrl == null) {
                        image.setVisibility(View.VISIBLE);
                        image1.setVisibility(View.GONE);
                        image2.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(vItem.news.image)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .dontAnimate()
                                .apply(options)
                                .into(image);
                    } else {
                        image.setVisibility(View.GONE);
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(vItem.news.image)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .dontAnimate()
                                .apply(options)
                                .into(image1);
                        // The second picture gets only a center crop, not the options built above.
                        Glide.with(context)
                                .load(vItem.secondaryImageUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .transform(new CenterCrop())
                                .dontAnimate()
                                .into(image2);
                    }

                    if (vItem.lineTopHidden) {
                        lineTop.setVisibility(View.INVISIBLE);
                    } else {
                        lineTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Bar layout: the rounded-corner options apply to the single picture.
                    Glide.with(context).load(vItem.news.image).transition(DrawableTransitionOptions.withCrossFade()).dontAnimate().apply(options).into(image);
                }
            }
        }

        @Override
        public final void unbindView(IItem item) {
            title.setText(null);
            date.setText(null);
            image.setImageDrawable(null);
        }
    }
}
