/*
 * Robolectric checks of the newer UI's ads and analytics: list ad rows, detail-page slots, sticky
 * banners, interstitial pacing, and screen, list and click events. Ad requests and analytics
 * events are read from the static lists AdManagerInterstitialAd.requests and
 * FirebaseAnalytics.events, which are cleared before each test and searched by lastEvent. Rows are
 * found by view-type id through cellOf and waitForCell, which also lay the list out so view
 * holders exist. dp, px and dpWidth convert between dp and pixels using the display density.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;
import app.ym.sondakika.ui.fragments.NewsDetailFragment;

import backend.Recorded;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kodadimobil.network.model.News;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Ads (list row, detail slots, sticky banners, interstitial) on the no-fill stand-in, and the newer analytics events. */
public class AdsTest extends AppTest {

    /**
     * Cast to App so the interstitial test can read and reset its counter field.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void forgetRecorded() {
        FirebaseAnalytics.events.clear();
        AdManagerInterstitialAd.requests.clear();
    }

    @Test
    public void admobRowOfTheListTakesItsUnitAndSizeAndCollapsesOnNoFillAndANativeRowItsImageSize() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.listView);
        // Selects drawer entry 4, whose list the test expects to hold an admob row followed by a
        // native row.
        drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 4);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        int row = waitForCell(list, R.id.admob_row_id);

        View item = list.findViewHolderForAdapterPosition(row).itemView;
        ViewGroup container = item.findViewById(R.id.adContainer);
        // The admob row must hold exactly one ad view.
        assertEquals(1, container.getChildCount());
        AdManagerAdView ad = (AdManagerAdView) container.getChildAt(0);
        assertEquals("ca-app-pub-3940256099942544/6300978111", ad.getAdUnitId());
        // The sizes are measured in pixels, so they are compared with dp(300) and dp(250).
        assertEquals(dp(300), ad.getMeasuredWidth());
        assertEquals(dp(250), ad.getMeasuredHeight());
        // Running the main looper delivers the no-fill result. After that the row collapses: no
        // top margin, and the separator and image stay gone.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((ConstraintLayout.LayoutParams) container.getLayoutParams()).topMargin);
        assertEquals(View.GONE, item.findViewById(R.id.seperator).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.image).getVisibility());

        // Laid out again so the row after the ad row has a holder.
        list.layout(0, 0, 1080, 100000);
        View nativeRow = list.findViewHolderForAdapterPosition(row + 1).itemView;
        View image = nativeRow.findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The native row shows its image at 320x100 dp and gets no ad view in its container.
        assertEquals(0, ((ViewGroup) nativeRow.findViewById(R.id.adContainer)).getChildCount());
        assertEquals(dp(320), image.getLayoutParams().width);
        assertEquals(dp(100), image.getLayoutParams().height);

        AdView sticky = (AdView) ((ViewGroup) main.findViewById(R.id.adContainer)).getChildAt(0);
        assertEquals("/0000/sondakika/list_sticky", sticky.getAdUnitId());
        // The sticky banner must be as wide as the screen in dp, with a height of 50.
        assertEquals(dpWidth(), sticky.getAdSize().getWidth());
        assertEquals(50, sticky.getAdSize().getHeight());
    }

    @Test
    public void detailAdSlotsTakeTheConfiguredUnitsAndSizesAndKeepNoMarginOnNoFill() {
        NewsDetailActivity detail = openDetail(1002).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Waits for the comment-login cell, then settles, so the ad rows placed around the body
        // are present before the list is laid out.
        waitForCell(list, R.id.comment_login_id);
        settle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);

        List<String> slots = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != R.id.admob_row_id) continue;
            ViewGroup container = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.adContainer);
            AdManagerAdView ad = (AdManagerAdView) container.getChildAt(0);
            // After no-fill, each slot's ad view must keep a bottom margin of 0.
            assertEquals(0, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).bottomMargin);
            // Each slot is recorded as "position unit WxH" in dp, for example "0
            // /0000/sondakika/masthead 320x100".
            slots.add(i + " " + ad.getAdUnitId() + " " + px(ad.getMeasuredWidth()) + "x" + px(ad.getMeasuredHeight()));
        }
        // The header and body-end positions make the expected slot positions relative, so they
        // still hold if the rows before them change.
        int header = cellOf(list, R.id.news_detail_header_id);
        int bodyEnd = cellOf(list, R.id.body_end_id);
        assertEquals(Arrays.asList("0 /0000/sondakika/masthead 320x100",
                (header + 1) + " /0000/sondakika/under_image 300x250",
                // in-page: where 1002's body has it, after its three-entry list (p, image, h3, 3 x li)
                (header + 8) + " ca-app-pub-3940256099942544/6300978111 300x250",
                (bodyEnd + 1) + " /0000/sondakika/under_body 300x250"), slots);

        // The sticky banner is the fragment's adView field, and it must sit inside the adContainer
        // view.
        AdView sticky = ((NewsDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.detailContainer)).adView;
        assertEquals(R.id.adContainer, ((View) sticky.getParent()).getId());
        assertEquals("/0000/sondakika/detail_sticky", sticky.getAdUnitId());
        assertEquals(dpWidth(), sticky.getAdSize().getWidth());
    }

    @Test
    public void interstitialIsRequestedOnlyAfterTheConfiguredReturnsFromContentAndInterval() {
        // In seconds, to match the last_interstitial_shown value written to preferences.
        long now = System.currentTimeMillis() / 1000;
        prefs().edit().putLong("last_interstitial_shown", now - 100).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 3; i++) {
            readAndReturn();
        }
        // Three returns 100 seconds after the last interstitial bump the counter to 3 but request
        // nothing.
        assertEquals(3, app.counter);
        assertEquals(Collections.emptyList(), AdManagerInterstitialAd.requests);

        main.pause().stop().destroy();
        // The destroyed main screen must be off the EventBus, or it would also react to the
        // returns in the second round.
        assertFalse(EventBus.getDefault().isRegistered(main.get()));
        // counter lives on App and outlives activities, so it is reset by hand.
        app.counter = 0;
        prefs().edit().putLong("last_interstitial_shown", now - 200).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        readAndReturn();
        readAndReturn();
        // With the last interstitial 200 seconds back, two returns are not enough and the third
        // makes the request.
        assertEquals(Collections.emptyList(), AdManagerInterstitialAd.requests);
        readAndReturn();
        assertEquals(Collections.singletonList("ca-app-pub-3940256099942544/1033173712"), AdManagerInterstitialAd.requests);
        ShadowLooper.idleMainLooper();
        readAndReturn();
        // After the looper runs, a fourth return makes a second request.
        assertEquals(2, AdManagerInterstitialAd.requests.size());
    }

    @Test
    public void openingADetailFromTheListRecordsTheDetailScreenAndTheReturnToTheHeadlines() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        int row = waitForCell(list, R.id.news_box_id);
        // Opening the list logs the "list" screen and list_type "news_list/manşetdirekt".
        assertEquals("list", lastSeen());
        assertEquals("news_list/manşetdirekt", lastEvent("news_list").getString("list_type"));
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performClick());

        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup();
        settle();
        assertEquals("detail", lastSeen());
        assertEquals("news_detail", lastEvent(FirebaseAnalytics.Event.SCREEN_VIEW).getString(FirebaseAnalytics.Param.SCREEN_NAME));

        // main is paused as when the detail covers it and resumed after back; that return must log
        // list_type "news_list/manşetdönüş".
        controller.pause();
        detail.get().onBackPressed();
        controller.resume();
        assertEquals("list", lastSeen());
        assertEquals("news_list/manşetdönüş", lastEvent("news_list").getString("list_type"));
    }

    @Test
    public void advertorialRowCountsItsImpressionAndATapOpensItsPageWithTheClickRecorded() {
        int before = backend.requests.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the impression hit", () -> impressions(before).size() > 0);
        waitForCell(list, R.id.news_box_id);
        // The advertorial's impression is sent with id 1003 as soon as the list loads.
        assertEquals("1003", impressions(before).get(0).params.get("id"));

        // Position 2 is the advertorial row, and tapping it must open WebviewActivity with its
        // page URL.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.performClick());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        String url = backend.url() + "/page/reklam/kis-firsatlari";
        assertEquals(url, web.getStringExtra("url"));
        assertEquals(url, lastEvent("clicked_advertorial").getString("url"));
        // The same URL must be logged in both the clicked_advertorial and web_content events.
        assertEquals(url, lastEvent("web_content").getString("url"));
    }

    private List<Recorded> impressions(int from) {
        // Copied first so the sub-list is not affected by requests recorded while it is read.
        List<Recorded> all = new ArrayList<>(backend.requests);
        List<Recorded> found = new ArrayList<>();
        for (Recorded r : all.subList(from, all.size())) {
            if (r.path.equals("/impression")) found.add(r);
        }
        return found;
    }

    /** One detail opened from the list and left with back, as a reader does. */
    private void readAndReturn() {
        // Each call counts as one return from content; three calls raised app.counter to 3 above.
        ActivityController<NewsDetailActivity> detail = openDetail(1001).setup();
        detail.get().onBackPressed();
        detail.pause().stop().destroy();
        // Runs the main looper so work posted by the return is handled before the next step.
        ShadowLooper.idleMainLooper();
    }

