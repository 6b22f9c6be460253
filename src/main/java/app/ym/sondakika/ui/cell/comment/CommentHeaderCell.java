package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import eg.j_2;

/**
 * Header row showing the number of comments.
 */
public final class CommentHeaderCell extends gg.a_2 {

    public int total;

    @Override
    public final int b() {
        return R.id.comment_header_id;
    }

    @Override
    public final int c() {
        return R.layout.cell_comment_header;
    }

    @Override
    public final RecyclerView.ViewHolder m(View view) {
        return new ViewHolder(view);
    }


    public static class ViewHolder extends eg.b_2.d_2 {

        @BindView(R.id.total)
        TextView total;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public final void r(j_2 dataSource) {
            CommentHeaderCell cell = (CommentHeaderCell) dataSource;

            // Shows e.g. "Yorumlar (12)" for total 12; concatenation keeps the int from being read
            // as a string resource id.
            this.total.setText("Yorumlar ("+cell.total+")");
        }

        @Override
        public final void s(j_2 dataSource) {
        }
    }
}
