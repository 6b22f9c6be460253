/*
 * Shows a detail header built from two plain strings. bindView copies subtitle and date into their
 * text views as given, and unbindView blanks both so a reused holder starts empty.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class NewsHeaderItem extends AbstractItem<NewsHeaderItem, RecyclerView.ViewHolder> {
    /**
     * Shown as given; null leaves the view empty, since setText(null) shows no text.
     */
    public String subtitle;
    /**
     * Already formatted text, because no date parsing happens here.
     */
    public String date;

    @Override
    public final int getLayoutRes() {
        return R.layout.news_detail_header;
    }

    @Override
    public final int getType() {
        return R.id.news_detail_header_id;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.date)
        TextView date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void bindView(IItem item, List<Object> payloads) {
            NewsHeaderItem headerItem = (NewsHeaderItem) item;
            subtitle.setText(headerItem.subtitle);
            date.setText(headerItem.date);
        }

        @Override
        public final void unbindView(IItem item) {
            subtitle.setText(null);
            date.setText(null);
        }
    }
}
