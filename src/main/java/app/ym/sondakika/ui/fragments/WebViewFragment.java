/*
 * Shows a web page inside the fragment: the URL comes from the url argument, JavaScript is
 * enabled, and a plain WebViewClient keeps link navigation inside this WebView.
 */
package app.ym.sondakika.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ym.sondakika.R;

import l3.TabletAwareFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewFragment extends TabletAwareFragment {
  @BindView(R.id.webView) WebView webView;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.web_fragment, container, false);
    ButterKnife.bind(this, view);

    // Without a url argument, the default empty string is what gets loaded.
    String url = requireArguments().getString("url", "");
    webView.loadUrl(url);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    return view;
  }
}
