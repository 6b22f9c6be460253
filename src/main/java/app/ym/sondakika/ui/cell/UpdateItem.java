package app.ym.sondakika.ui.cell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import eg.j_2;

/**
 * A row in the updates list with a title and a subtitle.
 */
public final class UpdateItem extends gg.a_2 {

   public String title;
   public String subtitle;

   @Override public final int b() {
      return R.id.update_row_id;
   }

   @Override public final int c() {
      return R.layout.updates_row;
   }

   @Override public final RecyclerView.ViewHolder m(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends eg.b_2.d_2 {

      @BindView(R.id.title) TextView title;
      @BindView(R.id.subtitle) TextView subtitle;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void r(j_2 item) {
         UpdateItem e = (UpdateItem) item;
         title.setText(e.title);
         subtitle.setText(e.subtitle);
      }

      /**
       * Clears both lines so a recycled row never shows the previous update's text.
       */
      @Override public final void s(j_2 item) {
         subtitle.setText(null);
         title.setText(null);
      }
   }
}
