/*
 * A two-line update row. The item holds a title and a subtitle, and its holder writes both into
 * TextViews on bind and clears both on unbind, so a recycled row shows none of the previous
 * update's text.
 */
package app.ym.sondakika.ui.cell;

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

public final class UpdateItem extends AbstractItem<UpdateItem, RecyclerView.ViewHolder> {

   public String title;
   public String subtitle;

   @Override public final int getType() {
      // This id gives the row its own view type, so its holders are only reused for other
      // UpdateItems.
      return R.id.update_row_id;
   }

   @Override public final int getLayoutRes() {
      return R.layout.updates_row;
   }

   @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

      @BindView(R.id.title) TextView title;
      @BindView(R.id.subtitle) TextView subtitle;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void bindView(IItem item, List<Object> payloads) {
         UpdateItem e = (UpdateItem) item;
         // A null title or subtitle is shown as empty text.
         title.setText(e.title);
         subtitle.setText(e.subtitle);
      }

      @Override public final void unbindView(IItem item) {
         subtitle.setText(null);
         title.setText(null);
      }
   }
}
