/*
 * Robolectric tests of what App.onCreate sets up. The first checks the defaults a fresh start
 * writes and that both App.getInstance and the core library's instance point at the application.
 * The second stores a config and user choices, runs onCreate again and checks that they survive.
 * The third seeds the reaction file with one old and one recent entry and checks that start-up
 * drops the old one in memory and on disk. All three share the application Robolectric created, so
 * each arranges its own state before calling onCreate a second time.
 */
package app.ym.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.alralix.core.AppAlraLixCore;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The application named by the manifest starts both generations and leaves its start-up state. */
public class AppStartTest extends AppTest {

    /**
     * The application Robolectric built from the manifest; the cast fails if the manifest names
     * another class.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void startsBothGenerationsWithBundledConfigAndDefaults() {
        assertSame(app, App.getInstance());
        assertSame(app, AppAlraLixCore.instance);
        // Nothing is stored yet, so these four categories come from the configuration bundled with
        // the app.
        assertEquals(4, app.config.categories.size());
        assertEquals("manset", app.config.categories.get(0).apiParam);
        // Colors are keyed by the lower-cased category title, not by apiParam, which is why the
        // key keeps its Turkish letter.
        assertEquals("D0021B", app.categoryColors.get("manşet"));
        assertEquals("FF7517", app.categoryColors.get(""));
        assertEquals("onemli;politika;ekonomi;magazin;spor",
                app.getSharedPreferences("Sondakika.com", 0).getString("push_categories", null));
        // A default of -1 makes a missing key fail the check instead of reading back as a
        // plausible value.
        assertEquals(2, app.getSharedPreferences("Sondakika.com", 0).getInt("selected_video_setting", -1));
        assertTrue(app.getSharedPreferences("preferences_ym", 0).getBoolean("PREF_USER_PREFFERRED_NOTIFS_0", false));
        assertEquals(1, app.platform);
    }

    @Test
    public void storedConfigWinsAndUserChoicesSurviveARestart() {
        // Stored under config_v2.json in the default preferences; onCreate must prefer it over the
        // bundled configuration.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_v2.json",
                "{\"categories\":[{\"id\":7,\"title\":\"Dünya\",\"color\":\"123456\",\"apiParam\":\"dunya\"}]}").commit();
        // Both values differ from the start-up defaults (spor instead of the full list, 0 instead
        // of 2), so any overwrite at start would show up.
        app.getSharedPreferences("Sondakika.com", 0).edit()
                .putString("push_categories", "spor").putInt("selected_video_setting", 0).commit();

        // A second onCreate on the same application object, as a restart would do.
        app.onCreate();

        assertEquals(1, app.config.categories.size());
        // The color map is rebuilt from the stored config, keyed by the lower-cased title "Dünya".
        assertEquals("123456", app.categoryColors.get("dünya"));
        assertEquals("spor", app.getSharedPreferences("Sondakika.com", 0).getString("push_categories", null));
        assertEquals(0, app.getSharedPreferences("Sondakika.com", 0).getInt("selected_video_setting", -1));
    }

    @Test
    public void expiredCommentReactionsArePrunedAtStart() throws Exception {
        // One reaction is 10 days old and one is 2 hours old; only the first is expected to be
        // pruned, so the cut-off must lie between them.
        String json = "[{\"type\":1,\"commentId\":11,\"date\":\"" + new DateTime().minusDays(10) + "\"},"
                + "{\"type\":0,\"commentId\":12,\"date\":\"" + new DateTime().minusHours(2) + "\"}]";
        try (FileOutputStream out = app.openFileOutput("comment_likes.json", Context.MODE_PRIVATE)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Emptying the in-memory list leaves the file as the only source onCreate can load from.
        app.commentLikes.clear();

        app.onCreate();

        assertEquals(1, app.commentLikes.size());
        // The arguments are type then commentId, matching the entry that is kept.
        assertTrue(app.hasReaction(0, 12));
        assertFalse(app.hasReaction(1, 11));
        // The file is read back to confirm that pruning was written to disk, not only applied to
        // the list.
        String saved = new String(java.nio.file.Files.readAllBytes(
                app.getFileStreamPath("comment_likes.json").toPath()), StandardCharsets.UTF_8);
        assertFalse(saved.contains("\"commentId\":11"));
        assertTrue(saved.contains("\"commentId\":12"));
    }
}
