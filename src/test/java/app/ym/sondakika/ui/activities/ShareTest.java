/*
 * Opens ShareActivity on a news item from the app repository and checks what it produces: four PNG
 * captures in the files directory, a pager whose first page shows and copies the link, and share
 * buttons that fire chooser intents. open and waitForCaptures move the main looper's clock in 100
 * ms steps until the activity's loading flag drops, since the captures and the image load run on
 * that clock rather than finishing during setup. chosen unwraps the intent held inside the
 * ACTION_CHOOSER that a share button starts. One test also covers the Twitter button, which needs
 * a Twitter activity registered.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import com.kodadimobil.network.model.News;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The share screen: its four captures, the pager, the link copy, and the two share buttons. */
public class ShareTest extends AppTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void writesFourPngsAndMoreSharesTheChosenImage() {
        // blockingGet waits for the repository's call, so the news exists before the screen is
        // opened with it.
        News news = app.getRepository().getNews(1001).blockingGet().news.get(0);
        ShareActivity share = open(news);
        assertNotNull(share.image);
        // The files are share_1 to share_4; a length above zero shows each was written, and the
        // file name serves as the failure message.
        for (int i = 1; i <= 4; i++) {
            File png = new File(app.getFilesDir(), "share_" + i + ".png");
            assertTrue(png.getName(), png.length() > 0);
        }

        ViewPager2 pager = share.findViewById(R.id.viewPager);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, which is how a
        // page's view holder is reached.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View link = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(news.url, ((TextView) link.findViewById(R.id.url)).getText().toString());
        tap(link.findViewById(R.id.container));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(news.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Bağlantı kopyalandı", ShadowToast.getTextOfLatestToast());

        // Passing false jumps straight to page 2, and idling the looper lets the RecyclerView bind
        // that page before its image is read.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        android.widget.ImageView page = pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image);
        assertNotNull(page.getDrawable());
        tap(share.findViewById(R.id.more));
        Intent sent = chosen(share);
        assertEquals("image/*", sent.getType());
        assertEquals(news.title + "\n" + news.url, sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Page 2 maps to share_2.png, so the shared image follows the pager's current item; the
        // URI goes through the app's FileProvider authority, which is why the read grant is
        // checked next.
        assertEquals("content://app.ym.sondakika.fileprovider/files/share_2.png", uri.toString());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Page 0 is the link page, so More falls back to a plain text share with no stream.
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        tap(share.findViewById(R.id.more));
        sent = chosen(share);
        assertEquals("text/plain", sent.getType());
        assertNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void twitterNeedsTheTwitterAppAndTapsWaitForTheCaptures() {
        News news = app.getRepository().getNews(1002).blockingGet().news.get(0);
        // An empty image is set and the screen is opened without waiting, so More and back are
        // tried while loading is still true.
        news.image = "";
        Intent intent = new Intent(app, ShareActivity.class).putExtra("news", news);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // While the captures run, More starts nothing and the back press is ignored, so the screen
        // cannot be left with captures half written.
        tap(share.findViewById(R.id.more));
        assertNull(shadowOf(share).getNextStartedActivity());
        share.onBackPressed();
        assertFalse(share.isFinishing());
        waitForCaptures(share);
        assertTrue(new File(app.getFilesDir(), "share_4.png").length() > 0);

        // With no Twitter activity registered yet, the button only shows a toast and starts
        // nothing.
        tap(share.findViewById(R.id.twitter));
        assertEquals("Twitter uygulaması bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        // Registers a text/plain ACTION_SEND handler in the Twitter package, after which the
        // button wraps an intent pinned to that package in a chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, twitter);
        tap(share.findViewById(R.id.twitter));
        Intent sent = chosen(share);
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals(news.title + "\n" + news.url, sent.getStringExtra(Intent.EXTRA_TEXT));

        tap(share.findViewById(R.id.close));
        assertTrue(share.isFinishing());
    }

    @Test
    public void anImageThatFailsToLoadLeavesItOutAndTheCapturesStillEnd() {
        News news = app.getRepository().getNews(1001).blockingGet().news.get(0);
        // A path the fixture backend does not serve makes the image load fail; image stays null,
        // yet the fourth capture is still written, so loading must end even when the image fails.
        news.image = backend.url() + "/missing.jpg";
        ShareActivity share = open(news);
        assertNull(share.image);
        assertTrue(new File(app.getFilesDir(), "share_4.png").length() > 0);
    }

    private static ShareActivity open(News news) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("news", news);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        waitForCaptures(share);
        // A last idle runs whatever was posted to the main looper as loading ended, before the
        // test reads any views.
        ShadowLooper.idleMainLooper();
        return share;
    }

    /** The captures follow one another 100 ms apart on the main looper's clock; the image loads meanwhile. */
    private static void waitForCaptures(ShareActivity share) {
        waitUntil("the share pages", () -> {
            // Each check moves the looper's clock by 100 ms so the next delayed capture can run;
            // without moving the clock, delayed steps never run and the loading flag would not
            // drop.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return !share.loading;
        });
    }

    private static Intent chosen(ShareActivity share) {
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
