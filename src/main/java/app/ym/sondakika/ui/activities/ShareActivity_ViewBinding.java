package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import binding.ViewLookup;

import butterknife.Unbinder;

/**
 * Assigns ShareActivity's views and wires its buttons. mainLayout and spinner stay null until this
 * binding is constructed.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  public final View moreView;

  public final View twitterView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    View view;
    target.mainLayout = ViewLookup.castView(ViewLookup.findView(source, "field 'mainLayout'", R.id.mainLayout), R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.spinner = ViewLookup.castView(ViewLookup.findView(source, "field 'spinner'", R.id.spinner), R.id.spinner, "field 'spinner'", ProgressBar.class);
    view = ViewLookup.findView(source, "method 'twitterTapped'", R.id.twitter);
    twitterView = view;
    // The twitter and more views are kept only as click targets, not assigned to activity fields.
    view.setOnClickListener(new TwitterClickListener(target));
    view = ViewLookup.findView(source, "method 'moreTapped'", R.id.more);
    moreView = view;
    view.setOnClickListener(new MoreClickListener(target));
  }

  @Override public void unbind() {}
}
