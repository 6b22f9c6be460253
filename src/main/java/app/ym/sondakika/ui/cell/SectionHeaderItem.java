package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import eg.j_2;

/**
 * A header row that shows only a title string.
 */
public final class SectionHeaderItem extends gg.a_2 {

   public String title;

   @Override public final int b() {
      return R.id.section_header_id;
   }

   @Override public final int c() {
      return R.layout.news_detail_section_header;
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
         SectionHeaderItem e = (SectionHeaderItem) item;
         title.setText(e.title);
      }

      /**
       * Clears the text on unbind so a recycled view does not keep the previous title.
       */
      @Override public final void s(j_2 item) {
         title.setText(null);
      }
   }
}
