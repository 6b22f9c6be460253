/*
 * Checks the detail pager opened from the main list: page content, the scroll-linked bottom menu,
 * swipe analytics, related items, the share buttons and the two-pane layout on wide screens.
 * openDetailFromList starts MainActivity, waits for items and lays the list out so every holder
 * exists. It then runs an optional hook, taps a row and builds Activity_NewsDetail from the intent
 * that tap started. page gets a page's view from the fragment that the adapter's instantiateItem
 * returns for that position, and text reads a TextView inside it.
 */
package app.ym.sondakika.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import com.alralix.core.db.LocalStorageImp;
import com.alralix.core.db.Screen;
import com.alralix.core.models.AppConfigResponseModel;
import com.alralix.core.utils.Utils;
import com.alralix.core.widgets.YMScrollView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The older generation's news detail pager, opened from the older main screen's list. */
public class OlderDetailTest extends AppTest {

    @Test
    public void listTapOpensTheDetailAndASwipeShowsTheNextItem() {
        Activity_NewsDetail detail = openDetailFromList(0);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        View page = page(pager, 0);
        assertEquals("Deprem bölgesinde son durum", text(page, R.id.news_detail_title));
        LinearLayout body = page.findViewById(R.id.news_content);
        // The body is built as four child views, and the first holds the opening paragraph.
        assertEquals(4, body.getChildCount());
        assertEquals("Arama kurtarma ekipleri bölgede çalışıyor.", text(body.getChildAt(0), R.id.news_content_text));
        assertEquals("Bölgeden canlı görüntüler.", text(page, R.id.news_detail_subtitle));
        // next_news previews the following pager item.
        assertEquals("Son dakika manşet 1", text(page.findViewById(R.id.next_news), R.id.news_title));
        RecyclerView others = page.findViewById(R.id.news_other_view).findViewById(R.id.news_others_list);
        assertEquals(10, others.getAdapter().getItemCount());
        // scrolling down slides the bottom menu out and fades it with the slide: half way out, half transparent
        YMScrollView scroll = page.findViewById(R.id.scroll_view);
        View menu = page.findViewById(R.id.news_menu);
        // out is how far the menu slides to leave the screen: its height plus its bottom margin.
        int out = menu.getHeight() + ((ViewGroup.MarginLayoutParams) menu.getLayoutParams()).bottomMargin;
        // onScrollChanged is called directly after each scrollTo. Moving from 1 to 2 + out/2
        // slides the menu about half of out, so its alpha lands near 0.5 within the 0.05
        // tolerance.
        for (int y : new int[] {1, 1 + out / 2, 2 + out / 2}) {
            scroll.scrollTo(0, y);
            scroll.onScrollChanged();
            settle();
        }
        assertEquals(0.5f, menu.getAlpha(), 0.05f);

        FirebaseAnalytics.events.clear();
        pager.setCurrentItem(1);
        settle();
        View next = page(pager, 1);
        assertEquals("Son dakika manşet 1", text(next, R.id.news_detail_title));
        // Moving the pager logs a navigation event whose navigation_value is swipe.
        assertTrue(FirebaseAnalytics.events.stream().anyMatch(e -> e.name.equals("navigation")
                && "swipe".equals(e.params.getString("navigation_value"))));
        List<Screen> screens = LocalStorageImp.sharedInstance(detail).all(Screen.class).blockingFirst();
        // The newest stored screen row is the page of the item the pager moved to.
        assertTrue(screens.get(screens.size() - 1).url().endsWith("/page/haber/son-dakika-manset-1-2100"));
    }

    @Test
    public void theDetailPagesDoNotWaitForAStoredConfigWithAds() {
        // The hook stores an empty configuration just before the tap, and the detail must still
        // show its first page.
        Activity_NewsDetail detail = openDetailFromList(0, () -> Utils.saveStringPreference("PREF_USER_APP_CONFIGS", new AppConfigResponseModel()));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        assertEquals("Deprem bölgesinde son durum", text(page(pager, 0), R.id.news_detail_title));
    }

