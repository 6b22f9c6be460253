/*
 * Binds the image view of a share page's view holder by id. The lookup fails if the id is missing
 * or the view is not an ImageView.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareFragment$BannerAdapter$ShareImageViewHolder_ViewBinding implements Unbinder {
  public ShareFragment$BannerAdapter$ShareImageViewHolder_ViewBinding(ShareFragment.BannerAdapter.ShareImageViewHolder target,
      View source) {
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {}
}
