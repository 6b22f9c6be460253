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
import com.bumptech.glide.RequestBuilder;
import com.kodadimobil.network.model.News;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import e4.i_2;
import e4.l_2;
import e4.y_2;

import m4.h_2;

import v3.g_2;
import v3.m_2;

import java.util.List;

/**
 * News cell with two layouts. layoutType 0 gives the box layout and any other value gives the bar
 * layout. getLayoutRes() and getType() must use the same test.
 */
public final class NewsBoxItem extends AbstractItem<NewsBoxItem, RecyclerView.ViewHolder> {
    public News news;
    public int layoutType = 0;

    public String secondaryImageUrl;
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
            if (vItem.news.isSponsored()) {
                date.setText(vItem.news.advertorialText);
            } else {
                date.setText(vItem.news.dateToString());
            }

            // An empty image string hides the image, and in the box layout the pair a reused holder
            // may still show. A null one throws here instead.
            if (vItem.news.image.isEmpty()) {
                image.setVisibility(View.GONE);
                if (vItem.layoutType == 0) {
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                }
            } else {
                image.setVisibility(View.VISIBLE);
                m4.a_2<h_2> builder = new h_2();
                h_2 options;

                // The box layout uses a single transform. Any other layoutType adds a second
                // transform sized from the image_round_corners dimension.
                if (vItem.layoutType == 0) {
                    options = (h_2) builder.m(l_2.c, new i_2());
                } else {
                    int cornerRadius = (int) context.getResources().getDimension(R.dimen.image_round_corners);
                    m_2[] arr = {new i_2(), new y_2(cornerRadius)};
                    options = builder.p(new g_2<>(arr), true);
                }

                // Only the box layout touches image1, image2 and lineTop. The binding leaves them
                // null when the inflated layout lacks them.
                if (vItem.layoutType == 0) {
                    if (vItem.secondaryImageUrl == null) {
                        // All three visibilities are set on each bind, because a reused holder may
                        // have shown the other arrangement before.
                        image.setVisibility(View.VISIBLE);
                        image1.setVisibility(View.GONE);
                        image2.setVisibility(View.GONE);
                        RequestBuilder glide = ((RequestBuilder) Glide.with(context)
                                .load(vItem.news.image)
                                .transition(g4.d_2.c())
                                .dontAnimate()).apply(options);
                        glide.into(image);
                    } else {
                        image.setVisibility(View.GONE);
                        image1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        ((RequestBuilder) Glide.with(context)
                                .load(vItem.news.image)
                                .transition(g4.d_2.c())
                                .dontAnimate())
                                .apply(options)
                                .into(image1);
                        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                                .load(vItem.secondaryImageUrl)
                                .transition(g4.d_2.c())
                                .transform(new i_2()))
                                .dontAnimate())
                                .into(image2);
                    }

                    // INVISIBLE keeps the line's space, so row height does not change when the
                    // line is hidden.
                    if (vItem.lineTopHidden) {
                        lineTop.setVisibility(View.INVISIBLE);
                    } else {
                        lineTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    RequestBuilder glide = ((RequestBuilder) Glide.with(context).load(vItem.news.image).transition(g4.d_2.c()).dontAnimate()).apply(options);
                    glide.into(image);
                }
            }
        }

        @Override
        public final void unbindView(IItem item) {
            NewsBoxItem nbi = (NewsBoxItem) item;
            title.setText(null);
            date.setText(null);
            image.setImageDrawable(null);
        }
    }
}
