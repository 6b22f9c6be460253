/*
 * Shows a web page whose URL arrives in the "url" intent extra, with back, forward and close
 * controls. The WebViewClient shows the spinner when a page starts and hides it when the page
 * finishes, and on each start it tints and enables the back and forward buttons from the WebView's
 * history. The activity closes on the close button or when a CloseEvent is posted on the default
 * EventBus.
 */
package app.ym.sondakika.ui.activities;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import app.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import events.CloseEvent;

import org.greenrobot.eventbus.ThreadMode;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.forward)
    ImageView forward;
    @BindView(R.id.spinner)
    ProgressBar spinner;

    @OnClick(R.id.back)
    public void goBack() {
        // onPageStarted disables this button when there is no earlier page, so taps normally
        // arrive here only when a step back is possible.
        webView.goBack();
    }

    @OnClick(R.id.forward)
    public void goForward() {
        webView.goForward();
    }

    @OnClick(R.id.close)
    public void closeMe() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so a CloseEvent can finish this screen
        // while it exists.
        EventBus.getDefault().register(this);

        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on before loadUrl so the first page can run its scripts.
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());

        // set WebViewClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public final void onPageFinished(WebView view, String url) {
                spinner.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                spinner.setVisibility(View.VISIBLE);
                // Button state is recomputed on every page start: black_white and enabled when a
                // step is possible, the seperator colour and disabled otherwise.
                if (webView.canGoBack()) {
                    back.setColorFilter(getResources().getColor(R.color.black_white));
                    back.setEnabled(true);
                } else {
                    back.setColorFilter(getResources().getColor(R.color.seperator));
                    back.setEnabled(false);
                }
                if (webView.canGoForward()) {
                    forward.setColorFilter(getResources().getColor(R.color.black_white));
                    forward.setEnabled(true);
                } else {
                    forward.setColorFilter(getResources().getColor(R.color.seperator));
                    forward.setEnabled(false);
                }

            }
        });
        webView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        // Delivered on the main thread, so finish runs there whichever thread posted the event.
        finish();
    }

    // Below API 25 the night-mode bits are cleared from the override configuration
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Example: uiMode 0x21 (night yes, normal type) becomes 0x01, leaving the night field
            // undefined (0) while the type bits stay.
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_YES & ~Configuration.UI_MODE_NIGHT_NO;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
