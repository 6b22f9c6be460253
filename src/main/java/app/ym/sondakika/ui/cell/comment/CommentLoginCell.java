package app.ym.sondakika.ui.cell.comment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import l3.NewsListConsumer;

import eg.j_2;

import listeners.LoginActionListener;

/**
 * Row holding a login button; consumer is carried on the cell, and the cell is passed to the click
 * listener.
 */
public final class CommentLoginCell extends gg.a_2 {

    public NewsListConsumer consumer;

    @Override
    public final int b() {
        return R.id.comment_login_id;
    }

    @Override
    public final int c() {
        return R.layout.cell_comment_login;
    }

    @Override
    public final RecyclerView.ViewHolder m(View view) {
        return new ViewHolder(view);
    }


    public static class ViewHolder extends eg.b_2.d_2 {

        @BindView(R.id.login)
        Button login;

        public static final int DEFAULT_POSITION = 0;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public final void r(j_2 dataSource) {
            CommentLoginCell c = (CommentLoginCell) dataSource;
            // The listener is rebuilt per bind so a reused holder always acts on the current cell.
            this.login.setOnClickListener(new LoginActionListener(0, c));
        }

        @Override
        public final void s(j_2 dataSource) {
        }
    }
}
