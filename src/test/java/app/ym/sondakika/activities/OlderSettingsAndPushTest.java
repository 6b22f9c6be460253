/*
 * Drives the older app generation through Robolectric: the settings screen and its
 * notification-settings child, pushes handled by SonDakikaGcmListenerService, token registration,
 * and screens opened directly. Each test builds the next activity from the intent the previous one
 * started, so the flow follows the real hand-off between screens. Side effects are read from the
 * shared backend object inherited from AppTest. Its notificationPrefs map is emptied by
 * waitForPrefs after every read, so each read sees only the newest save. Results that arrive later
 * are awaited with waitUntil and settle instead of being asserted at once.
 */
package app.ym.sondakika.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;
import app.ym.sondakika.utils.gcm.SonDakikaGcmListenerService;
import app.ym.sondakika.utils.gcm.SonDakikaRegistrationIntentService;

import backend.BackendStub;

import com.alralix.core.activities.Activity_YMFullScreenImage;
import com.alralix.core.activities.Activity_YMWebView;
import com.alralix.core.utils.gcm.YMInstanceIDListenerService;
import com.alralix.core.utils.managers.SharedPreferencesManager;
import com.alralix.core.widgets.YMNetworkImageView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The older generation's settings, notification settings, push, token registration and orphan screens. */
public class OlderSettingsAndPushTest extends AppTest {

