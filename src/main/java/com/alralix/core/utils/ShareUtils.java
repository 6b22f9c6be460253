/*
 * Shares an article's text and URL, joined as "text - url", through Android intents: a system
 * chooser, the Facebook app with a web sharer fallback, a tweet web intent, or the WhatsApp app
 * with a toast if it is missing. Each method builds its own intent and starts it right away from
 * the given context, so nothing is shared between calls.
 */
package com.alralix.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.alralix.core.R;

public class ShareUtils {

    private static final String INTENT_TYPE = "text/plain";


    public static void genericShare(Context context, String shareText, String articleUrl) {

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The flag is set on the inner send intent; the intent actually started is the chooser
        // that wraps it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType(INTENT_TYPE);

        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s - %s", shareText, articleUrl));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.util_share))) ;

    }

    public static void shareOnFacebook(Context context, String shareText, String articleUrl) {

        Intent intent = new Intent();
        String shareWhat = String.format("%s - %s", shareText, articleUrl);
        // Any exception, such as ActivityNotFoundException when the Facebook app is not installed,
        // drops to the web sharer fallback.
        try {
            intent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
            intent.setType(INTENT_TYPE);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareWhat);
            context.startActivity(intent);
        } catch (Exception e) {
            // The shared text goes into the query string exactly as formatted, with no encoding
            // step here.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + shareWhat;
            intent.setAction(Intent.ACTION_SEND);
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            context.startActivity(intent2);
        }

    }

    public static void shareOnTwitter(Context context, String shareText, String articleUrl) {

        // No exception is caught here, so if no activity can view the URL, the failure reaches the
        // caller.
        String tweetUrl = "https://twitter.com/intent/tweet?text=" + String.format("%s - %s", shareText, articleUrl);
        Uri uri = Uri.parse(tweetUrl);
        Intent shareIntent = new Intent(Intent.ACTION_VIEW, uri);

        context.startActivity(shareIntent);
    }

    public static void shareOnWhatsapp(Context context, String shareText, String articleUrl) {

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType(INTENT_TYPE);
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s - %s", shareText, articleUrl));

        // Only ActivityNotFoundException is caught, which covers WhatsApp not being installed; the
        // toast then explains why nothing opened.
        try {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getString(R.string.util_whatsapp_not_found), Toast.LENGTH_LONG).show();
        }

    }

}