    @Test
    public void aRelatedItemNotInThePagerIsFetchedAndInsertedAfterTheCurrentPage() {
        Activity_NewsDetail detail = openDetailFromList(0);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        int pages = pager.getAdapter().getCount();
        RecyclerView related = page(pager, 0).findViewById(R.id.news_related_view).findViewById(R.id.news_others_list);
        related.measure(0, 0);
        related.layout(0, 0, 1080, 10000);
        // The first item's related list has two rows. Row 0 is not among the pager's pages, so
        // tapping it fetches that item by newsID.
        assertEquals(2, related.getAdapter().getItemCount());
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the fetched item's page", () -> pager.getAdapter().getCount() == pages + 1);
        settle();
        // The fetched item is inserted right after the current page (0), and the pager moves to it
        // at 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("İzmir'de kıyı düzenlemesi tamamlandı", text(page(pager, 1), R.id.news_detail_title));
        assertTrue(backend.requests.get(backend.requests.size() - 1).toString().endsWith("haberler?newsID=2003"));

        // Read and laid out again after the pager changed, so the holders used for the next tap
        // are current.
        related = page(pager, 0).findViewById(R.id.news_related_view).findViewById(R.id.news_others_list);
        related.measure(0, 0);
        related.layout(0, 0, 1080, 10000);
        int requests = backend.requests.size();
        // Row 1 is already a pager page at index 2, so the pager moves there with no new page and
        // no new request.
        related.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(pages + 1, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(requests, backend.requests.size());
    }

    @Test
    public void shareMenuSendsTitleAndUrlAndWhatsappNeedsItsPackage() throws Exception {
        Activity_NewsDetail detail = openDetailFromList(0);
        ViewPager pager = detail.findViewById(R.id.viewPager);
        View menu = page(pager, 0).findViewById(R.id.news_menu);
        String shared = "Deprem bölgesinde son durum - " + backend.url() + "/page/haber/deprem-bolgesinde-son-durum-2001";

        ((LinearLayout) menu).getChildAt(1).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(shared, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities(true), starting an intent that no activity resolves fails, so the
        // second button's package-bound share takes its not-installed path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((LinearLayout) menu).getChildAt(2).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("WhatsApp yüklü değil.", ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registering an activity with a text/plain SEND filter in that package lets the same tap
        // resolve and start an intent bound to it.
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(whatsapp, send);
        ((LinearLayout) menu).getChildAt(2).performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(shared, sent.getStringExtra(Intent.EXTRA_TEXT));

        ((LinearLayout) menu).getChildAt(0).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * The 720 dp wide landscape qualifier selects the two-pane layout, where the pager lives in
     * news_detail_container inside MainActivity.
     */
    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void twoPaneShowsTheFirstItemBesideTheListAndARowTapMovesThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle();
        ViewPager pager = main.findViewById(R.id.news_detail_container).findViewById(R.id.viewPager);
        assertEquals("Deprem bölgesinde son durum", text(page(pager, 0), R.id.news_detail_title));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        // In two-pane mode a row tap moves the embedded pager and starts no activity.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        // row 1 is a redirecting advertorial, which the pager leaves out
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Son dakika manşet 2", text(page(pager, 2), R.id.news_detail_title));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
    public void twoPaneOpenedFromAPushInsertsAFetchedRelatedItemOnce() {
        // The extra carries news id 2001, so the activity opens with that item in the detail pane.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("YM_NOTIFICATION_BUNDLE_EXTRA", 2001)).setup().get();
        waitUntil("the detail pane", () -> main.findViewById(R.id.news_detail_container).findViewById(R.id.viewPager) != null);
        ViewPager pager = main.findViewById(R.id.news_detail_container).findViewById(R.id.viewPager);
        int pages = pager.getAdapter().getCount();
        RecyclerView related = page(pager, 0).findViewById(R.id.news_related_view).findViewById(R.id.news_others_list);
        // The related list fills asynchronously, so the test waits for its two rows before
        // tapping.
        waitUntil("the pushed item's related list", () -> related.getAdapter().getItemCount() == 2);
        related.measure(0, 0);
        related.layout(0, 0, 1080, 10000);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the fetched item's page", () -> pager.getAdapter().getCount() > pages);
        settle();
        // Exactly one page is added, so the fetched item is inserted only once.
        assertEquals(pages + 1, pager.getAdapter().getCount());
        assertEquals("İzmir'de kıyı düzenlemesi tamamlandı", text(page(pager, 1), R.id.news_detail_title));
    }

    private Activity_NewsDetail openDetailFromList(int row) {
        return openDetailFromList(row, () -> { });
    }

    /**
     * beforeTap runs after the list is laid out and just before the tap, so it can change stored
     * state the tap handler reads.
     */
    private Activity_NewsDetail openDetailFromList(int row, Runnable beforeTap) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        beforeTap.run();
        // performClick returns true only when the row has a click listener, so a row without one
        // fails here instead of at the missing intent.
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.performClick());
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity_NewsDetail detail = Robolectric.buildActivity(Activity_NewsDetail.class, started).setup().get();
        settle();
        return detail;
    }

    private static View page(ViewPager pager, int position) {
        // instantiateItem returns the fragment for that position; its view is the laid-out page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