    private ActivityController<NewsDetailActivity> openDetail(int newsId) {
        News news = new News();
        news.id = newsId;
        // The same "data" list and "index" extras the router was seen to send in the push test.
        Intent intent = new Intent(app, NewsDetailActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(news))).putExtra("index", 0);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent);
    }

    /**
     * The preferences file that holds last_interstitial_shown.
     */
    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("Sondakika.com", 0);
    }

    private static String lastSeen() {
        return lastEvent("seen_news_screen").getString("screen_type");
    }

    /**
     * Returns the parameters of the last event with the given name, or null if there is none. It
     * loops over a copy of the static list.
     */
    private static Bundle lastEvent(String name) {
        Bundle found = null;
        for (FirebaseAnalytics.Logged e : new ArrayList<>(FirebaseAnalytics.events)) {
            if (e.name.equals(name)) found = e.params;
        }
        return found;
    }

    private int dp(int dp) {
        // Rounds dp to pixels; at a density of 2.0, dp(300) is 600.
        return Math.round(dp * app.getResources().getDisplayMetrics().density);
    }

    private int px(int px) {
        // The reverse of dp: at a density of 2.0, 600 pixels give 300.
        return Math.round(px / app.getResources().getDisplayMetrics().density);
    }

    private int dpWidth() {
        // Screen width in dp, truncated rather than rounded.
        return (int) (app.getResources().getDisplayMetrics().widthPixels / app.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the first position whose view type is typeId, or -1 if there is none.
     */
    private static int cellOf(RecyclerView list, int typeId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == typeId) return i;
        }
        return -1;
    }

    /** Waits for a row whose cell has the given type id, lays the list out over it and returns its position. */
    private static int waitForCell(RecyclerView list, int typeId) {
        // A one-element array so the lambda can store the position it found.
        int[] position = {-1};
        waitUntil("a cell of type " + typeId, () -> {
            position[0] = list.getAdapter() == null ? -1 : cellOf(list, typeId);
            return position[0] >= 0;
        });
        // Laid out after the wait so the holder at the returned position exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return position[0];
    }
}
