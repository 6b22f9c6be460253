/*
 * Binds WebViewFragment's WebView field by id, failing if the view is missing or not a WebView.
 * Unbind releases nothing.
 */
package app.ym.sondakika.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewFragment_ViewBinding implements Unbinder {
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'",
        WebView.class);
  }

  @Override public void unbind() {}
}
