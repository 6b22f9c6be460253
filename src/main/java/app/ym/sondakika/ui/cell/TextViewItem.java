/*
 * Shows a block of news body text whose look depends on its tag string (h3, title, ol or p).
 * bindView shows or hides the index label and sets the text. It then picks a text style, a line
 * spacing and a bottom gap from dimension resources by tag, and finally turns the chosen spacing
 * into a line-spacing multiplier.
 */
package app.ym.sondakika.ui.cell;

import android.content.Context;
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

public final class TextViewItem extends AbstractItem<TextViewItem, RecyclerView.ViewHolder> {

   /**
    * Null hides the index label entirely; any other value is shown in it.
    */
   public String index;
   public String text;
   /**
    * Must be non-null, because a switch on a null String throws NullPointerException. Any value
    * other than the four handled tags keeps the default spacing and gap.
    */
   public String tag;
   /**
    * Read only for p blocks, where true switches the bottom gap to the paragraph margin.
    */
   public boolean showIndex;

   @Override public final int getType() {
      return R.id.news_detail_text_id;
   }

   @Override public final int getLayoutRes() {
      return R.layout.news_detail_text;
   }

   @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
      return new ViewHolder(view);
   }

   public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

      @BindView(R.id.index) TextView index;
      @BindView(R.id.title) TextView title;
      @BindView(R.id.seperator) View seperator;

      public ViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }

      @Override public final void bindView(IItem item, List<Object> payloads) {
         TextViewItem e = (TextViewItem) item;
         Context context = index.getContext();

         if(e.index==null)
         {
            index.setVisibility(View.GONE);
         }
         else
         {
             index.setVisibility(View.VISIBLE);
            index.setText(e.index);
         }
         title.setText(e.text);
         // This is the default gap below the block. An h3 always replaces it with the p margin,
         // and a p replaces it only when showIndex is true.
         int mb =context.getResources().getDimensionPixelSize(R.dimen.news_detail_margin_bottom);
         seperator.getLayoutParams().height=mb;
         // Starting from the screen density gives unmatched tags a multiplier of exactly 1.
         float spc=context.getResources().getDisplayMetrics().density;
            switch (e.tag)
            {
                case "h3":
                    spc= context.getResources().getDimension(R.dimen.news_detail_h3_line_spacing);
                    title.setTextAppearance(context, R.style.Text_h3);
                    mb=context.getResources().getDimensionPixelSize(R.dimen.news_detail_margin_p_bottom);
                    seperator.getLayoutParams().height=mb;
                    break;
                case "title":
                     spc= context.getResources().getDimension(R.dimen.news_detail_title_line_spacing);
                    title.setTextAppearance(context, R.style.Text_title);
                    break;
                case "ol":
                     spc= context.getResources().getDimension(R.dimen.news_detail_ol_line_spacing);
                    title.setTextAppearance(context, R.style.Text_ol);
                    break;
                case "p":
                     spc= context.getResources().getDimension(R.dimen.news_detail_p_line_spacing);
                    title.setTextAppearance(context, R.style.Text_p);
                    if(e.showIndex)
                    {
                        mb =context.getResources().getDimensionPixelSize(R.dimen.news_detail_margin_p_bottom);
                        seperator.getLayoutParams().height=mb;
                    }
                    break;

            }
            float density =context.getResources().getDisplayMetrics().density;
            // getDimension returns pixels, so dividing by density turns the spacing back into its
            // dp value, which is used as the multiplier. For example, a spacing of 3.0 px on a
            // density-2.0 screen gives 1.5, so lines are 1.5 times their normal height.
            float spacingMultiplier = spc / density;

            title.setLineSpacing(0,spacingMultiplier);

      }

      /**
       * Only the texts are cleared; bind sets the index visibility and the seperator height again
       * each time.
       */
      @Override public final void unbindView(IItem item) {
          index.setText(null);
         title.setText(null);
      }
   }
}
