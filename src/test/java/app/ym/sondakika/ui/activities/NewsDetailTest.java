/*
 * Robolectric tests that drive the news reader end to end: a helper opens MainActivity, taps a
 * list row, takes the Intent it asked to start and builds NewsDetailActivity from it, then waits
 * for the pager's current page to finish loading and reads its rows back as plain text. Assertions
 * compare those texts, pager positions, started intents, analytics events collected in
 * FirebaseAnalytics.events and the requests recorded by backend. Every view-reading helper first
 * measures and lays the RecyclerView out at 1080 by 100000 pixels, so every row gets a bound
 * holder; otherwise findViewHolderForAdapterPosition returns null for rows off screen and their
 * texts would be missed. Positions and counts such as row 1 or 29 items hold only for the fixed
 * data the backend serves.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;
import app.ym.sondakika.ui.fragments.NewsDetailFragment;
import app.ym.sondakika.ui.fragments.NewsFragment;

import backend.Recorded;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kodadimobil.network.model.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import events.ContentReturnEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Reading news: the detail pager opened from the list, its cells, swiping, related items and sharing. */
public class NewsDetailTest extends AppTest {

    /**
     * The Robolectric application cast to App; tests read its counter and repository and write its
     * shared preferences through it.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "tr")
    public void tappedListRowShowsItsTitleHeaderBodyAndRelatedItemsAndBackReturnsToTheList() {
        // Row 1 of the main list opens the detail at that item, and the first three texts are
        // title, subtitle and time because collect walks rows top to bottom and each row's
        // children in order.
        NewsDetailActivity detail = openFromList(1);
        List<String> texts = texts(page(detail));
        assertEquals("Merkez Bankası faiz kararını açıkladı", texts.get(0));
        assertEquals("Piyasalar kararı yakından izledi.", texts.get(1));
        assertEquals("14 Aralık 2026 09:00", texts.get(2));
        assertTrue(texts.contains("Merkez Bankası Para Politikası Kurulu, politika faizini sabit tuttu."));
        assertTrue(texts.contains("Kurul toplantısından bir kare"));
        assertTrue(texts.contains("Kararın öne çıkan noktaları"));
        assertTrue(texts.contains("Kurul ocak ayında yeniden toplanacak"));
        // The second related title is checked two entries after the first, so each related row
        // adds one text besides its title.
        int related = texts.indexOf("İlgili haberler");
        assertEquals("Sel bölgesinden ilk görüntüler", texts.get(related + 1));
        assertEquals("Meclis yeni yasama yılına başladı", texts.get(related + 3));

        // Registered on the default bus before tapping back, so the ContentReturnEvent sent when
        // the detail closes is counted.
        ContentReturns returns = new ContentReturns();
        EventBus.getDefault().register(returns);
        // Makes the activity look as if it was opened on top of another one, so back only finishes
        // it and starts nothing, as the last assertion checks.
        shadowOf(detail).setIsTaskRoot(false);
        tap(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
        assertEquals(1, returns.count);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void itemOpenedByIdAloneIsFilledFromGetNewsSharedAndBackFromItStartsTheList() {
        // An item carrying nothing but its id, so the activity must load the rest from the backend
        // before it can show the page.
        News news = new News();
        news.id = 1099;
        Intent intent = new Intent(app, NewsDetailActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(news))).putExtra("index", 0);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        List<String> texts = texts(page(detail));
        assertEquals("Arşivden: Boğaz Köprüsü 50 yaşında", texts.get(0));
        assertEquals("Yalnızca bağlantıyla açılan haber.", texts.get(1));
        assertTrue(texts.contains("Bu haber hiçbir listede yer almaz; newsId veya URL çözümlemesiyle açılır."));
        // Proves the load went to /haberler with newsId=1099 rather than through a list.
        assertEquals("1099", lastNewsIdAsked());
        // the loaded copy replaced the bare one in the pager's list, so sharing has its title and url
        tap(detail.findViewById(R.id.share));
        // Sharing starts a chooser, and the send intent it wraps is read from its EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Arşivden: Boğaz Köprüsü 50 yaşında\n" + backend.url() + "/page/haber/bogaz-koprusu-50-yasinda-1099",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Here the activity stays task root, so back also starts MainActivity, unlike the first
        // test.
        tap(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anItemWithImagesButNoBodyIsBuiltAtOnce() {
        // Takes item 1004 straight from the repository, clears its body and gives it an images
        // list that holds only its main image, so the detail gets an item it can show without
        // waiting for a load.
        News news = app.getRepository().getNews(1004).blockingGet().news.get(0);
        news.body = null;
        news.images = new ArrayList<>(Collections.singletonList(news.image));
        Intent intent = new Intent(app, NewsDetailActivity.class)
                .putExtra("data", new ArrayList<>(Collections.singletonList(news))).putExtra("index", 0);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        List<String> texts = texts(page(detail));
        assertEquals("İstanbul'da yeni trafik düzenlemesi", texts.get(0));
        assertEquals("Düzenleme pazartesi yürürlüğe giriyor.", texts.get(1));
    }

    @Test
    public void swipeShowsTheNextItemCountsAndLogsItAndShareSendsTheShownItem() {
        NewsDetailActivity detail = openFromList(1);
        ViewPager2 pager = detail.findViewById(R.id.viewPager);
        page(detail);
        // The counter and the event list are captured and cleared first, so only what the swipe
        // causes is measured.
        int counter = app.counter;
        FirebaseAnalytics.events.clear();
        // Dragging left moves the pager from item 1 to item 2.
        swipe(pager, -1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(counter + 1, app.counter);
        List<String> logged = new ArrayList<>();
        // Walks a copy of the collected events; each one becomes its name, or name:action_name
        // when that parameter is set, the form the next assertion looks for.
        for (FirebaseAnalytics.Logged e : new ArrayList<>(FirebaseAnalytics.events)) {
            logged.add(e.name + (e.params.containsKey("action_name") ? ":" + e.params.getString("action_name") : ""));
        }
        assertTrue(logged.contains("news_detail:change_news_with_swipe"));
        assertTrue(texts(page(detail)).contains("İstanbul'da yeni trafik düzenlemesi"));

        tap(detail.findViewById(R.id.share));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("İstanbul'da yeni trafik düzenlemesi\n" + backend.url() + "/page/haber/istanbul-trafik-duzenlemesi-1004",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relatedItemInTheListIsJumpedToAndOneOutsideIsAppendedAndFetchedById() {
        NewsDetailActivity detail = openFromList(1);
        ViewPager2 pager = detail.findViewById(R.id.viewPager);
        // This related item is already in the pager's list at position 0, so tapping it only moves
        // there and the count stays 29.
        tap(cell(page(detail), "Sel bölgesinden ilk görüntüler"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(29, pager.getAdapter().getItemCount());
        // Tapping back to the first item returns the pager to position 1.
        tap(cell(page(detail), "Merkez Bankası faiz kararını açıkladı"));
        assertEquals(1, pager.getCurrentItem());

        // This related item is not in the list, so it is appended: the count grows from 29 to 30
        // and the pager moves to the new last index, 29.
        tap(cell(page(detail), "Meclis yeni yasama yılına başladı"));
        assertEquals(30, pager.getAdapter().getItemCount());
        assertEquals(29, pager.getCurrentItem());
        List<String> texts = texts(page(detail));
        // This body text only comes back from the newsId=1005 request, so finding it proves the
        // appended item was loaded by id.
        assertTrue(texts.contains("Bu gövde yalnızca haberler?newsId=1005 çağrısında gelir."));
        assertTrue(texts.contains("Açılış oturumunda konuşmalar yapıldı."));
        assertEquals("1005", lastNewsIdAsked());
    }

    @Test
    public void pinchOnABodyImageZoomsItAndLiftingLetsItGo() {
        ImageView image = (ImageView) cell(page(openFromList(1)), "Kurul toplantısından bir kare").findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        // Two finger pointers with ids 0 and 1 make up the pinch.
        MotionEvent.PointerProperties[] ids = {pointer(0), pointer(1)};
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, coords(100, 100), 0, 0, 1, 1, 0, 0, 0, 0));
        // The second finger lands as pointer index 1, packed into the action by shifting it by
        // ACTION_POINTER_INDEX_SHIFT.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, coords(100, 100, 300, 300), 0, 0, 1, 1, 0, 0, 0, 0));
        // Each move pushes both fingers 15 pixels further apart on each axis: the span goes from
        // 200 to 350 pixels per axis over five moves, a ratio of 1.75, which is why the scale must
        // pass 1.4.
        for (int i = 1; i <= 5; i++) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, ids, coords(100 - 15 * i, 100 - 15 * i, 300 + 15 * i, 300 + 15 * i), 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(image.getScaleX() > 1.4f);
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, coords(25, 25, 375, 375), 0, 0, 1, 1, 0, 0, 0, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 1, ids, coords(25, 25), 0, 0, 1, 1, 0, 0, 0, 0));
        // Letting the main looper run a second gives any delayed reset of the image time to finish
        // before the scale is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, image.getScaleX(), 0.001f);
    }

    @Test
    public void videoPlaysPerTheSettingTheMuteToggleFlipsItFullScreenMovesItAndSwipingAwayPausesIt() {
        // With selected_video_setting at 0 the player starts on its own, as the first assertion
        // shows.
        app.getSharedPreferences("Sondakika.com", 0).edit().putInt("selected_video_setting", 0).commit();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The music stream is muted before the detail opens, so the player starts muted and the
        // button shows sound_off.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        NewsDetailActivity detail = openFromList(0);
        StyledPlayerView video = page(detail).findViewById(R.id.videoPlayer);
        Player player = video.getPlayer();
        assertTrue(player.getPlayWhenReady());
        ImageButton sound = video.findViewById(R.id.exo_sound);
        assertTrue(player.isDeviceMuted());
        assertEquals(R.drawable.sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        tap(sound);
        assertFalse(player.isDeviceMuted());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // The cell that holds the player before full screen, kept to prove the player is moved out
        // and then put back.
        ViewGroup cellView = (ViewGroup) video.getParent();
        tap(video.findViewById(R.id.exo_fullscreen));
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotSame(cellView, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, detail.getRequestedOrientation());
        // Back on the dialog closes it, puts the player back in its cell and returns the screen to
        // portrait.
        full.onBackPressed();
        assertFalse(full.isShowing());
        assertSame(cellView, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());

        ViewPager2 pager = detail.findViewById(R.id.viewPager);
        // Swiping to the next item pauses the video, and swiping back to position 0 makes it play
        // again.
        swipe(pager, -1);
        assertFalse(player.getPlayWhenReady());
        swipe(pager, 1);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(player.getPlayWhenReady());

        // With setting 2 a newly opened detail's player does not start by itself.
        app.getSharedPreferences("Sondakika.com", 0).edit().putInt("selected_video_setting", 2).commit();
        Player second = ((StyledPlayerView) page(openFromList(0)).findViewById(R.id.videoPlayer)).getPlayer();
        assertFalse(second.getPlayWhenReady());
    }

    @Test
    public void aVideoCellRedrawnInAFreshHolderShowsItsPlayerThereAndGoesFullScreenFromIt() {
        RecyclerView cells = page(openFromList(0));
        StyledPlayerView first = cells.findViewById(R.id.videoPlayer);
        int position = cells.findContainingViewHolder(first).getAdapterPosition();
        // Marking the row changed makes RecyclerView rebind it into a fresh holder; the layout in
        // texts and the idle looper let that rebind finish.
        cells.getAdapter().notifyItemChanged(position);
        texts(cells);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        StyledPlayerView shown = cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoPlayer);
        assertNotSame(first, shown);
        // A new view but the same Player, so the player is carried over to the redrawn cell rather
        // than created again.
        assertSame(first.getPlayer(), shown.getPlayer());
        ViewGroup cellView = (ViewGroup) shown.getParent();
        tap(shown.findViewById(R.id.exo_fullscreen));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(cellView, shown.getParent());
    }

    @Test
    public void anEmbedReachesItsWebViewAsHtml() {
        WebView web = page(openFromList(1)).findViewById(R.id.webView);
        assertNotNull("loaded with loadDataWithBaseURL", shadowOf(web).getLastLoadDataWithBaseURL());
        // The embed is loaded as an iframe that points at the backend's /page/embed/1002 page.
        assertEquals("<iframe src=\"" + backend.url() + "/page/embed/1002\" width=\"560\" height=\"315\"></iframe>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void tabletPaneShowsTheFirstItemATappedRowJumpsToItAndAnotherCategoryRefillsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(texts(page(main)).contains("Sel bölgesinden ilk görüntüler"));
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        shadowOf(main).clearNextStartedActivities();
        // On this layout row 3 of the list corresponds to pager item 2, and tapping it changes the
        // pane in place instead of starting an activity.
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(page(main)).contains("İstanbul'da yeni trafik düzenlemesi"));

        ListView drawer = main.findViewById(R.id.listView);
        // Each drawer row is inflated to read its categoryTitle, and the row titled Spor is
        // clicked.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            TextView title = drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.categoryTitle);
            if (title != null && "Spor".equals(title.getText().toString())) {
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        // Once the Spor list has loaded, the pane is refilled and reset to its first item.
        waitUntil("the Spor list", () -> texts(list).contains("Spor haberi 1"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(texts(page(main)).contains("Derbide kazanan çıkmadı"));
    }

    /** Counts the ContentReturnEvents MainActivity waits for. */
    public static final class ContentReturns {
        int count;

