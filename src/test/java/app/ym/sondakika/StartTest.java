/*
 * Launches MainActivity on Robolectric against BackendStub and waits until the main list has
 * items. It then lays out and renders the whole window into a PNG and prints every visible text in
 * drawing order. The test passes when a known headline is among those texts.
 */
package app.ym.sondakika;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.ui.activities.MainActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: the real App from the manifest and the launcher on the Robolectric host
 * against the backend stand-in; once the first list shows, writes target/start.png and prints the texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void startsAndShowsTheFirstCategory() throws Exception {
        // setup drives the activity through create, start and resume and makes its window visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The list fills from a background network call, so the looper keeps running until items
        // arrive.
        waitUntil("the first list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Extra looper time for work that is posted after the first items appear.
        settle();

        View decor = main.getWindow().getDecorView();
        // Forces an exact measure and layout at the window's current size before drawing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide's cross-fade starts at the first draw and ends on the (paused) clock: draw again after it.
        decor.draw(new Canvas(shot));
        // Advances the paused clock by one second so the fade finishes; the second draw then
        // overwrites the first frame.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, which must already contain a target
        // folder.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Screenshot: target/start.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
        System.out.println("The screen shows:");
        texts.forEach(text -> System.out.println("  " + text));
        // The first headline the backend serves must be on screen.
        assertTrue(texts.contains("Sel bölgesinden ilk görüntüler"));
    }

    /** Visible TextView texts in drawing order. */
    private static void collectTexts(View view, List<String> texts) {
        // Skips an invisible or gone view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, and line breaks become spaces so that each text prints on
        // one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            // Visits children in index order, which is the drawing order unless a ViewGroup
            // changes it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
