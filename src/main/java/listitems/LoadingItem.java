package listitems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import eg.j_2;

/**
 * Paging footer with a spinner. NewsListFragment adds it while the next page loads and removes it after.
 */
public final class LoadingItem extends gg.a_2 {
    @Override
    public final int c() {
        return R.layout.loading_item;
    }

    @Override
    public final int b() {
        return R.id.loading_item_id;
    }

    @Override
    public final RecyclerView.ViewHolder m(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends eg.b_2.d_2 {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public final void r(j_2 item) {
        }

        @Override
        public final void s(j_2 item) {
        }
    }
}
