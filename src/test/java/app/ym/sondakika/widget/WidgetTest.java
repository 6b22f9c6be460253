/*
 * Creates the app's widget through Robolectric's AppWidgetManager shadow and waits until its title
 * shows the first news, counting backend requests made since the start to check that one headline
 * call was made. It then makes the next update fail and calls onUpdate directly, expecting the
 * shown title to stay.
 */
package app.ym.sondakika.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import app.ym.sondakika.App;
import app.ym.sondakika.AppTest;
import app.ym.sondakika.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget shows the first news of the first category. */
public class WidgetTest extends AppTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void anUpdateShowsTheFirstTitleOfTheFirstCategoryAndAnErrorKeepsIt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Requests made before this point belong to earlier setup, so only those from here on are
        // counted.
        int first = backend.requests.size();
        int id = widgets.createWidget(Widget1.class, R.layout.widget1);
        TextView title = widgets.getViewFor(id).findViewById(R.id.widget_title);
        waitUntil("the widget title", () -> "Sel bölgesinden ilk görüntüler".equals(title.getText().toString()));
        Widget1 provider = (Widget1) widgets.getAppWidgetProviderFor(id);
        assertEquals(1001, provider.news.id);
        assertEquals(1, backend.requests.subList(first, backend.requests.size()).stream().filter(r -> r.path.endsWith("/service.asmx/manset")).count());

        // The backend answers the next update with an error (405: that endpoint takes POST only).
        app.config.categories.get(0).apiParam = "commentLike";
        // The size is taken before onUpdate, so the wait below ends once the failing call is
        // recorded; settle then lets its error handling finish before the title is read.
        int before = backend.requests.size();
        provider.onUpdate(app, AppWidgetManager.getInstance(app), new int[] {id});
        waitUntil("the failed call", () -> backend.requests.size() > before);
        settle();
        assertEquals("Sel bölgesinden ilk görüntüler", title.getText().toString());
    }
}
