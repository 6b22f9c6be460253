/*
 * Drives the main screen through Robolectric against the recording backend from AppTest. Each test
 * calls start(), which sets the activity up and waits until the news list has both items and
 * attached rows. It then acts on the drawer, search box, list, swipe view or toolbar, and checks
 * the views together with the requests in backend.requests. The click, title and rowTitle helpers
 * scroll to a position and call settleLayout, so the view holder for that adapter position exists
 * before it is read. lastNewsCall and newsCalls keep only the news requests. Tests that set
 * backend.legacyConfigDown reset it in finally, so later tests get a working configuration call.
 */
package app.ym.sondakika.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import backend.Recorded;

import com.alralix.core.activities.Activity_YMWebView;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.db.LocalStorageImp;
import com.alralix.core.db.Screen;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older generation's main screen (drawer, search, list, layout toggle, AHS reports) against the backend stand-in. */
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheFirstCategoryTheDrawerAndTheStickyBanner() {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals("Deprem bölgesinde son durum", title(list, 0));
        // The first page is requested with the first drawer category, and the list's opening row
        // comes from that answer.
        assertEquals("manset", lastNewsCall().param("category"));
        // Position 5 is an ad row. Scrolling there and laying out again creates its holder, so its
        // ad container can be looked up.
        list.scrollToPosition(5);
        settleLayout(list);
        assertNotNull(list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.news_ad_container));
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getLogo());

        RecyclerView drawer = main.findViewById(R.id.fragmentNavigation);
        // Ten drawer rows. Row 0 holds the search box (see search), so category rows sit at
        // positions 1 and up.
        assertEquals(10, drawer.getAdapter().getItemCount());
        assertEquals("Teknoloji", rowTitle(drawer, 4));
        assertEquals("Canlı Yayın", rowTitle(drawer, 8));

        View banner = main.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The sticky banner opens the web view with the live page URL, which is built on the
        // backend's base URL.
        banner.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_YMWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/page/canli", web.getStringExtra("YM_WEB_ACTIVITY_URL"));
    }

    @Test
    public void choosingADrawerCategoryReloadsTheListAndARedirectCategoryOpensTheWebView() {
        MainActivity main = start();
        RecyclerView drawer = main.findViewById(R.id.fragmentNavigation);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        // Every drawer click is followed by waitUntil because the list reloads asynchronously. The
        // condition checks both the row count and the recorded category, so a leftover answer from
        // the previous category cannot satisfy it.
        click(drawer, 3);
        waitUntil("the economy page", () -> list.getAdapter().getItemCount() == 3 && "ekonomi".equals(lastNewsCall().param("category")));
        assertEquals("ekonomi", lastNewsCall().param("category"));
        assertEquals("Borsa günü yükselişle kapattı 1", title(list, 0));
        assertEquals("Ekonomi", toolbar.getTitle());
        // The logo shown at start gives way to the chosen category's title.
        assertNull(toolbar.getLogo());

        // This category sends its display title as the request parameter, unlike position 3, which
        // sends a lowercase key.
        click(drawer, 4);
        waitUntil("the server category's page", () -> "Teknoloji".equals(lastNewsCall().param("category"))
                && list.getAdapter().getItemCount() == 3 && title(list, 0).startsWith("Teknoloji dünyasında"));
        assertEquals("Teknoloji", toolbar.getTitle());

        // The request count is taken before tapping the redirect row, so the last assertion proves
        // that opening the web view sends no news request.
        int calls = backend.requests.size();
        click(drawer, 8);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_YMWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/page/canli", web.getStringExtra("YM_WEB_ACTIVITY_URL"));
        settle();
        assertEquals(calls, backend.requests.size());
    }

    @Test
    public void searchListsMatchesAndShowsTheErrorTextWhenNothingMatches() {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TextView error = main.findViewById(R.id.viewTextError);

        // Cleared here so the loop below sees only events logged after this search.
        FirebaseAnalytics.events.clear();
        // The spaces around the query are trimmed before sending: the recorded category is the
        // bare word.
        search(main, " deprem ");
        waitUntil("the search result", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("deprem", lastNewsCall().param("category"));
        assertEquals("Deprem bölgesinde son durum", title(list, 0));
        // one row, all in view: no scroll depth to report
        for (FirebaseAnalytics.Logged logged : FirebaseAnalytics.events) assertNotEquals("scroll", logged.name);
        assertEquals("deprem", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());

        // A query that matches nothing empties the adapter and shows the no-result text instead of
        // rows.
        search(main, "bulunmayan haber");
        waitUntil("the no-result text", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.error_cannotFindAnyResult), error.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The first page has 35 news rows plus 7 extra rows (ad rows such as position 5): 42 in
        // all.
        assertEquals(35 + 7, list.getAdapter().getItemCount());

        // Scrolling far past the end reaches the last row, which is what requests the next page.
        list.scrollBy(0, 100_000);
        // Two pages give 70 news rows and 14 extra rows: 84.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 70 + 14);
        Recorded next = lastNewsCall();
        // The next page asks for 35 items starting at offset 35, right after the first page.
        assertEquals("35", next.param("offset"));
        assertEquals("35", next.param("count"));
        // The first row of the second page sits at 35 + 7 = 42.
        assertEquals("Son dakika manşet 34", title(list, 35 + 7));
    }

    @Test
    public void pullAndTheFiveMinuteTriggerReloadTheFirstPage() throws Exception {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        int calls = newsCalls();

        View swipe = main.findViewById(R.id.swipe_view);
        long t = android.os.SystemClock.uptimeMillis();
        // A down event at y=10, moves every 30 px down to y=800, then an up at 800 make one long
        // downward drag on the swipe view.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 800; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        settle();
        // Robolectric steps the spinner's view animation but never calls its end, which starts the refresh.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
            View spinner = ((ViewGroup) swipe).getChildAt(i);
            // Every child except the list is invoked, so the spinner's animation end runs whatever
            // its child index is.
            if (spinner != list) {
                animationEnd.invoke(spinner);
            }
        }
        waitUntil("the pulled reload", () -> newsCalls() == calls + 1 && list.getChildCount() > 0);
        // A pulled reload starts again from offset 0.
        assertEquals("0", lastNewsCall().param("offset"));

        // The trigger measures wall-clock time from the moment it stored last.
        SharedPreferences times = main.getSharedPreferences("time.pref.name", 0);
        // Storing a time 290 000 ms in the past keeps the trigger under the five-minute mark (300
        // 000 ms), so idling must not reload. Storing 300 000 ms below reaches the mark, and the
        // reload must happen.
        times.edit().putLong("time.elapsed", System.currentTimeMillis() - 290_000).commit();
        // Idling 30 s of main-looper time runs whatever the trigger has posted within that span.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        settle();
        assertEquals(calls + 1, newsCalls());
        times.edit().putLong("time.elapsed", System.currentTimeMillis() - 300_000).commit();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitUntil("the timed reload", () -> newsCalls() == calls + 2 && list.getChildCount() > 0);
        assertEquals("0", lastNewsCall().param("offset"));
    }

    @Test
    public void theLayoutToggleSwitchesTheRowsAndIsKeptForTheNextStart() {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Basic rows have no news_images view and timeline rows do, which is how the two layouts
        // are told apart.
        assertNull(list.getChildAt(0).findViewById(R.id.news_images));

        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_change_view);
        assertEquals(R.drawable.ic_view_stream_grey_24dp, shadowOf(item.getIcon()).getCreatedFromResId());
        // The click swaps the menu icon to the other layout's icon and stores 1 under
        // PREF_USER_VIEW_SELECTION.
        main.findViewById(R.id.menu_change_view).performClick();
        assertEquals(R.drawable.ic_view_list_grey_24dp, shadowOf(item.getIcon()).getCreatedFromResId());
        waitUntil("timeline rows", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.news_images) != null);
        assertEquals(1, main.getSharedPreferences("preferences_ym", 0).getInt("PREF_USER_VIEW_SELECTION", -1));

        // A fresh activity reads the stored choice, so it opens on timeline rows with the matching
        // icon.
        MainActivity next = start();
        RecyclerView nextList = next.findViewById(R.id.recyclerView);
        assertNotNull(nextList.getChildAt(0).findViewById(R.id.news_images));
        MenuItem nextItem = ((Toolbar) next.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_change_view);
        assertEquals(R.drawable.ic_view_list_grey_24dp, shadowOf(nextItem.getIcon()).getCreatedFromResId());
        next.findViewById(R.id.menu_change_view).performClick();
        waitUntil("basic rows", () -> nextList.getChildCount() > 0 && nextList.getChildAt(0).findViewById(R.id.news_images) == null);
        // Both activities read the same preference file, so reading it through main sees the 0
        // written by the second toggle.
        assertEquals(0, main.getSharedPreferences("preferences_ym", 0).getInt("PREF_USER_VIEW_SELECTION", -1));
    }

    @Test
    public void ahsRowsOfOneRunArePostedAndClearedOnTheNextStart() {
        // Counting the reports first makes the assertions below count only what this test sends.
        int reports = backend.ahsReports.size();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = first.get().findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getChildCount() > 0);
        // The first run records exactly one screen row, for the list page.
        List<Screen> stored = LocalStorageImp.sharedInstance(first.get()).all(Screen.class).blockingFirst();
        assertEquals(1, stored.size());
        // Tearing down the first run posts nothing: the report count is unchanged.
        first.pause().stop().destroy();
        assertEquals(reports, backend.ahsReports.size());
        // a screen recorded after beforeDestroy is not sent yet, so it stays
        AhsLoader.newScreen(first.get(), Screen.create("Spor", "haber"));

        // Starting again posts one report that holds only the first run's screen.
        MainActivity second = start();
        assertEquals(reports + 1, backend.ahsReports.size());
        JsonObject report = backend.ahsReports.get(reports);
        JsonArray screens = report.getAsJsonArray("screens");
        assertEquals(1, screens.size());
        JsonObject screen = screens.get(0).getAsJsonObject();
        assertEquals("Manşet", screen.get("url").getAsString());
        // The report sends the stored guid with its dashes removed.
        assertEquals(stored.get(0).guid().replace("-", ""), screen.get("guid").getAsString());
        assertTrue(screen.getAsJsonArray("seen").toString().contains("/page/haber/deprem-bolgesinde-son-durum-2001"));
        assertEquals("SonDakika", report.getAsJsonObject("app").get("name").getAsString());

        List<Screen> left = LocalStorageImp.sharedInstance(second).all(Screen.class).blockingFirst();
        // Two rows remain: the Spor screen recorded after teardown, and a new screen for this run
        // whose guid differs from the posted one.
        assertEquals(2, left.size());
        assertEquals("Spor", left.get(0).url());
        assertNotEquals(stored.get(0).guid(), left.get(1).guid());
    }

    @Test
    public void aFailedConfigurationCallFallsBackToTheStoredOne() {
        // The first start stores the fetched configuration as a string preference; waitUntil holds
        // until it exists.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the stored configuration", () -> first.get().getSharedPreferences("preferences_ym", 0)
                .getString("PREF_USER_APP_CONFIGS", null) != null);
        first.pause().stop().destroy();

        backend.legacyConfigDown = true;
        try {
            // With the configuration call failing, this start shows the server error toast but
            // still builds the drawer and banner from the stored configuration.
            MainActivity main = start();
            assertEquals(main.getString(R.string.error_internalServerError), ShadowToast.getTextOfLatestToast());
            RecyclerView drawer = main.findViewById(R.id.fragmentNavigation);
            assertEquals(10, drawer.getAdapter().getItemCount());
            assertEquals("Canlı Yayın", rowTitle(drawer, 8));
            assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        } finally {
            backend.legacyConfigDown = false;
        }
    }

    /**
     * The 320x240 dp qualifier makes the drawer shorter than its rows, which the scroll below
     * relies on.
     */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void aTapAfterScrollingTheDrawerMovesTheHighlightFromTheOldRow() {
        MainActivity main = start();
        RecyclerView drawer = main.findViewById(R.id.fragmentNavigation);
        click(drawer, 3);
        // a short screen: the header scrolls away, so attached-child indices no longer match positions
        ((LinearLayoutManager) drawer.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        settleLayout(drawer);
        // The highlight must move from position 3 to position 4 by adapter position, even though
        // child indices have shifted.
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertFalse(drawer.findViewHolderForAdapterPosition(3).itemView.isSelected());
        assertTrue(drawer.findViewHolderForAdapterPosition(4).itemView.isSelected());
    }

    @Test
    public void aStoredConfigurationWithoutAdsStillFillsTheList() {
        // A stored configuration with no categories and no ad settings, combined with a failing
        // configuration call, must still let the list load.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences_ym", 0).edit()
                .putString("PREF_USER_APP_CONFIGS", "{\"categories\":[]}").commit();
        backend.legacyConfigDown = true;
        try {
            assertEquals("Deprem bölgesinde son durum", title(start().findViewById(R.id.recyclerView), 0));
        } finally {
            backend.legacyConfigDown = false;
        }
    }

    @Test
    public void aPagerIndexOrAnEmptySearchAnswerThatFindsNoListIsIgnored() {
        // the detail pager's index reaches a list that has no rows laid out
        MainActivity hidden = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        RecyclerView list = hidden.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0);
        // Posts index 3 on the pager's event bus tag. The test passes as long as handling it
        // throws nothing.
        org.simple.eventbus.EventBus.getDefault().post(3, "YM_CHANGE_PAGER_TAG");
        settle();

        // an empty search answer comes back after the screen is gone
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView leftList = left.get().findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> leftList.getAdapter().getItemCount() > 0);
        search(left.get(), "bulunmayan haber");
        // The activity is gone before the empty answer arrives, and waiting for the call and
        // settling must not throw.
        left.pause().stop().destroy();
        waitUntil("the search call", () -> "bulunmayan haber".equals(lastNewsCall().param("category")));
        settle();
    }

    /**
     * Scrolls and lays out first, because the view holder for a position that was never laid out
     * is null.
     */
    private static void click(RecyclerView drawer, int position) {
        drawer.scrollToPosition(position);
        settleLayout(drawer);
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The search box lives in the drawer's first row. setQuery with submit set to true sends the
     * query as a press of the search key would.
     */
    private static void search(MainActivity main, String query) {
        RecyclerView drawer = main.findViewById(R.id.fragmentNavigation);
        drawer.scrollToPosition(0);
        settleLayout(drawer);
        SearchView search = drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewSearch);
        search.setQuery(query, true);
    }

    /**
     * Counts the recorded requests whose path ends in /haberler, the news path the list loads use.
     */
    private int newsCalls() {
        int count = 0;
        for (Recorded r : backend.requests) {
            if (r.path.endsWith("/haberler")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Waits for both adapter items and attached children, so callers can read rows immediately.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return main;
    }

    /**
     * Returns the latest news request, or null if none has been recorded yet. The callers
     * dereference the result, so they call it only after a load.
     */
    private Recorded lastNewsCall() {
        Recorded found = null;
        for (Recorded r : backend.requests) {
            if (r.path.endsWith("/haberler")) {
                found = r;
            }
        }
        return found;
    }

    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settleLayout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.news_title))
                .getText().toString();
    }

    private static String rowTitle(RecyclerView drawer, int position) {
        drawer.scrollToPosition(position);
        settleLayout(drawer);
        return ((TextView) drawer.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.viewTitle))
                .getText().toString();
    }

    /**
     * Measures and lays out again at the view's current size. This binds and attaches the holders
     * for a pending scrollToPosition without running the looper.
     */
    private static void settleLayout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
