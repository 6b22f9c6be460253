package app.ym.sondakika.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import backend.Recorded;

import com.alralix.core.activities.Activity_YMWebView;
import com.alralix.core.db.LocalStorageImp;
import com.alralix.core.db.Screen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older generation's main screen (drawer, search, list, layout toggle, AHS reports) against the backend stand-in. */
public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheFirstCategoryTheDrawerAndTheStickyBanner() {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals("Deprem bölgesinde son durum", title(list, 0));
        assertEquals("manset", lastNewsCall().param("category"));
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getLogo());

        RecyclerView drawer = main.findViewById(R.id.fragmentNavigation);
        assertEquals(10, drawer.getAdapter().getItemCount());
        assertEquals("Teknoloji", rowTitle(drawer, 4));
        assertEquals("Canlı Yayın", rowTitle(drawer, 8));

        View banner = main.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_YMWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/page/canli", web.getStringExtra("YM_WEB_ACTIVITY_URL"));
    }

    private MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return main;
    }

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

    private static void settleLayout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
