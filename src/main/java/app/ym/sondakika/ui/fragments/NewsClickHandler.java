/*
 * Handles taps on items of a news list shown inside a NewsDetailFragment and, as an Rx consumer,
 * refreshes that list's adapter on success. Regular news opens as a page in the parent's pager.
 * Advertorial news opens its URL outside the pager and is recorded in history and analytics.
 */
package app.ym.sondakika.ui.fragments;

import android.os.Bundle;
import android.view.View;

import app.ym.sondakika.ui.cell.NewsItem;

import com.kodadimobil.network.model.News;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import analytics.Analytics;

import util.UiUtils;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class NewsClickHandler implements OnClickListener<IItem>, Consumer {
  public final NewsFragment fragment;

  public NewsClickHandler(NewsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object o) {
    Timber.d("success");
    fragment.adapter.notifyAdapterDataSetChanged();
  }

  @Override
  public final boolean onClick(View view, IAdapter<IItem> adapter, IItem item, int position) {
    // Items other than NewsItem are ignored, but the click is still reported as handled.
    if (item instanceof NewsItem) {
      News news = ((NewsItem)item).news;
      if (!news.isAdvertorial) {
        NewsDetailFragment root = (NewsDetailFragment)fragment.getParentFragment();
        // Linear search by id. A match jumps straight to that page without animation, so a repeat
        // tap does not add a second page.
        for (int i = 0; i < root.newsList.size(); ++i) {
          if (news.id == root.newsList.get(i).id) {
            root.viewPager.setCurrentItem(i, false);
            return true;
          }
        }
        // Not found, so the story is appended: with 3 pages it goes to index 3, the adapter is
        // told of an insert at 3, and the pager moves there.
        root.newsList.add(news);
        root.pagerAdapter.notifyItemInserted(root.newsList.size() - 1);
        root.viewPager.setCurrentItem(root.newsList.size() - 1, false);
      } else {
        UiUtils.openUrl(fragment.requireActivity(), news.url);
        fragment.app.getHistory().addUrl(news.url);
        Bundle bundle = new Bundle();
        bundle.putString("screen_type", "web");
        Analytics.logEvent(fragment.requireActivity(), "seen_news_screen", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", news.url);
        Analytics.logEvent(fragment.requireActivity(), "web_content", bundle2);
      }
    }
    return true;
  }
}
