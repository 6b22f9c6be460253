/*
 * Defines the show-all button row of a comment list. The adapter inflates cell_comment_show_all
 * from getLayoutRes and wraps it through getViewHolder. bindView attaches a ButtonClickListener
 * built with the code 1 and this cell, which also carries a DataCallback that the list builder
 * sets.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import app.ui.ButtonClickListener;
import app.ui.DataCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class CommentShowAll extends AbstractItem<CommentShowAll, RecyclerView.ViewHolder> {
    public DataCallback callback;

    @Override public final int getType() { return R.id.comment_show_all_id; }
    @Override public final int getLayoutRes() { return R.layout.cell_comment_show_all; }
    @Override public final RecyclerView.ViewHolder getViewHolder(View itemView) { return new ViewHolder(itemView); }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {
        @BindView(R.id.showall) Button showall;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override public final void bindView(IItem listItem, List<Object> payloads) {
            CommentShowAll item = (CommentShowAll) listItem;

            // A fresh listener is set on every bind, so a recycled holder never keeps a reference
            // to the previous cell.
            this.showall.setOnClickListener(new ButtonClickListener(1, item));
        }

        @Override public final void unbindView(IItem listItem) {
        }
    }
}
