/*
 * FastAdapter item for a one-line header row. It shows the count it holds in a single TextView,
 * and that text is rewritten on every bind.
 */
package app.ym.sondakika.ui.cell.comment;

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

public final class CommentHeaderCell extends AbstractItem<CommentHeaderCell, RecyclerView.ViewHolder> {

    /**
     * The number shown in the header; 0 displays "Yorumlar (0)".
     */
    public int total;

    @Override
    public final int getType() {
        return R.id.comment_header_id;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.cell_comment_header;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

        @BindView(R.id.total)
        TextView total;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public final void bindView(IItem dataSource, List<Object> payloads) {
            CommentHeaderCell cell = (CommentHeaderCell) dataSource;

            // The label is built by concatenation, so total 12 gives "Yorumlar (12)". The text is
            // a literal, not a string resource.
            this.total.setText("Yorumlar ("+cell.total+")");
        }

        @Override
        public final void unbindView(IItem dataSource) {
        }
    }
}
