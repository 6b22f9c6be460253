/*
 * Finds the WebView in the row and assigns it to the holder. ButterKnife.bind locates this class
 * by the holder's binary name plus _ViewBinding.
 */
package app.ym.sondakika.ui.cell;

import android.view.View;
import android.webkit.WebView;

import app.ym.sondakika.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewItem$ViewHolder_ViewBinding implements Unbinder {
  public WebViewItem$ViewHolder_ViewBinding(WebViewItem.ViewHolder target, View source) {
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {}
}
