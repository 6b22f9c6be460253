package app.ym.sondakika.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

import p3.c_2;

public class ShareFragment$BannerAdapter$ShareImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Binds the single image view of an image page by its id.
   */
  public ShareFragment$BannerAdapter$ShareImageViewHolder_ViewBinding(ShareFragment.BannerAdapter.ShareImageViewHolder target,
      View source) {
    target.image = c_2.a(c_2.b(source, "field 'image'", R.id.image), R.id.image, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {}
}