        @Subscribe
        public void onEvent(ContentReturnEvent event) {
            count++;
        }
    }

    /**
     * Builds a fresh MainActivity, waits until its list has more than row items, taps that row and
     * builds NewsDetailActivity from the Intent the tap asked to start.
     */
    private NewsDetailActivity openFromList(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        list.measure(0, 0);
        // Laying the list out tall gives the tapped row a holder even when it is far down.
        list.layout(0, 0, 1080, 100000);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        // Robolectric only records the started Intent, so the detail is built from it by hand, and
        // the record is cleared so later checks on main start empty.
        Intent started = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        // Runs the work the new activity posted while it was being set up.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    /** The list of the page the pager shows, once its cells are built, laid out in full. */
    private static RecyclerView page(FragmentActivity activity) {
        NewsFragment[] shown = {null};
        waitUntil("the shown page", () -> {
            ViewPager2 pager = activity.findViewById(R.id.viewPager);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsDetailFragment) {
                    shown[0] = (NewsFragment) f.getChildFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
                }
            }
            return shown[0] != null && shown[0].getView() != null && shown[0].getView().findViewById(R.id.spinner).getVisibility() == View.GONE;
        });
        RecyclerView cells = shown[0].getView().findViewById(R.id.recyclerView);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 100000);
        return cells;
    }

    /** The texts of every row, the list laid out in full first. */
    private static List<String> texts(RecyclerView cells) {
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 100000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = cells.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                collect(holder.itemView, out);
            }
        }
        return out;
    }

    /**
     * Depth first, so texts keep the order they have on screen; only TextViews with non-empty text
     * are kept, and a TextView's children are never searched.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Drags the pager a page width to the left (-1) or right (+1), as a finger does. */
    private static void swipe(ViewPager2 pager, int direction) {
        assertTrue(pager.beginFakeDrag());
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(direction * pager.getWidth() / 10f);
            ShadowLooper.idleMainLooper();
        }
        pager.endFakeDrag();
        settle();
    }

    /** The laid-out row that shows the given text. */
    private static View cell(RecyclerView cells, String text) {
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = cells.findViewHolderForAdapterPosition(i);
            List<String> found = new ArrayList<>();
            if (holder != null) {
                collect(holder.itemView, found);
            }
            if (found.contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Walks every recorded request and keeps the newsId of the last /haberler call that had one,
     * so a later load replaces an earlier one; returns null when none had it.
     */
    private String lastNewsIdAsked() {
        String id = null;
        for (Recorded r : backend.requests) {
            if (r.path.endsWith("/haberler") && r.param("newsId") != null) {
                id = r.param("newsId");
            }
        }
        return id;
    }

    /**
     * Marks the pointer as a finger so the view handles it as a touch.
     */
    private static MotionEvent.PointerProperties pointer(int id) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.id = id;
        p.toolType = MotionEvent.TOOL_TYPE_FINGER;
        return p;
    }

    /**
     * Reads the values as x,y pairs, so an odd last value is dropped because the length is halved
     * and rounded down; pressure and size are set to 1 for every point.
     */
    private static MotionEvent.PointerCoords[] coords(float... xy) {
        MotionEvent.PointerCoords[] out = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = new MotionEvent.PointerCoords();
            out[i].x = xy[2 * i];
            out[i].y = xy[2 * i + 1];
            out[i].pressure = 1;
            out[i].size = 1;
        }
        return out;
    }
}
