package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import backend.Recorded;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The newer main screen: categories drawer, news list, search, view type, refresh and paging. */
public class MainScreenTest extends AppTest {

    @Test
    public void aUserBrowsesCategoriesSearchesRefreshesSwitchesRowsAndLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitForRows(list, 30);
        assertEquals("Sel bölgesinden ilk görüntüler", titles(list).get(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logo).getVisibility());

        list.fling(0, 100000);
        waitForRows(list, 40);
        assertEquals("Manşet haberi 36", titles(list).get(39));
        assertEquals("30", lastList().param("offset"));

        tap(main.findViewById(R.id.menu));
        ListView drawer = main.findViewById(R.id.listView);
        drawer.performItemClick(drawer.getAdapter().getView(2, null, drawer), 2, 2);
        waitUntil("Gündem's list", () -> "Meclis yeni yasama yılına başladı".equals(firstTitle(list)));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Gündem", ((TextView) main.findViewById(R.id.title)).getText().toString());

        int requests = backend.requests.size();
        pullToRefresh(main.findViewById(R.id.swipeRefresh));
        waitUntil("the refreshed list", () -> list.getAdapter().getItemCount() == 10 && backend.requests.size() > requests);
        assertEquals("gundem", lastList().path.substring(lastList().path.lastIndexOf('/') + 1));

        shadowOf(main).clickMenuItem(R.id.view);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ViewTypeFragment");
        tap(sheet.requireView().findViewById(R.id.segment1));
        sheet.dismiss();
        waitUntil("bar rows", () -> list.getAdapter().getItemCount() == 10
                && list.getAdapter().getItemViewType(0) == R.id.news_bar_id);
        assertEquals("Meclis yeni yasama yılına başladı", firstTitle(list));

        EditText search = (EditText) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.searchText);
        search.setText("Spor haberi");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search result", () -> "Spor haberi 1".equals(firstTitle(list)));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Arama Sonucu", ((TextView) main.findViewById(R.id.title)).getText().toString());

        main.onBackPressed();
        waitForRows(list, 30);
        assertEquals("Sel bölgesinden ilk görüntüler", firstTitle(list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logo).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.title).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private Recorded lastList() {
        Recorded found = null;
        for (Recorded r : backend.requests) {
            if (r.path.contains("/newsportal/3.5/service.asmx/")) {
                found = r;
            }
        }
        return found;
    }

    private static void waitForRows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    private static String firstTitle(RecyclerView list) {
        List<String> titles = titles(list);
        return titles.isEmpty() ? null : titles.get(0);
    }

    /** The titles of all rows: the list is laid out tall enough to hold them all. */
    private static List<String> titles(RecyclerView list) {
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

    private static void pullToRefresh(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 1500, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }
}
