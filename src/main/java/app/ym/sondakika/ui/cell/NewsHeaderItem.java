package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import eg.j_2;

/**
 * Detail header showing the subtitle and date text as given.
 */
public final class NewsHeaderItem extends gg.a_2 {
    public String subtitle;
    public String date;

    @Override
    public final int c() {
        return R.layout.news_detail_header;
    }

    @Override
    public final int b() {
        return R.id.news_detail_header_id;
    }

    @Override
    public final RecyclerView.ViewHolder m(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends eg.b_2.d_2 {
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.date)
        TextView date;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public final void r(j_2 item) {
            NewsHeaderItem headerItem = (NewsHeaderItem) item;
            subtitle.setText(headerItem.subtitle);
            date.setText(headerItem.date);
        }

        @Override
        public final void s(j_2 item) {
            // Text is cleared on unbind, so a recycled header does not show the previous item's
            // text.
            subtitle.setText(null);
            date.setText(null);
        }
    }
}
