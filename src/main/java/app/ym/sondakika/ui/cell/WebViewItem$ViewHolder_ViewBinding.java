package app.ym.sondakika.ui.cell;

import android.view.View;
import android.webkit.WebView;

import app.ym.sondakika.R;

import butterknife.Unbinder;

public class WebViewItem$ViewHolder_ViewBinding implements Unbinder {
  public WebViewItem$ViewHolder_ViewBinding(WebViewItem.ViewHolder target, View source) {
    // Fills webView from the view with id R.id.webView in the item layout.
    target.webView = p3.c_2.a(p3.c_2.b(source, "field 'webView'", R.id.webView), R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {}
}
