/*
 * Turns incoming Firebase messages into notifications that open a news item when tapped.
 * onMessageReceived logs the message and goes on only when at least one notification type is
 * enabled. It then reads the title, image URL and numeric news ID from the data payload. It
 * downloads the image with getBitmapFromUrl and passes everything to sendNotification, which
 * builds a back-stacked PendingIntent to the subclass's getParentClass activity and posts the
 * notification. The notificationId counter is instance state shared by every message this service
 * object handles.
 */
package com.alralix.core.utils.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alralix.core.R;
import com.alralix.core.utils.enums.YMNotificationSettingType;
import com.alralix.core.utils.managers.NotificationSettingsManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

public abstract class YMGcmListenerService extends FirebaseMessagingService {

    private static final String TAG = YMGcmListenerService.class.getName();
    /**
     * Incremented after each post, so successive notifications get distinct IDs and do not replace
     * one another. It starts again at 0 whenever a new service object is created.
     */
    private int notificationId = 0;

    /**
     * Subclasses return the activity that a tapped notification opens; it also anchors the parent
     * back stack.
     */
    public abstract Class<?> getParentClass();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        NotificationSettingsManager notificationSettingsManager = new NotificationSettingsManager(this);
        Set<YMNotificationSettingType> notifies = notificationSettingsManager.getSavedNotifications();
        // Any enabled type is enough, since the message's own type is not compared. An empty set
        // suppresses every notification.
        if(notifies != null && notifies.size() != 0) {
            // A missing key gives null, and a null title is passed on as null content text.
            String newsTitle = remoteMessage.getData().get("alert");
            String imageUrl = remoteMessage.getData().get("imageUrl");
            // A "custom" that is missing or not a number names no news, so no notification is shown.
            int newsID;
            try {
                newsID = Integer.parseInt(remoteMessage.getData().get("custom"));
            } catch (NumberFormatException e) {
                return;
            }
            // The download runs inline before posting, so a slow image host delays the
            // notification; a failed download yields null.
            Bitmap bitmap = getBitmapFromUrl(imageUrl);
            sendNotification(newsID, newsTitle, bitmap);
        }
    }

    private void sendNotification(int newsID, String newsTitle, Bitmap bitmap) {

        // With no downloaded image, the app icon resource is used as the large icon.
        Bitmap largeIcon = (bitmap == null ? BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_app_24dp) : bitmap);

        Intent intent = new Intent(this, getParentClass());
        intent.putExtra("YM_NOTIFICATION_BUNDLE_EXTRA", newsID);

        // Create PendingIntent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parent activities declared for getParentClass, so Back from the opened screen
        // leads up that chain.
        stackBuilder.addParentStack(getParentClass());
        stackBuilder.addNextIntent(intent);
        // One request code per news, so an earlier notification keeps its own PendingIntent.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(newsID, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // from API 26 a notification needs a channel (targetSdk 34); the app's push channel
        String channelId = getString(R.string.push_channel_id);
        // Creating a channel whose ID already exists leaves that single channel in place, so this
        // runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(
                    channelId, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The light blinks red, 1000 ms on and 5000 ms off; setAutoCancel removes the notification
        // once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.ic_app_circle_24dp)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(newsTitle)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setLights(Color.RED, 1000, 5000)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis());

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posts under the current counter value before incrementing it: the first message uses ID
        // 0, the second ID 1, and so on.
        notificationManager.notify(notificationId, notificationBuilder.build());
        notificationId += 1;
    }

    /**
     * Returns null instead of throwing. A null or malformed URL and any network failure land in
     * the catch block, and an undecodable stream makes decodeStream return null.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        Bitmap bitmap = null;

        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
