package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import app.ui.ButtonClickListener;
import app.ui.DataCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import eg.b_2;
import eg.j_2;

import gg.a_2;

/**
 * Row holding a single button. Its callback is stored on the cell item, not on the reused view.
 */
public final class CommentShowAll extends a_2 {
    public DataCallback callback;

    @Override public final int b() { return R.id.comment_show_all_id; }
    @Override public final int c() { return R.layout.cell_comment_show_all; }
    @Override public final RecyclerView.ViewHolder m(View itemView) { return new ViewHolder(itemView); }

    public static class ViewHolder extends b_2.d_2 {
        @BindView(R.id.showall) Button showall;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override public final void r(j_2 listItem) {
            CommentShowAll item = (CommentShowAll) listItem;

            // The click listener is set again on each bind so it always holds the current item.
            this.showall.setOnClickListener(new ButtonClickListener(1, item));
        }

        @Override public final void s(j_2 listItem) {
        }
    }
}
