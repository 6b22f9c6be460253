/*
 * Binds the URL text and the clickable container of the share screen's link-page holder by id,
 * failing if either id is missing or the view has another type. Unbind releases nothing.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareFragment$BannerAdapter$ShareLinkViewHolder_ViewBinding implements Unbinder {
  public ShareFragment$BannerAdapter$ShareLinkViewHolder_ViewBinding(ShareFragment.BannerAdapter.ShareLinkViewHolder target,
      View source) {
    target.url = Utils.castView(Utils.findRequiredView(source, R.id.url, "field 'url'"), R.id.url, "field 'url'", TextView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container,
        "field 'container'", LinearLayout.class);
  }

  @Override public void unbind() {}
}
