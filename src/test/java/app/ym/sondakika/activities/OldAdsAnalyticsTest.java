/*
 * Checks what the list and detail screens send to the analytics libraries and how their ad
 * containers are sized. Each test clears the recorded hits or events it reads, starts a screen,
 * and inspects what was recorded. screenView picks the first GA hit of type screenview. ad reads
 * the AdView inside a YMAdContainer and returns its size and the container's visibility as one
 * string, such as "320x50 GONE".
 */
package app.ym.sondakika.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import com.alralix.core.widgets.YMAdContainer;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older generation's ad containers and analytics senders (GA, Firebase, Fabric Answers) on their stand-ins. */
public class OldAdsAnalyticsTest extends AppTest {

    @Test
    public void listScreenViewReachesGoogleAnalyticsFirebaseAndAnswers() {
        Tracker.HITS.clear();
        FirebaseAnalytics.events.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("a GA screen view", () -> screenView() != null);

        // The list screen's name appears as the GA screen name (&cd), as the Firebase view_source
        // and as the Answers contentName.
        assertEquals("haber_liste", screenView().get("&cd"));
        FirebaseAnalytics.Logged logged = FirebaseAnalytics.events.get(0);
        assertEquals("haber_liste", logged.params.getString("view_source"));
        // For the list, view_content repeats the event's name.
        assertEquals(logged.name, logged.params.getString("view_content"));
        ContentViewEvent answers = null;
        // Iterates over a copy and keeps the last ContentViewEvent seen.
        for (AnswersEvent e : new ArrayList<>(Answers.getInstance().events)) {
            if (e instanceof ContentViewEvent) answers = (ContentViewEvent) e;
        }
        assertNotNull(answers);
        assertEquals("haber_liste", answers.attributes.get("contentName"));
    }

    @Test
    public void listAdRowsAndStickyAdTakeTheConfiguredSizesAndStayHiddenOnNoFill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the list with its ad rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 11);
        // A layout 100000 px tall attaches every row, so the holders for positions 5 and 11 exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        settle();

        // The two list ad rows take different sizes, 320x50 at position 5 and 300x250 at 11. With
        // no ad filled, every container stays GONE.
        assertEquals("320x50 GONE", ad(list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.news_ad_container)));
        assertEquals("300x250 GONE", ad(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.news_ad_container)));
        assertEquals("320x50 GONE", ad(main.findViewById(R.id.bottom_ad_view)));
    }

    @Test
    public void detailOpenedFromTheListFillsItsAdPlacesAndRecordsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getChildCount() > 0);
        // Cleared after the list loads, so the first recorded entries belong to the detail screen.
        Tracker.HITS.clear();
        FirebaseAnalytics.events.clear();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.news_title)).getText().toString();
        row.performClick();

        Activity_NewsDetail detail = Robolectric.buildActivity(Activity_NewsDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("haber_detay", screenView().get("&cd"));
        FirebaseAnalytics.Logged logged = FirebaseAnalytics.events.get(0);
        // The detail's event name is view_source, a slash and the tapped title.
        assertEquals(logged.params.getString("view_source") + "/" + title, logged.name);
        assertEquals(title, logged.params.getString("view_content"));
        assertEquals("300x250 GONE", ad(detail.findViewById(R.id.body_ad_view)));
        assertEquals("300x250 GONE", ad(detail.findViewById(R.id.bottom_ad_view)));
    }

    private static String ad(YMAdContainer container) {
        AdView ad = (AdView) container.getChildAt(0);
        // Every container checked must carry this same ad unit id.
        assertEquals("ca-app-pub-3940256099942544/6300978111", ad.getAdUnitId());
        return ad.getAdSize().getWidth() + "x" + ad.getAdSize().getHeight()
                + (container.getVisibility() == View.GONE ? " GONE" : " shown");
    }

    private static Map<String, String> screenView() {
        // Iterates over a copy of the recorded hits and returns null when no screen view has
        // arrived yet.
        for (Map<String, String> hit : new ArrayList<>(Tracker.HITS)) {
            if ("screenview".equals(hit.get("&t"))) return hit;
        }
        return null;
    }
}
