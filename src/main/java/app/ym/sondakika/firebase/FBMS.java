/*
 * Turns an incoming Firebase data message into a system notification that opens RouterActivity
 * with the message's numeric id, and records refreshed push tokens. onMessageReceived drops the
 * message when this process is in the foreground or the data has no "id". Otherwise it builds a
 * one-shot PendingIntent, makes sure the notification channel exists on Android O and above, and
 * posts a notification whose text is the message's notification title. onNewToken hands the new
 * token to FirebaseTokenRefresher and stores it in preferences under "token".
 */
package app.ym.sondakika.firebase;

import com.google.firebase.messaging.RemoteMessage;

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

import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.core.app.NotificationCompat;

import firebasetoken.FirebaseTokenRefresher;


import timber.log.Timber;


public class FBMS extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // getMyMemoryState fills the given info with this process's importance; only
        // IMPORTANCE_FOREGROUND stops here, so a message arriving while the app is on screen
        // produces no notification at all.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // app is foreground
            Timber.d("TAGx app is foreground");
            return;
        }

        Timber.d("TAGx From: %s" + remoteMessage.getFrom());

        // A message with an empty data map, or without an "id" key, is ignored.
        if (remoteMessage.getData().size() > 0) {
            String id = remoteMessage.getData().get("id");
            if (id == null) return;

            Timber.d("TAGx Message data payload: %s" + remoteMessage.getData());
            String titlePush = remoteMessage.getNotification().getTitle();
            String image = remoteMessage.getData().get("image");

            // notification sound resource
            Uri mPushSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + getPackageName() + "/" + R.raw.push_sound);
            Intent intent = new Intent(this, RouterActivity.class);
            // The id must be a decimal integer string; Integer.valueOf throws
            // NumberFormatException otherwise.
            intent.putExtra("id", Integer.valueOf(id));
            // The same value is both the PendingIntent request code and the notification id, so
            // each message gets its own entry and its own PendingIntent instead of replacing the
            // last one; the cast keeps only the low 32 bits and may be negative.
            int notificationId = (int) System.currentTimeMillis();
            String notificationChannel = getString(R.string.push_channel_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;

            // From Android 12 (S) every PendingIntent must declare its mutability, so FLAG_MUTABLE
            // is added only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            else
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Channels exist only from Android O; creating an existing channel id again leaves its
            // sound and importance unchanged.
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
            mBuilder.setContentText(titlePush);
            mBuilder.setSmallIcon(R.drawable.ic_stat_name);
            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            // Below Android O the builder's sound and priority apply; from O on, the channel
            // settings govern.
            mBuilder.setSound(mPushSound);
            mBuilder.setContentIntent(pendingIntent);

            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    @Override
    public final void onNewToken(String token) {
        Timber.d("TAGx Refreshed token: " + token);
        FirebaseTokenRefresher.refresh(this);
        prefs.PreferenceHelper.putString(this, "token", token);
    }
}