    /**
     * Application context used by every test to reach shared preferences and the notification,
     * activity and service state Robolectric keeps.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void switchingNotificationsAndReturningSavesThemWithTheStoredToken() {
        // Emptied first so that waitForPrefs, which waits for exactly one entry, sees only this
        // test's save.
        backend.notificationPrefs.clear();
        // The token is stored before any screen is built, and the saved preference must carry this
        // same "tok-1" value back to the backend.
        SharedPreferencesManager.getInstance(app).saveStringValue("PREF_USER_GCM_TOKEN", "tok-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem returns true only when the menu item was handled; the settings screen is
        // then built from the intent the main screen started.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_settings));
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.settings_notification).performClick();
        // The notification screen must be started for a result, and 7004 is the request code the
        // settings screen has to use.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(7004, started.requestCode);

        Activity_NotificationSettings notifications = Robolectric.buildActivity(Activity_NotificationSettings.class,
                started.intent).setup().get();
        // From the default state (only "important", as the registration test shows), turning this
        // switch off leaves no type selected, so the backend receives "none".
        notifications.findViewById(R.id.notification_important_news).performClick();
        // The two activities are built separately, so the notification screen's result code and
        // intent are handed to settings by hand; that result is what triggers the save.
        returnResult(settings, started, notifications);
        BackendStub.NotificationPref saved = waitForPrefs();
        assertEquals("none", saved.prefs);
        assertEquals("tok-1", saved.token);
        waitUntil("the saved toast", () -> "Ayarlarınız kaydedildi.".equals(ShadowToast.getTextOfLatestToast()));

        // The same notification screen is reused. Turning sports and economics on and returning
        // again sends a second save, which waitForPrefs can see because its first call emptied the
        // map.
        notifications.findViewById(R.id.notification_sports).performClick();
        notifications.findViewById(R.id.notification_economics).performClick();
        returnResult(settings, started, notifications);
        // the types come from a HashSet, so their order is not fixed
        assertEquals(new HashSet<>(Arrays.asList("economics", "sports")),
                new HashSet<>(Arrays.asList(waitForPrefs().prefs.split(";"))));
    }

    @Test
    public void settingsRowsOpenTheirLinksMailAndStore() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        settings.findViewById(R.id.settings_rate_app).performClick();
        // The rate row must open the store page for this exact package id.
        assertEquals("market://details?id=app.ym.sondakika", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.settings_sondakika_web).performClick();
        assertEquals(settings.getString(R.string.sondakika_web_url), shadowOf(settings).getNextStartedActivity().getDataString());
        // The version row's inner settings_text view holds the label and version together, so this
        // literal must change whenever the version name does.
        assertEquals("Sürüm 3.0.1", ((TextView) settings.findViewById(R.id.settings_version).findViewById(R.id.settings_text)).getText().toString());
    }

    @Test
    public void aPushPostsANotificationThatOpensTheOlderMainScreenAndThenTheItem() throws Exception {
        // setupService creates the service, and onMessageReceived is called directly with the data
        // keys the service reads: alert as the text, imageUrl, and custom as news id 2003.
        SonDakikaGcmListenerService service = Robolectric.setupService(SonDakikaGcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("alert", "İzmir kıyı düzenlemesi")
                .addData("imageUrl", backend.url() + "/img/push.png").addData("custom", "2003").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for one message.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("İzmir kıyı düzenlemesi", shadowOf(notification).getContentText().toString());
        // what Android 8+ and 12+ require of a notification and its PendingIntent at targetSdk 34
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // A PendingIntent can hold several intents; the last one is the activity that ends up on
        // top when the notification is tapped.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        Intent open = intents[intents.length - 1];
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // MainActivity started with that intent forwards to the detail screen only later, so the
        // test waits with peek, which leaves the intent in place for the get below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitUntil("the detail to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity_NewsDetail detail = Robolectric.buildActivity(Activity_NewsDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The title appears only after item 2003 has been fetched, and findViewById on the pager
        // searches every page it has created.
        waitUntil("the item's title", () -> {
            TextView title = pager.findViewById(R.id.news_detail_title);
            return title != null && title.getText().toString().equals("İzmir'de kıyı düzenlemesi tamamlandı");
        });
        // The pushed item must be the first page.
        assertEquals(0, pager.getCurrentItem());
        // the share button (EXTERNAL) sends the fetched item, not the id-only one the push opened
        View menu = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.news_menu);
        ((LinearLayout) menu).getChildAt(1).performClick();
        // Sharing goes through a chooser, whose EXTRA_INTENT carries the text actually sent.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The shared text is title + " - " + page URL, for example "İzmir'de kıyı düzenlemesi
        // tamamlandı - <backend>/page/haber/izmir-kiyi-duzenlemesi-2003". A title taken from the
        // id-only item would not match.
        assertEquals("İzmir'de kıyı düzenlemesi tamamlandı - " + backend.url() + "/page/haber/izmir-kiyi-duzenlemesi-2003",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRelatedItemOpenedFromAPushedItemIsInsertedOnceAndARecreatedDetailKeepsItsPages() {
        // Builds the same extra the notification intents carry (it is read back in the next test),
        // so the push service is skipped here.
        Intent open = new Intent(app, MainActivity.class).putExtra("YM_NOTIFICATION_BUNDLE_EXTRA", 2001);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitUntil("the detail to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<Activity_NewsDetail> controller = Robolectric.buildActivity(Activity_NewsDetail.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity_NewsDetail detail = controller.get();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The page count before the related tap; the test later expects exactly one more page.
        int pages = pager.getAdapter().getCount();
        RecyclerView related = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView()
                .findViewById(R.id.news_related_view).findViewById(R.id.news_others_list);
        // The pushed item 2001 must show two related items before one is tapped.
        waitUntil("the pushed item's related list", () -> related.getAdapter().getItemCount() == 2);
        // The RecyclerView has no window in this test, so it is measured and laid out by hand. The
        // 10000-pixel height is enough for holders to exist for findViewHolderForAdapterPosition.
        related.measure(0, 0);
        related.layout(0, 0, 1080, 10000);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a related item fetches it and inserts it as a new page.
        waitUntil("the fetched item's page", () -> pager.getAdapter().getCount() > pages);
        // settle lets any further work finish, so a second insertion of the same item would push
        // the count past pages + 1.
        settle();
        assertEquals(pages + 1, pager.getAdapter().getCount());
        // The new page goes in right after the current one, at index 1, and becomes the shown
        // page.
        assertEquals(1, pager.getCurrentItem());
        TextView title = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.news_detail_title);
        assertEquals("İzmir'de kıyı düzenlemesi tamamlandı", title.getText().toString());
        // a rotation builds the pages again from the same cache, the pushed item's page included
        controller.recreate();
        // Read from controller.get(), the instance recreate built, not from the destroyed one.
        assertEquals(pages + 1, ((ViewPager) controller.get().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aPushWithoutANewsIdIsSkippedAndEachNotificationOpensItsOwnItem() {
        SonDakikaGcmListenerService service = Robolectric.setupService(SonDakikaGcmListenerService.class);
        // "canli" is not a numeric id, so that message must be skipped. Only 2003 and 2001 become
        // notifications.
        for (String id : new String[] {"canli", "2003", "2001"}) {
            service.onMessageReceived(new RemoteMessage.Builder("sender").addData("alert", id).addData("custom", id).build());
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<Integer> opened = new HashSet<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // A later notification must not cancel an earlier one's PendingIntent.
            assertFalse(shadowOf(notification.contentIntent).isCanceled());
            Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
            // The default 0 would land in the set if the extra were missing. If two notifications
            // shared one intent, the set would hold a single id and the assert would fail.
            opened.add(intents[intents.length - 1].getIntExtra("YM_NOTIFICATION_BUNDLE_EXTRA", 0));
        }
        assertEquals(new HashSet<>(Arrays.asList(2003, 2001)), opened);
    }

    @Test
    public void noPushIsShownWhenEveryNotificationTypeIsOff() {
        // With only this flag set to false, a message for item 2003 must post nothing.
        SharedPreferencesManager.getInstance(app).saveBooleanValue("PREF_USER_PREFFERRED_NOTIFS_0", false);
        SonDakikaGcmListenerService service = Robolectric.setupService(SonDakikaGcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("alert", "x").addData("custom", "2003").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void theRegistrationServicesTokenReachesNotificationPrefs() {
        backend.notificationPrefs.clear();
        // The main screen is built first, as on a real start, before the token refresh.
        Robolectric.buildActivity(MainActivity.class).setup();
        // checkPlayServices starts this service only where Google Play services are installed (not on this host);
        // a refreshed token starts it too
        Robolectric.setupService(YMInstanceIDListenerService.class).onTokenRefresh();
        // The last started service is the one onTokenRefresh started, and it must be the
        // registration service.
        List<Intent> services = shadowOf((Application) app).getAllStartedServices();
        Intent started = services.get(services.size() - 1);
        assertEquals(SonDakikaRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the registration service is created and
        // given its start command by hand, with flags 0 and startId 1.
        Robolectric.buildService(SonDakikaRegistrationIntentService.class, started).create().startCommand(0, 1);
        BackendStub.NotificationPref saved = waitForPrefs();
        // The token the service stored in preferences must be the one it sent with the prefs.
        String token = SharedPreferencesManager.getInstance(app).getStringValue("PREF_USER_GCM_TOKEN");
        assertNotNull(token);
        assertEquals(token, saved.token);
        // With no choice made, the saved prefs are just "important".
        assertEquals("important", saved.prefs);
    }

    @Test
    public void activityNewsListsTheFirstCategoryAndSendsItsStoredAhsScreensOnTheNextStart() {
        // The controller is kept so this first instance can be destroyed and its stored report
        // checked.
        ActivityController<Activity_News> first = Robolectric.buildActivity(Activity_News.class).setup();
        RecyclerView list = first.get().findViewById(R.id.recyclerView);
        waitUntil("the first category", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is laid out by hand so the holder at position 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        assertEquals("Deprem bölgesinde son durum",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_title)).getText().toString());
        // Destroying the activity must leave its screen record in YM_AHS_PREF under YM_Ahs_Key.
        first.pause().stop().destroy();
        assertTrue(app.getSharedPreferences("YM_AHS_PREF", 0).contains("YM_Ahs_Key"));

        // The report count before the second start, so the new report sits at index reports.
        int reports = backend.ahsReports.size();
        Robolectric.buildActivity(Activity_News.class).setup();
        waitUntil("the stored AHS report", () -> backend.ahsReports.size() > reports);
        // The first stored screen has url "manset", and its seen list includes the opened item's
        // page path.
        JsonObject screen = backend.ahsReports.get(reports).getAsJsonArray("screens").get(0).getAsJsonObject();
        assertEquals("manset", screen.get("url").getAsString());
        assertTrue(screen.get("seen").toString().contains("/page/haber/deprem-bolgesinde-son-durum-2001"));
        // Once sent, the stored record is removed, so the next start does not send it again.
        waitUntil("the sent report to be cleared", () -> !app.getSharedPreferences("YM_AHS_PREF", 0).contains("YM_Ahs_Key"));
    }

    @Test
    public void activityNewsStopsItsSpinnerWhenTheFirstPageIsEmpty() {
        // Makes the backend return an empty first page. The finally block restores the flag
        // because the backend object is shared by every test.
        backend.legacyNewsEmpty = true;
        try {
            // Only requests made after this point are searched, so earlier tests' /haberler calls
            // do not count.
            int calls = backend.requests.size();
            Activity_News news = Robolectric.buildActivity(Activity_News.class).setup().get();
            SwipeRefreshLayout swipe = news.findViewById(R.id.swipe_view);
            waitUntil("the empty first page", () -> backend.requests.stream().skip(calls).anyMatch(r -> r.path.endsWith("/haberler")));
            // Lets the empty response be handled before the spinner state is checked.
            settle();
            assertFalse(swipe.isRefreshing());
        } finally {
            backend.legacyNewsEmpty = false;
        }
    }

    @Test
    public void webViewAndFullScreenImageStartByExplicitIntent() {

        // Both screens get everything they need from explicit intent extras: the title and URL
        // here, and the image URL below.
        String url = backend.url() + "/page/canli";
        Activity_YMWebView web = Robolectric.buildActivity(Activity_YMWebView.class, new Intent(app, Activity_YMWebView.class)
                .putExtra("YM_WEB_ACTIVITY_TITLE", "Canlı").putExtra("YM_WEB_ACTIVITY_URL", url)).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Canlı", web.getSupportActionBar().getTitle().toString());

        Activity_YMFullScreenImage image = Robolectric.buildActivity(Activity_YMFullScreenImage.class,
                new Intent(app, Activity_YMFullScreenImage.class).putExtra("YM_IMAGE_URL", backend.url() + "/img/full.png")).setup().get();
        YMNetworkImageView view = image.findViewById(R.id.network_image_view);
        // The image URL must reach the view's controller; the check relies on "uri=" appearing in
        // that controller's toString.
        assertTrue(view.getController().toString().contains("uri=" + backend.url() + "/img/full.png"));
    }

    /**
     * Reads the result code and result intent the notification screen set, and delivers them to
     * settings against the original request. It can be called again with the same started record.
     */
    private static void returnResult(Activity_Settings settings, ShadowActivity.IntentForResult started, Activity notifications) {
        shadowOf(settings).receiveResult(started.intent, shadowOf(notifications).getResultCode(), shadowOf(notifications).getResultIntent());
    }

    /** The one notificationPrefs entry stored since the last call (the stand-in serves every test). */
    private BackendStub.NotificationPref waitForPrefs() {
        // Waits for exactly one entry; a second save before this read would make the size 2 and
        // the wait would never finish.
        waitUntil("notificationPrefs", () -> backend.notificationPrefs.size() == 1);
        BackendStub.NotificationPref saved = backend.notificationPrefs.values().iterator().next();
        // Emptied after reading so the next call waits for a fresh save.
        backend.notificationPrefs.clear();
        return saved;
    }
}
