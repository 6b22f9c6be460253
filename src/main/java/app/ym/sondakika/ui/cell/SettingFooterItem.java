/*
 * A settings footer cell made of four tappable images. On each bind the holder attaches a click
 * listener to every image. The logo's listener gets the holder, the item and the context, while
 * each of the other three gets a fixed number and the context. Bind changes no view content, only
 * listeners, so unbind leaves everything as it is.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.FooterClickListener;

import listeners.ImageClickListener;
import listeners.TwitterClickListener;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public final class SettingFooterItem extends AbstractItem<SettingFooterItem, RecyclerView.ViewHolder> {

   /**
    * Not read in this file; it reaches the logo's click listener through the item passed to it.
    */
   public int logoIndex = 0;

   @Override public final int getType() {
      return R.id.setting_footer_id;
   }

   @Override public final int getLayoutRes() {
      return R.layout.settings_footer;
   }

   @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

      @BindView(R.id.logo) ImageView logo;
      @BindView(R.id.twitter) ImageView twitter;
      @BindView(R.id.dribble) ImageView dribble;
      @BindView(R.id.brokoli) ImageView brokoli;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      /**
       * New listener objects are created on every bind and replace those left on the views by the
       * previous item.
       */
      @Override public final void bindView(IItem item, List<Object> payloads) {
          SettingFooterItem e = (SettingFooterItem) item;
          Context context = logo.getContext();
          logo.setOnClickListener(new LogoClickListener(this, e, context));
          brokoli.setOnClickListener(new ImageClickListener(0, context));
          twitter.setOnClickListener(new TwitterClickListener(0, context));
          dribble.setOnClickListener(new FooterClickListener(1,context));
      }

      @Override public final void unbindView(IItem item) {
      }
   }
}
