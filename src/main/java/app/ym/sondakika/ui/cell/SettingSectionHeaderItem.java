/*
 * A settings section header cell with one line of text. The item holds the title, and its holder
 * sets it on bind and clears it on unbind, so a reused holder shows no stale text.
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

public final class SettingSectionHeaderItem extends AbstractItem<SettingSectionHeaderItem, RecyclerView.ViewHolder> {

   public String title;

   /**
    * This resource id differs from the one SectionHeaderItem returns, so the adapter never reuses
    * one kind of header holder for the other.
    */
   @Override public final int getType() {
      return R.id.setting_section_header_id;
   }

   @Override public final int getLayoutRes() {
      return R.layout.settings_section_header;
   }

   @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

      @BindView(R.id.title) TextView title;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void bindView(IItem item, List<Object> payloads) {
         SettingSectionHeaderItem e = (SettingSectionHeaderItem) item;
         title.setText(e.title);
      }

      @Override public final void unbindView(IItem item) {
         title.setText(null);
      }
   }
}
