/*
 * A LinearLayout showing a title and a list of other news rows, which also records a row as seen
 * once it scrolls into view. Each row view is registered with a false flag when its holder is
 * created; on any scroll in the view tree, rows that are unflagged, tagged with a web URL and
 * visible above parentBottomPosition are reported to AhsLoader and flagged. clearEventStatus
 * unflags all rows so they can be reported again. Clicks go to the listener along with this view's
 * id, and the listener must be set before rows are created.
 */
package app.ym.sondakika.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.ym.sondakika.R;

import com.alralix.core.adapters.SimpleRecyclerViewAdapter;
import com.alralix.core.adapters.holders.SimpleRecyclerViewHolder;
import com.alralix.core.db.AhsLoader;
import com.alralix.core.db.Seen;
import com.alralix.core.models.base.BaseResponseModel;
import com.alralix.core.utils.Utils;
import com.alralix.core.widgets.YMNetworkImageView;
import com.alralix.core.widgets.YMRecyclerView;
import com.alralix.core.widgets.YMTextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsOthersView extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {
    OthersListAdapter adapter;
    YMTextView title;
    OtherNewsClickListener otherNewsClickListener;
    /**
     * Each row root view ever created by the adapter; the shown code only adds to this set, so its
     * size follows holder count rather than item count.
     */
    Set<View> childList = new HashSet<>();
    /**
     * Per-row flag, true once that row has been reported; it is set in initViews alongside
     * childList, so get() in onScrollChanged always finds an entry.
     */
    HashMap<View, Boolean> eventStatus = new HashMap<>();

    /**
     * Bottom edge passed to the visibility check; zero or below turns tracking off.
     */
    int parentBottomPosition;

    public NewsOthersView(Context context) {
        this(context, null);
    }

    public NewsOthersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsOthersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewsOthersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onScrollChanged() {
        if (parentBottomPosition > 0) {
            for (View child : childList) {
                // The flag belongs to the row view, not the URL, so a recycled row bound to a new
                // URL stays flagged until clearEventStatus runs.
                if (!eventStatus.get(child) && child.getTag() != null && Utils.isViewVisibleToUser(child, parentBottomPosition)) {
                    // The tag holds newsWebUrl from setViewContent, turned into a string for the
                    // seen record.
                    AhsLoader.newSeen(getContext(), Seen.create(String.valueOf(child.getTag())));
                    eventStatus.put(child, true);
                }
            }
        }
    }

    private void init() {
        // In the layout editor nothing is inflated, so title and adapter stay null.
        if (isInEditMode())
            return;

        inflate(getContext(), R.layout.news_others_view, this);
        YMRecyclerView list = (YMRecyclerView) findViewById(R.id.news_others_list);
        title = (YMTextView) findViewById(R.id.news_others_title);
        adapter = new OthersListAdapter();
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, an enclosing parent does the scrolling, and the tree-wide
        // listener below still runs the visibility checks.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        // The listener is on the view tree observer, so a scroll anywhere in the hierarchy calls
        // onScrollChanged.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    public void setParentBottomPosition(int parentBottomPosition) {
        this.parentBottomPosition = parentBottomPosition;
    }

    public void setTitle(String text) {
        title.setText(text);

    }

    public void setOtherNewsClickListener(OtherNewsClickListener otherNewsClickListener) {
        this.otherNewsClickListener = otherNewsClickListener;
    }

    public void setOtherNewsList(boolean isRandom, List<?> news) {
        if (news != null) {
            final int MAX_COUNT = 10;
            // Random mode picks at most 10: 25 items give 10 random ones and 4 give all 4.
            // Otherwise the whole list is shown uncapped, and a null list leaves the current
            // contents.
            adapter.setCollection(isRandom ? Utils.pickRandomNews(news, news.size() < MAX_COUNT ? news.size() : MAX_COUNT) : news);
        }
    }

    public void clearEventStatus() {
        for (View child : childList) {
            // Every known row goes back to unreported, so the next scroll reports each visible
            // tagged row again.
            eventStatus.put(child, false);
        }
    }

    public interface OtherNewsClickListener {
        void onOtherNewsClicked(int id, int position, BaseResponseModel data);
    }

    private class OthersListAdapter extends SimpleRecyclerViewAdapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_other_news, parent, false);
            // The current listener and this view's id are copied into each holder, so holders made
            // before setOtherNewsClickListener keep the old listener.
            return new ViewHolder(v).bindListener(otherNewsClickListener).setViewId(getId());
        }
    }

    class ViewHolder extends SimpleRecyclerViewHolder<BaseResponseModel> {
        OtherNewsClickListener clickListener;
        YMNetworkImageView newsImage;
        YMTextView newsTitle;
        YMTextView newsTime;
        int viewId;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View v) {

            newsImage = (YMNetworkImageView) v.findViewById(R.id.news_image);
            newsTitle = (YMTextView) v.findViewById(R.id.news_title);
            // Registers the row root for scroll checks, starting unreported.
            childList.add(v);
            eventStatus.put(v, false);

        }

        @Override
        public void setViewContent(BaseResponseModel data) {
            newsImage.setImageUrl(data.newsImageUrl);
            newsTitle.setText(data.newsTitle);
            // Set tag used to determining visibility of news item
            View p = (View) newsImage.getParent();
                // The scroll check reads the tag of the row root registered in initViews, so it
                // sees this URL only when the image's direct parent is that root.
                p.setTag(data.newsWebUrl);
        }

        @Override
        public void onItemClicked(View v, int position, BaseResponseModel data) {
            // viewId is the enclosing view's id, so one listener shared by several of these views
            // can tell which one was clicked.
            clickListener.onOtherNewsClicked(viewId, position, data);
        }

        private ViewHolder bindListener(OtherNewsClickListener otherNewsClickListener) {
            this.clickListener = otherNewsClickListener;
            return this;
        }

        private ViewHolder setViewId(int viewId) {
            this.viewId = viewId;
            return this;
        }
    }

}
