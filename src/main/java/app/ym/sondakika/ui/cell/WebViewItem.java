/*
 * FastAdapter gives items with the same getType the same pool of recycled holders. Each bind must
 * therefore overwrite the page and ratio left by the previous item, and unbinding leaves the
 * WebView as it was.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * List cell that renders an HTML fragment in a WebView; getType gives its id, getLayoutRes its layout, and
 * aspectRatio goes to the view's layout params on every bind.
 */
public final class WebViewItem extends AbstractItem<WebViewItem, RecyclerView.ViewHolder> {
    /**
     * aspectRatio is a ConstraintLayout ratio string such as "16:9". Both fields are read only in
     * bindView.
     */
    public String html, aspectRatio;

    @Override
    public final int getType() {
        return R.id.news_detail_html_id;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.news_detail_embed;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<IItem> {

        @BindView(R.id.webView)
        WebView webView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public final void bindView(IItem dataSource, List<Object> payloads) {
            WebViewItem i = (WebViewItem) dataSource;
            webView.loadDataWithBaseURL(null, i.html, "text/html", "UTF-8", null);
            webView.getSettings().setJavaScriptEnabled(true);

            // The cast requires the WebView's parent in news_detail_embed to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            lp.dimensionRatio = i.aspectRatio;
            // Assigning the params back makes the view measure again with the new ratio.
            webView.setLayoutParams(lp);
        }

        /**
         * Nothing is released here; the WebView keeps its page until the holder is bound again.
         */
        @Override
        public final void unbindView(IItem dataSource) {
        }
    }
}
