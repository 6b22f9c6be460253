package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import eg.j_2;

/**
 * Empty row that closes the news body. NewsFragment finds it by class to place the under-body ad.
 */
public final class BodyEndItem extends gg.a_2 {
    @Override
    public final int c() {
        return R.layout.body_end;
    }

    @Override
    public final int b() {
        return R.id.body_end_id;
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
