/*
 * Binds ShareActivity's views from source: mainLayout and spinner are looked up and cast into the
 * target's fields, and the twitter and more views get debounced listeners that call twitterTapped
 * and moreTapped. Utils.findRequiredView and castView throw IllegalStateException when an id is
 * missing or has the wrong view type.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  public final View moreView;

  public final View twitterView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    View view;
    target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'"), R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.spinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.twitter, "method 'twitterTapped'");
    twitterView = view;
    view.setOnClickListener(new TwitterClickListener(target));
    view = Utils.findRequiredView(source, R.id.more, "method 'moreTapped'");
    moreView = view;
    view.setOnClickListener(new MoreClickListener(target));
  }

  /**
   * unbind leaves the fields and listeners in place.
   */
  @Override public void unbind() {}
}
