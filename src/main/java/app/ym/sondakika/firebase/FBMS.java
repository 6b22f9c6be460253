package app.ym.sondakika.firebase;

import messaging.NotificationBundle;
import messaging.PushMessage;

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

import notifications.NotificationBuilder;

import firebasetoken.FirebaseTokenRefresher;

import strings.StringHelper;

import logging.Logger;

import collections.SimpleMap;

/**
 * Firebase push receiver. It posts a system notification only while the app is not in the
 * foreground.
 */
public class FBMS extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // While the process is foreground the message is dropped, not queued, so nothing is ever
        // shown for it.
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // app is foreground
            Logger.tree.debug("TAGx app is foreground");
            return;
        }

        Logger.tree.debug("TAGx From: %s" + remoteMessage.bundle.getString("from"));

        // Messages without a data payload or without an "id" are ignored. The id must parse as an
        // int, or Integer.valueOf throws NumberFormatException.
        if (((SimpleMap) remoteMessage.getData()).size > 0) {
            String id = (String) ((SimpleMap) remoteMessage.getData()).getOrDefault("id", null);
            if (id == null) return;

            Logger.tree.debug("TAGx Message data payload: %s" + remoteMessage.getData());
            // Builds the notification part from the raw bundle when it was not parsed yet, because
            // its title becomes the notification text.
            if (remoteMessage.notification == null && NotificationBundle.hasNotification(remoteMessage.bundle)) {
                remoteMessage.notification = new PushMessage.NotificationContent(new NotificationBundle(remoteMessage.bundle));
            }
            String titlePush = remoteMessage.notification.title;
            String image = (String) ((SimpleMap) remoteMessage.getData()).getOrDefault("image", null);

            // notification sound resource
            Uri mPushSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + getPackageName() + "/2131951620");
            Intent intent = new Intent(this, RouterActivity.class);
            intent.putExtra("id", Integer.valueOf(id));
            // Millisecond clock truncated to int. It is both the notification id and the
            // PendingIntent request code, so each push gets its own entry instead of replacing the
            // previous one.
            int notificationId = (int) System.currentTimeMillis();
            String notificationChannel = getString(R.string.push_channel_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;

            // From API 31 a PendingIntent must declare its mutability, or getActivity throws.
            // FLAG_ONE_SHOT lets the intent fire only once.
            if (Build.VERSION.SDK_INT >= 31)
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            else
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Channels exist from API 26. Re-creating an existing channel id keeps the user's
            // settings, so later changes to importance or sound here do not reach installed apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.push_channel_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(notificationChannel, name, importance);
                mChannel.setShowBadge(false);
                mChannel.setSound(mPushSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(mChannel);
            }

            NotificationBuilder mBuilder = new NotificationBuilder(getApplicationContext(), notificationChannel);
            mBuilder.contentTitle = NotificationBuilder.limitText(getString(R.string.app_name));
            mBuilder.contentText = NotificationBuilder.limitText(titlePush);
            mBuilder.notification.icon = R.drawable.ic_stat_name;
            mBuilder.setAutoCancel(true);
            mBuilder.priority = 1;
            mBuilder.defaults = 1;
            mBuilder.setSound(mPushSound);
            mBuilder.contentIntent = pendingIntent;

            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

    /**
     * Token rotation: re-register with the server and store the newest token under "token".
     */
    @Override
    public final void onNewToken(String token) {
        Logger.tree.debug(StringHelper.concat("TAGx Refreshed token: %s", token));
        FirebaseTokenRefresher.refresh(this);
        helpers.PrefsHelper.saveString(this, "token", token);
    }
}
