package app.ym.sondakika.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.ym.sondakika.App;

import bj.d_2;

import com.google.android.gms.internal.ads.o01;
import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.News;

import lj.c_2;
import lj.g;

import p3.i_2;

import rj.a_2;

/**
 * Implementation of App Widget functionality.
 */
public class Widget1 extends AppWidgetProvider {

    public static final int initialValue = 0;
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
        g newsSource = app.newsService.getNews(category.apiParam, 10, 0).a(cj.a_2.a()).d(a_2.a);

        d_2 request = new c_2<>(newsSource, new o01(0));

        request.b(new jj.c_2<>(new i_2(2, this),
                new y0.d_2(3, this)));
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onDisabled(Context context) {
    }
}
