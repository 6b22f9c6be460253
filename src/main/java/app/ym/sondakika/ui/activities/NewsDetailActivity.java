/*
 * Shows NewsDetailFragment full-screen for a list of news passed in the intent, opened at the
 * given index. On phones it finishes itself on CloseEvent and sets app.ready; on tablets it does
 * neither. Leaving with back posts ContentReturnEvent, and MainActivity reopens when this was the
 * only activity in the task.
 */
package app.ym.sondakika.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.fragments.NewsDetailFragment;

import app.ui.BaseActivity;

import com.kodadimobil.network.model.News;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.CloseEvent;
import events.ContentReturnEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // Registration here and unregistration in onDestroy use the same isTablet test, so they
        // stay paired.
        if (!isTablet) {
            EventBus.getDefault().register(this);
        }

        // show detail
        Intent intent = getIntent();
        ArrayList<News> data = (ArrayList<News>) intent.getSerializableExtra("data");
        // With no "index" extra the detail opens at the first item.
        int index = intent.getIntExtra("index", 0);

        Bundle conf = new Bundle();
        conf.putSerializable("data", data);
        conf.putInt("index", index);
        // categoryTitle may be absent, in which case the fragment receives null under that key.
        conf.putSerializable("categoryTitle", intent.getStringExtra("categoryTitle"));
        NewsDetailFragment detailFragment = new NewsDetailFragment();
        detailFragment.setArguments(conf);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.detailContainer, detailFragment);
        transaction.commit();

        if (!isTablet) {
            app.ready = true;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // MainActivity counts these returns from content for its interstitial.
        EventBus.getDefault().post(new ContentReturnEvent());
        // True when this screen is the bottom of its task, for example after RouterActivity
        // started it and finished; without this, back would leave the app instead of reaching the
        // list.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!isTablet) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        if (!isTablet) {
            finish();
        }
    }
}
