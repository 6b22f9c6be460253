/*
 * Opens WebviewActivity on a URL with Robolectric, which loads no real pages, so pageLoads plays
 * the engine's part: it adds a history entry to the shadow WebView and calls the app's
 * WebViewClient start and finish hooks by hand. After each simulated load the test reads the back
 * and forward buttons' enabled state and the spinner, taps them and checks the URL they move to; a
 * posted CloseEvent must also finish the screen.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import events.CloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The web page screen: history buttons, close and the CloseEvent. */
public class WebviewTest extends AppTest {

    @Test
    public void backGoesToThePreviousPageAndCloseFinishes() {
        WebviewActivity web = open("https://example.org/a");
        WebView page = web.findViewById(R.id.webView);
        View back = web.findViewById(R.id.back);
        View forward = web.findViewById(R.id.forward);
        assertEquals("https://example.org/a", shadowOf(page).getLastLoadedUrl());
        pageLoads(page, "https://example.org/a", true);
        // With a single history entry both buttons must be off once the client has heard the page
        // finish.
        assertFalse(back.isEnabled());
        assertFalse(forward.isEnabled());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.spinner).getVisibility());

        pageLoads(page, "https://example.org/b", true);
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());
        tap(back);
        assertEquals("https://example.org/a", page.getOriginalUrl());
        // newEntry is false here because going back moves within the existing history instead of
        // adding to it.
        pageLoads(page, "https://example.org/a", false);
        assertFalse(back.isEnabled());
        assertTrue(forward.isEnabled());
        tap(forward);
        assertEquals("https://example.org/b", page.getOriginalUrl());

        tap(web.findViewById(R.id.close));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aCloseEventFinishesTheScreen() {
        WebviewActivity web = open("https://example.org/a");
        EventBus.getDefault().post(new CloseEvent());
        // Idling the main looper lets anything the event posted to it run before finishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
    }

    private static WebviewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", url);
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return web;
    }

    /** What the web engine does for a page: a new page enters the history, then the app's client hears of it. */
    private static void pageLoads(WebView page, String url, boolean newEntry) {
        if (newEntry) {
            shadowOf(page).pushEntryToHistory(url);
        }
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }
}
