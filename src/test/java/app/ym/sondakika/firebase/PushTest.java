/*
 * Checks both push routes, the Firebase service FBMS and the Huawei service HMS. A message becomes
 * a notification only while the process reports as backgrounded and the message carries an id.
 * Tapping the notification goes through RouterActivity to NewsDetailActivity, and new tokens are
 * stored under "token". inBackground sets the foreground or background state by replacing the
 * process list ActivityManager reports, and firebaseMessage and huaweiMessage build the incoming
 * messages.
 */
package app.ym.sondakika.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;
import app.ym.sondakika.huawei.HMS;
import app.ym.sondakika.ui.activities.NewsDetailActivity;
import app.ym.sondakika.ui.activities.RouterActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.huawei.hms.aaid.HmsInstanceId;
import com.kodadimobil.network.model.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.PreferenceHelper;

/** Push: a message while the app is in the background becomes a notification that opens the news. */
public class PushTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shared notification manager, whose shadow lists what the services posted.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aBackgroundFirebasePushPostsANotificationThatOpensTheNews() {
        // Set before the message arrives; the foreground test shows the same message then posts
        // nothing.
        inBackground(true);
        Robolectric.buildService(FBMS.class).create().get().onMessageReceived(firebaseMessage("1002", "Merkez Bankası faiz kararını açıkladı"));

        Notification posted = onlyNotification();
        assertEquals("Merkez Bankası faiz kararını açıkladı", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification must use the channel id from resources.
        assertEquals(app.getString(R.string.push_channel_id), posted.getChannelId());
        NotificationChannel channel = notifications.getNotificationChannel(posted.getChannelId());
        // The channel sound must be the raw resource, addressed by its package and resource id.
        assertEquals("android.resource://app.ym.sondakika/" + R.raw.push_sound, channel.getSound().toString());
        // The single saved intent must open RouterActivity, which then picks the screen.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(RouterActivity.class.getName(), tapped.getComponent().getClassName());

        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, tapped).setup().get();
        Intent detail = shadowOf(router).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<News> data = (ArrayList<News>) detail.getSerializableExtra("data");
        // The string id "1002" from the message arrives as the numeric id of the first News in the
        // "data" list.
        assertEquals(1002, data.get(0).id);
    }

    @Test
    public void aForegroundPushOrOneWithoutIdPostsNothing() {
        // Covers four cases that must post nothing: foreground with an id on both services, and
        // background without an id on both services.
        inBackground(false);
        Robolectric.buildService(FBMS.class).create().get().onMessageReceived(firebaseMessage("1002", "Başlık"));
        Robolectric.buildService(HMS.class).create().get().onMessageReceived(huaweiMessage("1002", "Başlık"));
        inBackground(true);
        Robolectric.buildService(FBMS.class).create().get().onMessageReceived(firebaseMessage(null, "Başlık"));
        Robolectric.buildService(HMS.class).create().get().onMessageReceived(huaweiMessage(null, "Başlık"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aBackgroundHuaweiPushShowsItsAlertAndOpensTheRouterWithTheId() {
        inBackground(true);
        Robolectric.buildService(HMS.class).create().get().onMessageReceived(huaweiMessage("1004", "Deprem uyarısı"));
        Notification posted = onlyNotification();
        assertEquals("Deprem uyarısı", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(RouterActivity.class.getName(), tapped.getComponent().getClassName());
        // The Huawei string id "1004" is passed to the router as an int extra. Its default of 0
        // would fail the assert if the extra were missing.
        assertEquals(1004, tapped.getIntExtra("id", 0));
    }

    @Test
    public void aNewTokenIsStored() {
        Robolectric.buildService(FBMS.class).create().get().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", PreferenceHelper.getString(app, "token"));
        // Push Kit calls onNewToken with the token it issues; the refresher asks for that same token.
        String issued = HmsInstanceId.getInstance(app).getToken(app.getPackageName(), "HCM");
        Robolectric.buildService(HMS.class).create().get().onNewToken(issued);
        // Lets any work queued by onNewToken run before the stored token is read.
        settle();
        assertEquals(issued, PreferenceHelper.getString(app, "token"));
    }

    private Notification onlyNotification() {
        // Fails on zero or on duplicate notifications before the first one is returned.
        assertEquals(1, shadowOf(notifications).size());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    private void inBackground(boolean background) {
        // A single process entry with this pid: IMPORTANCE_CACHED counts as background and
        // IMPORTANCE_FOREGROUND as foreground. setProcesses replaces the list, so each call
        // overrides the one before.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The bundle FCM hands the service: data keys plus the notification part (gcm.n.*). */
    private static RemoteMessage firebaseMessage(String id, String title) {
        // Built as a Bundle because this RemoteMessage constructor reads its fields from one.
        Bundle bundle = new Bundle();
        bundle.putString("from", "100000000000");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("image", "");
        // A null id leaves the key out entirely, which is the case the services must skip.
        if (id != null) {
            bundle.putString("id", id);
        }
        return new RemoteMessage(bundle);
    }

    private static com.huawei.hms.push.RemoteMessage huaweiMessage(String id, String alert) {
        Map<String, String> data = new HashMap<>();
        data.put("alert", alert);
        // As with Firebase, a null id means no "id" key in the data map.
        if (id != null) {
            data.put("id", id);
        }
        return new com.huawei.hms.push.RemoteMessage(data);
    }
}
