package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import eg.j_2;

/**
 * A section header in the settings list that shows a single title.
 */
public final class SettingSectionHeaderItem extends gg.a_2 {

   public String title;

   @Override public final int b() {
      return R.id.setting_section_header_id;
   }

   @Override public final int c() {
      return R.layout.settings_section_header;
   }

   @Override public final RecyclerView.ViewHolder m(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends eg.b_2.d_2 {

      @BindView(R.id.title) TextView title;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void r(j_2 item) {
         SettingSectionHeaderItem e = (SettingSectionHeaderItem) item;
         title.setText(e.title);
      }

      /**
       * Clears the title so a recycled view does not show the previous section name.
       */
      @Override public final void s(j_2 item) {
         title.setText(null);
      }
   }
}
