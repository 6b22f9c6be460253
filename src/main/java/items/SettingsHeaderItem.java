package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import eg.j_2;

/**
 * First row of the settings list: the sheet title. Its text is fixed in the layout.
 */
public final class SettingsHeaderItem extends gg.a_2 {
    @Override
    public final int c() {
        return R.layout.settings_header;
    }

    @Override
    public final int b() {
        return R.id.settings_header_id;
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
