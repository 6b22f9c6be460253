package app.ym.sondakika.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.ym.sondakika.App;

import android.widget.RemoteViews;

import app.ym.sondakika.R;

import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.News;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implementation of App Widget functionality.
 */
public class Widget1 extends AppWidgetProvider {

    public Context context;
    public News news;

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Kept on the instance because the callbacks built below receive this provider rather than
        // the context.
        this.context = context;

        App app = App.instance;
        // App.instance is read again while holding the App.class lock; that locked read is the
        // value used.
        synchronized (App.class) {
            app = App.instance;
        }
        // Only the first configured category feeds the widget, so the category list must not be
        // empty.
        Category category = app.config.categories.get(0);

        // Load the news of the first category asynchronously and hand the result to the widget callbacks
        app.getRepository().getNewsByCategory(category.apiParam, 10, 0).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .map(response -> response.news)
                .subscribe(list -> {
                    // The first item is kept and its title shown; an error leaves the widget as it was.
                    news = list.get(0);
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget1);
                    views.setTextViewText(R.id.widget_title, news.title);
                    appWidgetManager.updateAppWidget(appWidgetIds, views);
                }, error -> { });
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onDisabled(Context context) {
    }
}
