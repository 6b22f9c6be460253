/*
 * A settings row that displays one Settings.Setting. Bind copies its title and value, loads the
 * left and right icons through ResourceUtils, and shows or hides the bottom divider for each item.
 * The setting must be non-null when bound, since every value is read from it.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kodadimobil.network.model.Settings;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import util.ResourceUtils;

import java.util.List;

public final class SettingItem extends AbstractItem<SettingItem, RecyclerView.ViewHolder> {

   public Settings.Setting setting;
   /**
    * True sets the divider below the row to GONE, so the divider takes no space.
    */
   public boolean hideDivider;

   @Override public final int getType() {
      return R.id.setting_row_id;
   }

   @Override public final int getLayoutRes() {
      return R.layout.settings_row;
   }

   @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

      @BindView(R.id.title) TextView title;
      @BindView(R.id.value) TextView value;
      @BindView(R.id.left_icon) ImageView iconLeft;
      @BindView(R.id.right_icon) ImageView iconRight;
      @BindView(R.id.line) View line;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void bindView(IItem item, List<Object> payloads) {
         SettingItem e = (SettingItem) item;
         Context context = title.getContext();
         title.setText(e.setting.title);
         // ResourceUtils turns the setting's icon fields into drawable ids using the view's
         // context.
         iconLeft.setImageResource(ResourceUtils.getDrawableId(context, e.setting.icon_left));
         iconRight.setImageResource(ResourceUtils.getDrawableId(context, e.setting.icon_right));
         // Both branches set visibility, because a recycled holder may still carry the previous
         // row's state.
         if(e.hideDivider)
             line.setVisibility(View.GONE);
         else
             line.setVisibility(View.VISIBLE);
         value.setText(e.setting.value);
      }

      /**
       * Only the title is cleared; the value, icons and divider are all set again on the next
       * bind.
       */
      @Override public final void unbindView(IItem item) {
         title.setText(null);
      }
   }
}
