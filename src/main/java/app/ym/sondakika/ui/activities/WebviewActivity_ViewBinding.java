package app.ym.sondakika.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import binding.ViewLookup;

import butterknife.Unbinder;

/**
 * Binds WebviewActivity's views and click handlers.
 */
public class WebviewActivity_ViewBinding implements Unbinder {
  public final View backView;

  public final View forwardView;

  public final View closeView;

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    View view;
    // back and forward are each bound both as a field and as a click target on the same view.
    view = ViewLookup.findView(source, "field 'back' and method 'goBack'", R.id.back);
    target.back = ViewLookup.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = ViewLookup.findView(source, "field 'forward' and method 'goForward'", R.id.forward);
    target.forward = ViewLookup.castView(view, R.id.forward, "field 'forward'", ImageView.class);
    forwardView = view;
    view.setOnClickListener(new ForwardClickListener(target));
    target.spinner = ViewLookup.castView(ViewLookup.findView(source, "field 'spinner'", R.id.spinner), R.id.spinner, "field 'spinner'", ProgressBar.class);
    target.webView = ViewLookup.castView(ViewLookup.findView(source, "field 'webView'", R.id.webView), R.id.webView, "field 'webView'", WebView.class);
    // close is only a click target and is not assigned to any field.
    view = ViewLookup.findView(source, "method 'closeMe'", R.id.close);
    closeView = view;
    view.setOnClickListener(new CloseClickListener(target));
  }

  @Override public void unbind() {}
}
