/*
 * Drives RouterActivity through Robolectric with either an id extra or a VIEW link, then looks at
 * the next activity the router started to see where it routed. Every case goes through route,
 * which sets whether the router is its task's root before setup and then waits for it to finish.
 * link wraps a URL in an ACTION_VIEW intent, and assertDetail checks the detail screen's one-item
 * list. The backend fixture records each request, so a test can also check what the router sent
 * while resolving a link.
 */
package app.ym.sondakika.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.ym.sondakika.AppTest;

import backend.Recorded;

import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.News;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Deep links and push taps: RouterActivity opens a news by id, or resolves a link and routes it. */
public class RouterTest extends AppTest {

    @Test
    public void anIdExtraOpensThatNews() {
        // The push services put the id as an int.
        RouterActivity router = route(new Intent().putExtra("id", 1003), true);
        assertDetail(router, 1003);
        assertTrue(router.isFinishing());
    }

    @Test
    public void aNewsLinkResolvedByTheBackendOpensItsDetail() {
        String url = "https://app.newssite.example/haber/sel-bolgesinden-ilk-goruntuler-1001";
        RouterActivity router = route(link(url), true);
        assertDetail(router, 1001);
        // Keeps the last request whose path ends in /Resolution; if none was made, sent stays null
        // and the param call fails the test with a NullPointerException rather than an assertion
        // message.
        Recorded sent = null;
        for (Recorded r : backend.requests) {
            if (r.path.endsWith("/Resolution")) {
                sent = r;
            }
        }
        assertEquals(url, sent.param("url"));
    }

    @Test
    public void aCategoryLinkOpensTheListOnThatCategoryOrTellsTheOpenList() {
        RouterActivity router = route(link("https://app.newssite.example/spor/"), true);
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Spor", ((Category) started.getSerializableExtra("category")).title);

        // A MainActivity is built first and the router runs as a non-root task, so the test
        // expects the router to start nothing and to set that open screen's selectedCategory
        // instead.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the application's queue of started activities so the null check below only sees
        // what the router itself starts, not anything the main screen's setup queued.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        router = route(link("https://app.newssite.example/ekonomi/"), false);
        assertNull(shadowOf(router).getNextStartedActivity());
        assertEquals("Ekonomi", main.selectedCategory.title);
    }

    @Test
    public void otherLinksOpenTheWebPageAndFailuresJustFinish() {
        RouterActivity router = route(link("https://app.newssite.example/iletisim"), true);
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://app.newssite.example/iletisim", started.getStringExtra("url"));

        // The backend answers 500 (an id beyond int range).
        router = route(link("https://app.newssite.example/haber/99999999999"), true);
        assertNull(shadowOf(router).getNextStartedActivity());
        // An intent with neither an id nor a link must still end in finish with nothing started.
        router = route(new Intent(), true);
        assertTrue(router.isFinishing());
        assertNull(shadowOf(router).getNextStartedActivity());
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static RouterActivity route(Intent intent, boolean taskRoot) {
        intent.setClass(RuntimeEnvironment.getApplication(), RouterActivity.class);
        ActivityController<RouterActivity> controller = Robolectric.buildActivity(RouterActivity.class, intent);
        // The task-root flag is set on the shadow before setup runs the lifecycle, so routing
        // already sees the chosen value.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        RouterActivity router = controller.setup().get();
        // Routing may wait on the backend, so the helper waits for isFinishing to turn true
        // instead of checking right after setup; every test therefore expects the router to
        // finish.
        waitUntil("the router to finish", router::isFinishing);
        return router;
    }

    @SuppressWarnings("unchecked")
    private static void assertDetail(RouterActivity router, int id) {
        Intent started = shadowOf(router).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen takes a list of news plus a start index; a routed item must arrive as
        // a one-element list at index 0, and the -1 default makes a missing index extra fail.
        ArrayList<News> data = (ArrayList<News>) started.getSerializableExtra("data");
        assertEquals(1, data.size());
        assertEquals(id, data.get(0).id);
        assertEquals(0, started.getIntExtra("index", -1));
    }
}
