/*
 * Turns an incoming intent into a news screen. A numeric "id" extra opens NewsDetailActivity for
 * that id and finishes at once. A data URL goes to the repository's resolveUrl on the IO pool, and
 * its result or error reaches DispatchingCallback or RouterCallback on the main thread. Intents
 * with neither, or with id 0, just finish.
 */
package app.ym.sondakika.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.ym.sondakika.R;

import app.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kodadimobil.network.model.News;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.schedulers.Schedulers;

public class RouterActivity extends BaseActivity {
    @BindView(R.id.spinner)
    ProgressBar spinner;
    /**
     * Holds the resolveUrl subscription; onDestroy disposes it and drops the reference.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // An intent with neither extras nor a data URL finishes immediately.
        if (extras == null && intent.getData() == null) {
            finish();
            return;
        }

        // The id extra may be of any type; String.valueOf turns an Integer 42 or a String "42"
        // into "42", which parseInt below reads as 42.
        String newsId = extras == null || extras.get("id") == null ? null : String.valueOf(extras.get("id"));
        if (newsId == null) {
            String url = intent.getDataString();
            Timber.d("TAGx url: %s", url);

            // Extras without an id and no data URL also end here.
            if (url == null) {
                finish();
            } else {
                // The activity does not finish on this path; it stays on its spinner while the
                // request runs.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new DispatchingCallback(1, this),
                        new RouterCallback(0, this));
                app.getRepository().resolveUrl(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(observer);
                disposables.add(observer);
            }
        } else {
            int id = Integer.parseInt(newsId);
            // An id of 0 opens nothing.
            if (id == 0) {
                finish();
            } else {
                openNewsDetail(id);
                // Finishing after startActivity takes the router off the back stack, so the detail
                // screen can become the task root.
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        disposables = null;
    }

    /**
     * The News carries only its id; the detail screen gets one item at index 0 and no category
     * title.
     */
    public final void openNewsDetail(int id) {
        News news = new News();
        news.id = id;
        ArrayList<News> data = new ArrayList<>();
        data.add(news);
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("index", 0);
        startActivity(intent);
    }
}
