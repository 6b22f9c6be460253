/*
 * Turns an incoming Huawei push data message into a system notification that opens RouterActivity
 * with the message's numeric id, and records refreshed push tokens. onMessageReceived returns
 * early when this process is in the foreground, when the data map is null or when it has no "id".
 * Otherwise it builds a one-shot PendingIntent, ensures the channel exists on Android O and above,
 * and posts a notification whose text is the "alert" value. onNewToken passes the token to
 * HuaweiTokenRefresher and stores it in preferences under "token".
 */
package app.ym.sondakika.huawei;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.activities.RouterActivity;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import androidx.core.app.NotificationCompat;


import huaweitoken.HuaweiTokenRefresher;

import java.util.Map;

import prefs.PreferenceHelper;

import timber.log.Timber;

public class HMS extends HmsMessageService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.i("TAGx onMessageReceived is called");

        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in this process's importance; when it is IMPORTANCE_FOREGROUND
        // the message produces no notification.
        ActivityManager.getMyMemoryState(appProcessInfo);
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // app is foreground
            Timber.d("TAGx app is foreground");
            return;
        }

        Map<String, String> data = remoteMessage.getDataOfMap();

        if (data != null) {
            String id = data.get("id");
            if (id == null) return;

            Timber.d("TAGx Message data payload: %s" + remoteMessage.getData());

            // A missing "alert" key leaves the notification text null, while the title is still
            // the app name.
            String alert = data.get("alert");
            String image = data.get("imageUrl");

            // notification sound resource
            Uri mPushSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + getPackageName() + "/" + R.raw.push_sound);
            Intent intent = new Intent(this, RouterActivity.class);
            // Integer.valueOf throws NumberFormatException unless the id is a decimal integer
            // string.
            intent.putExtra("id", Integer.valueOf(id));
            // Used as both request code and notification id, so each push keeps a separate
            // PendingIntent and notification; the int cast keeps the low 32 bits of the time.
            int notificationId = (int) System.currentTimeMillis();
            String notificationChannel = getString(R.string.push_channel_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;

            // FLAG_MUTABLE is added only on Android 12 and above, where a mutability flag is
            // mandatory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            else
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // An existing channel with this id keeps its original sound and importance when it is
            // created again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.push_channel_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(notificationChannel, name, importance);
                mChannel.setShowBadge(false);
                mChannel.setSound(mPushSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), notificationChannel);
            mBuilder.setContentTitle(getString(R.string.app_name));
            mBuilder.setContentText(alert);
            mBuilder.setSmallIcon(R.drawable.ic_stat_name);
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            mBuilder.setSound(mPushSound);
            mBuilder.setContentIntent(pendingIntent);

            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        Timber.d("TAGx Refreshed token: " + token);
        HuaweiTokenRefresher.refresh(this);
        PreferenceHelper.putString(this, "token", token);
    }
}
