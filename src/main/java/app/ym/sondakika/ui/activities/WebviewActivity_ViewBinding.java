/*
 * Wires WebviewActivity's views from source: back and forward are cast into fields and also get
 * click listeners, spinner and webView are only fields, and close only gets a listener. Each
 * lookup throws IllegalStateException if the id is missing, and castView does the same on a wrong
 * view type.
 */
package app.ym.sondakika.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebviewActivity_ViewBinding implements Unbinder {
  public final View backView;

  public final View forwardView;

  public final View closeView;

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    View view;
    // One lookup serves both the back field and its listener, so the same view object is stored in
    // target.back and in backView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'goForward'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", ImageView.class);
    forwardView = view;
    view.setOnClickListener(new ForwardClickListener(target));
    target.spinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'closeMe'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override public void unbind() {}
}
