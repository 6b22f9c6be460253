/*
 * Tests the main screen's list under NATIVE graphics mode, where the decor view really draws into
 * a Bitmap canvas, which the drawer's slide needs in order to move. Each test builds MainActivity
 * and waits for the first page of 30 rows. It then drives the drawer, search, the view-type sheet,
 * pull-to-refresh and flings by hand, and checks adapter counts and view types, visible texts and
 * the request log. List requests are those whose path contains the newsportal service path.
 * listRequests and lastList read only those, so other requests such as ad impressions do not
 * disturb the counts.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import backend.Recorded;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The newer main screen: categories drawer, news list, search, view type, refresh and paging. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends AppTest {

    @Test
    public void aUserBrowsesCategoriesSearchesRefreshesSwitchesRowsAndLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The first page holds 30 rows. A fling to the end then asks for the next page with offset
        // "30" and brings the list to 40 rows.
        waitForRows(list, 30);
        assertEquals("Sel bölgesinden ilk görüntüler", titles(list).get(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logo).getVisibility());

        list.fling(0, 100000);
        waitForRows(list, 40);
        assertEquals("Manşet haberi 36", titles(list).get(39));
        assertEquals("30", lastList().param("offset"));

        // The categories configuration is cached in the default preferences under
        // "config_v2.json".
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getString("config_v2.json", "")
                .contains("\"apiParam\":\"gundem\""));

        ListView drawer = openDrawer(main);
        // Child 0 of the drawer is the header holding the search field, so category entries start
        // after it. Child 2 here opens the category titled "Gündem".
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        frames(main);
        waitUntil("Gündem's list", () -> "Meclis yeni yasama yılına başladı".equals(firstTitle(list)));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Gündem", ((TextView) main.findViewById(R.id.title)).getText().toString());

        int requests = backend.requests.size();
        pullToRefresh(main);
        // The refresh counts as done once a new list request has been made and the category's 10
        // rows are back. The request path ends with the category's apiParam.
        waitUntil("the refreshed list", () -> listRequests(requests) > requests && list.getAdapter().getItemCount() == 10);
        assertEquals("gundem", lastList().path.substring(lastList().path.lastIndexOf('/') + 1));

        shadowOf(main).clickMenuItem(R.id.view);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ViewTypeFragment");
        // In the view-type sheet, segment1 switches the same 10 items to the bar row type without
        // changing the category.
        tap(sheet.requireView().findViewById(R.id.segment1));
        sheet.dismiss();
        waitUntil("bar rows", () -> list.getAdapter().getItemCount() == 10
                && list.getAdapter().getItemViewType(0) == R.id.news_bar_id);
        assertEquals("Meclis yeni yasama yılına başladı", firstTitle(list));

        search(main, "Spor haberi");
        waitUntil("the search result", () -> "Spor haberi 1".equals(firstTitle(list)));
        assertEquals(6, list.getAdapter().getItemCount());
        // A search swaps the screen title to "Arama Sonucu".
        assertEquals("Arama Sonucu", ((TextView) main.findViewById(R.id.title)).getText().toString());

        // The first back leaves the search for the home feed, with the logo shown and the title
        // hidden, without finishing. Only the second back finishes the activity.
        main.onBackPressed();
        waitForRows(list, 30);
        assertEquals("Sel bölgesinden ilk görüntüler", firstTitle(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.title).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBoxRowThatShowedTwoImagesHidesThemWhenRecycledForAnItemWithoutImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitForRows(list, 30);
        search(main, "Fotoğraf");
        waitUntil("the search result", () -> titles(list).equals(List.of("Fotoğraf galerisi: yılın kareleri", "Fotoğrafsız duyuru")));
        RecyclerView.ViewHolder gallery = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, gallery.itemView.findViewById(R.id.image2).getVisibility());
        // Calling onViewRecycled and then bindViewHolder directly imitates the list reusing the
        // holder. Every image view must end up GONE, so nothing from the two-image item is left
        // showing.
        list.getAdapter().onViewRecycled(gallery);
        list.getAdapter().bindViewHolder(gallery, 1);
        assertEquals(View.GONE, gallery.itemView.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, gallery.itemView.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, gallery.itemView.findViewById(R.id.image2).getVisibility());
    }

    @Test
    public void emptyResultsShowTheirTextsAndSearchResultsNeitherPageNorRefresh() {
        App app = (App) RuntimeEnvironment.getApplication();
        // This configuration has only two categories, and it is written before app.onCreate
        // reloads it, so drawer child 2 opens the second one.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_v2.json", "{\"categories\":["
                + "{\"id\":1,\"title\":\"Manşet\",\"apiParam\":\"manset\",\"paging\":1},"
                + "{\"id\":9,\"title\":\"Dünya\",\"apiParam\":\"dunya\",\"paging\":1}],"
                + "\"ads\":{\"interstitial\":{\"adItem\":{}},\"iistAds\":{\"sticky\":[]}}}").commit();
        app.onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TextView warning = main.findViewById(R.id.warning);
        waitForRows(list, 30);

        ListView drawer = openDrawer(main);
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        frames(main);
        waitUntil("the empty list's text", () -> warning.getVisibility() == View.VISIBLE);
        // A category with no rows shows the load-failure text, and a search with no hits shows a
        // different text in the same warning view.
        assertEquals("Haber akışı yüklenemedi.\nLütfen listeyi aşağı çekip yenileyin.", warning.getText().toString());

        search(main, "Olmayan kelime");
        waitUntil("the search's empty text", () -> "Bu arama ile ilgili\nhaber bulamadık.".equals(warning.getText().toString()));
        assertEquals(View.VISIBLE, warning.getVisibility());

        search(main, "haberi");
        waitForRows(list, 30);
        int requests = backend.requests.size();
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefresh);
        // A search result neither refreshes nor pages. The pull ends with the spinner off, the
        // fling adds no rows, and no new list request appears.
        pullToRefresh(main);
        assertFalse(refresh.isRefreshing());
        list.fling(0, 100000);
        settle();
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals(requests, listRequests(requests));
    }

    @Test
    public void backClosesTheDrawerFirstAndTheSameViewTypeAgainDoesNotReload() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitForRows(list, 30);
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        openDrawer(main);
        // While the drawer is open, back only closes it and does not finish the activity.
        main.onBackPressed();
        frames(main);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        int requests = backend.requests.size();
        shadowOf(main).clickMenuItem(R.id.view);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ViewTypeFragment");
        // segment0 selects the box rows already in use, so choosing it again makes no list request
        // and the rows keep the box type.
        tap(sheet.requireView().findViewById(R.id.segment0));
        sheet.dismiss();
        settle();
        assertEquals(requests, listRequests(requests));
        assertEquals(R.id.news_box_id, list.getAdapter().getItemViewType(0));
    }

    @Test
    public void aNativeAdRowShowsItsImageAndOpensItsPageWhileAnAdMobRowIgnoresTaps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitForRows(list, 30);
        ListView drawer = openDrawer(main);
        drawer.performItemClick(drawer.getChildAt(4), 4, 4);
        frames(main);
        waitForRows(list, 7);
        // titles lays the list out so that its children exist before they are picked by index.
        titles(list);
        View adMobRow = list.getChildAt(5);
        View nativeRow = list.getChildAt(6);
        // Settling lets the ad row load its image and send its impression request.
        settle();
        assertEquals(R.id.admob_row_id, list.getAdapter().getItemViewType(6));
        assertEquals(View.VISIBLE, nativeRow.findViewById(R.id.image).getVisibility());
        assertTrue(backend.requests.stream().anyMatch(r -> (r.path + "?" + r.query).equals("/impression?id=1451")));

        shadowOf(main).clearNextStartedActivities();
        // Both rows take the click, but only the one held as nativeRow starts an activity:
        // WebviewActivity with a url on the backend's host.
        assertTrue(adMobRow.performClick());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(nativeRow.performClick());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/page/reklam/kredi-kampanyasi", web.getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void onATabletEachFirstPageFillsTheDetailPaneAndScrollingLoadsNoMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitForRows(list, 30);
        assertEquals(View.VISIBLE, main.findViewById(R.id.detailContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.spinner).getVisibility());

        ListView drawer = openDrawer(main);
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        // Choosing a category hides the detail pane and shows the spinner until that category's
        // first page arrives, and then the pane is shown again.
        assertEquals(View.GONE, main.findViewById(R.id.detailContainer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.spinner).getVisibility());
        frames(main);
        waitUntil("Gündem's list", () -> "Meclis yeni yasama yılına başladı".equals(firstTitle(list)));
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.detailContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.spinner).getVisibility());

        int requests = backend.requests.size();
        // On the tablet, a fling to the end of the list asks for no further page.
        list.fling(0, 100000);
        settle();
        assertEquals(requests, listRequests(requests));
    }

    @Test
    public void aFailedPageIsAskedForAgainOnTheNextScrollAndAFailedFirstPageSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitForRows(list, 30);
        titles(list);
        // Once listsDown is set, the backend fails list requests. The failed page leaves the 30
        // rows in place and clears loading, so the next fling asks for offset "30" again and
        // succeeds with 40 rows.
        backend.listsDown = true;
        try {
            int requests = backend.requests.size();
            list.fling(0, 100000);
            waitUntil("the failed page", () -> listRequests(requests) > requests && !main.listFragment.loading);
            assertEquals(30, list.getAdapter().getItemCount());
            backend.listsDown = false;
            titles(list);
            list.fling(0, 100000);
            waitForRows(list, 40);
            assertEquals("30", lastList().param("offset"));

            backend.listsDown = true;
            ListView drawer = openDrawer(main);
            drawer.performItemClick(drawer.getChildAt(2), 2, 2);
            frames(main);
            TextView warning = main.findViewById(R.id.warning);
            // A failed first page of another category shows the load-failure text in the warning
            // view.
            waitUntil("the failed first page", () -> !main.listFragment.loading);
            assertEquals(View.VISIBLE, warning.getVisibility());
            assertEquals("Haber akışı yüklenemedi.\nLütfen listeyi aşağı çekip yenileyin.", warning.getText().toString());
        } finally {
            // Always cleared, so the failure flag does not outlive this test even when an
            // assertion fails.
            backend.listsDown = false;
        }
    }

    /** Index of the last list request, or before when none came after it. */
    private int listRequests(int before) {
        // Returns one past the index of the last list request at or after before. For example,
        // with before=12 and list requests at indexes 13 and 15, it returns 16. With no list
        // request after before, it returns before unchanged, so comparing the result with before
        // shows whether a list request was made.
        int last = before;
        for (int i = before; i < backend.requests.size(); i++) {
            if (backend.requests.get(i).path.contains("/newsportal/3.5/service.asmx/")) {
                last = i + 1;
            }
        }
        return last;
    }

    /** Opens the drawer with the menu button and lets it slide in. */
    private static ListView openDrawer(MainActivity main) {
        tap(main.findViewById(R.id.menu));
        frames(main);
        // Fails the test if the drawer has not finished opening once the frames have run.
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return main.findViewById(R.id.listView);
    }

    /**
     * Runs 1 s of frames: the drawer slides only while it is drawn (computeScroll), and the host draws
     * nothing by itself.
     */
    private static void frames(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the window must already be laid out. Fifty 20 ms
        // steps give 1 s, each idling the looper and then drawing one frame. The final idle runs
        // anything posted by the last draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Types the query into the drawer header's search field and presses the keyboard's search key. */
    private static void search(MainActivity main, String query) {
        // The search field sits in the drawer's header at child 0. onEditorAction with
        // IME_ACTION_SEARCH runs the same handler as the keyboard's search key.
        EditText field = openDrawer(main).getChildAt(0).findViewById(R.id.searchText);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        frames(main);
    }

    private Recorded lastList() {
        // Returns the latest recorded list request, or null when there has been none.
        Recorded found = null;
        for (Recorded r : backend.requests) {
            if (r.path.contains("/newsportal/3.5/service.asmx/")) {
                found = r;
            }
        }
        return found;
    }

    private static void waitForRows(RecyclerView list, int count) {
        // The count must match exactly, so the wait also fails if more rows arrive than expected.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    private static String firstTitle(RecyclerView list) {
        List<String> titles = titles(list);
        return titles.isEmpty() ? null : titles.get(0);
    }

    /** The titles of all rows: the list is laid out tall enough to hold them all. */
    private static List<String> titles(RecyclerView list) {
        // Exact measure specs of 1080 by 100000 make every row a child. A row without a title view
        // adds "-", which keeps the result's indexes aligned with the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            out.add(title == null ? "-" : title.getText().toString());
        }
        return out;
    }

    private static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeRefresh);
        long t = SystemClock.uptimeMillis();
        // The drag goes down from y=100 to 1500 in 50 px steps, with each move's time tied to its
        // y value. This is far past the distance that starts a refresh, so the layout is
        // refreshing once the finger lifts.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(layout.isRefreshing());
        // The circle's move-to-position animation ends on a frame the host never draws; its end
        // listener (which calls the OnRefreshListener) runs here instead.
        ((Animation.AnimationListener) ReflectionHelpers.getField(layout, "mRefreshListener")).onAnimationEnd(null);
        // Runs the refresh work posted by the listener.
        ShadowLooper.idleMainLooper();
    }
}
