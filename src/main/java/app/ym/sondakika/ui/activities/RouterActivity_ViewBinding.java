/*
 * Binds RouterActivity's spinner for ButterKnife.bind; findRequiredView throws if the layout lacks
 * it, and unbind does nothing.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RouterActivity_ViewBinding implements Unbinder {
  public RouterActivity_ViewBinding(RouterActivity target, View source) {
    target.spinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner,
        "field 'spinner'", ProgressBar.class);
  }

  @Override public void unbind() {}
}
