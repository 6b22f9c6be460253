/*
 * FastAdapter item for a row with a single login button. The cell holds a NewsListConsumer, and
 * each bind attaches to the button a LoginActionListener built from the cell.
 */
package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import l3.NewsListConsumer;

import listeners.LoginActionListener;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class CommentLoginCell extends AbstractItem<CommentLoginCell, RecyclerView.ViewHolder> {

    /**
     * Not read by this class itself; it travels with the cell that is handed to the listener.
     */
    public NewsListConsumer consumer;

    @Override
    public final int getType() {
        return R.id.comment_login_id;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.cell_comment_login;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

        @BindView(R.id.login)
        Button login;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public final void bindView(IItem dataSource, List<Object> payloads) {
            CommentLoginCell c = (CommentLoginCell) dataSource;
            // The listener is set on each bind because the holder may be recycled for another
            // CommentLoginCell. It receives the cell, not the holder.
            this.login.setOnClickListener(new LoginActionListener(0, c));
        }

        /**
         * Nothing is removed on recycle; the next bind replaces the click listener.
         */
        @Override
        public final void unbindView(IItem dataSource) {
        }
    }
}
