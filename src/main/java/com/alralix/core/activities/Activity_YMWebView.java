/*
 * Shows one web page inside the app: the toolbar gets a back arrow, and the title and URL come
 * from the screen's arguments. JavaScript is enabled, and a plain WebViewClient keeps link
 * navigation inside this WebView rather than handing it to a browser.
 */
package com.alralix.core.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alralix.core.BaseActivity;
import com.alralix.core.R;

import java.util.Set;

public class Activity_YMWebView extends BaseActivity {

    WebView webView;

    @Override
    public String getAnalyticsScreenName() {
        return getClass().getName();
    }

    @Override
    public void onActivityResultFetched(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.activity_ym_webview;
    }

    @Override
    protected int transitionResource() {
        return 0;
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init(Bundle savedInstanceState) {

        setDisplayHomeOptions();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // Without arguments the title stays unset and no page is loaded.
        if (mArguments != null) {

            String mTitle = mArguments.getString("YM_WEB_ACTIVITY_TITLE");
            setActivityTitle(mTitle);

            String mUrl = mArguments.getString("YM_WEB_ACTIVITY_URL");
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Without a client set, clicked links could open outside the app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onRequestPermissionsResultFetched(int requestCode, Set<String> permissionResultSet, Set<String> deniedPermissions) {

    }

    @Override
    protected <E> void onBusDataFetched(E data) {

    }
}
