/*
 * Shows one news item as a scrolling list of FastAdapter cells: title, top video, image or embed,
 * header, body paragraphs and lists, related news, a comment entry cell and ad cells. onCreateView
 * picks the autoplay mode. It then either builds the cells at once from the passed News or
 * requests the full record. buildDetailItems fills the list, requests comments and ends with
 * addAdMobs. Ads are dropped in onPause and put back in onResume, with adsAdded keeping a single
 * set. Every request subscription goes into disposables, which onDestroy disposes along with the
 * video player and the EventBus registration.
 */
package app.ym.sondakika.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.activities.DispatchingCallback;
import app.ym.sondakika.ui.activities.MultiCallback;
import app.ym.sondakika.ui.cell.ImageViewItem;
import app.ym.sondakika.ui.cell.NewsDetailAdMobItem;
import app.ym.sondakika.ui.cell.NewsHeaderItem;
import app.ym.sondakika.ui.cell.NewsItem;
import app.ym.sondakika.ui.cell.NewsVideoItem;
import app.ym.sondakika.ui.cell.SectionHeaderItem;
import app.ym.sondakika.ui.cell.TextViewItem;
import app.ym.sondakika.ui.cell.WebViewItem;
import app.ym.sondakika.ui.cell.comment.CommentAddCell;
import app.ym.sondakika.ui.cell.comment.CommentCell;
import app.ym.sondakika.ui.cell.comment.CommentLoginCell;

import app.ui.ActionCallback;
import app.ui.BaseActivity;
import app.ui.CommentsCallback;
import app.ui.LoginCallback;
import app.ui.ResponseCallback;
import app.ui.ResultCallback;
import app.ui.TaggedCallback;

import listeners.CommentActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import popup.PopupDialog;

import com.google.android.exoplayer2.Player;
import com.kodadimobil.network.model.AppConfig;
import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.News;
import com.kodadimobil.network.model.comment.CommentLikeDislike;
import com.kodadimobil.network.model.comment.CommentReaction;
import com.kodadimobil.network.model.user.User;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import l3.CommentSubmitCallback;
import l3.FactoryCallback;
import l3.MixedCallback;
import l3.NewsListConsumer;
import l3.ReactionCallback;
import l3.SortComparator;
import l3.TabletAwareFragment;

import events.LoginStateEvent;

import items.BodyEndItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import prefs.PreferenceHelper;

import util.UiUtils;

import timber.log.Timber;

/**
 * The cells list drives the whole screen: ad placement, video lookup and comment-cell updates all
 * find their targets by scanning it for an exact cell class, so they rely on the order in which
 * buildDetailItems adds cells.
 */
public class NewsFragment extends TabletAwareFragment {

    /**
     * Used both as the position of the first entry in each ad config list and as the masthead
     * insert position, which puts that ad above the title.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.spinner)
    ProgressBar spinner;

    /**
     * The item on screen; updateNewsFromList replaces it with the fetched full record.
     */
    public News news;
    /**
     * This page's position, compared with the parent's currentPage so that only the current page
     * autoplays its video.
     */
    public int newsIndex;
    /**
     * cells holds the items in display order and adapter wraps it for the RecyclerView; both are
     * created in onCreateView and must exist before any cell method here runs.
     */
    public FastAdapter adapter;
    public ItemAdapter cells;

    /**
     * Holds every request subscription started here; onDestroy disposes it and sets it to null, so
     * nothing may add to it after that.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set once in onCreateView from the video preference and the network type.
     */
    public boolean autoPlayVideo = false;
    /**
     * True while the ad cells are in the list; addAdMobs sets it and onPause clears it.
     */
    public boolean adsAdded;

    /**
     * Takes the first News of a fetched list as the full record, builds its cells, then writes it
     * into the parent's newsList over the entry with the same id, stopping at the first match. The
     * list must not be empty, since get(0) throws. If no id matches, the parent's list is left as
     * it was. The spinner is shown and hidden around the build, which runs synchronously.
     */
    public static void updateNewsFromList(NewsFragment newsFragment, List<News> newsListResponse) {
        int i;
        newsFragment.spinner.setVisibility(View.VISIBLE);
        newsFragment.news = newsListResponse.get(0);
        newsFragment.buildDetailItems();
        newsFragment.spinner.setVisibility(View.GONE);
        // The parent must be a NewsDetailFragment; the cast fails otherwise, and a null parent
        // fails on newsList.
        NewsDetailFragment fragment = (NewsDetailFragment) newsFragment.getParentFragment();
        News news = newsFragment.news;
        i = 0;
        while (i < fragment.newsList.size()) {
            if (news.id == fragment.newsList.get(i).id) {
                fragment.newsList.set(i, news);
                return;
            }
            i++;
        }
    }

    /**
     * Toggles the user's reaction on a comment, keeping app.commentLikes and the server in step.
     * Only the first stored reaction for the comment is checked. The same type is taken back with
     * a revoke request and nothing new is stored. A different type is removed, and the loop exits
     * to store and send the new one. With no stored reaction, the code goes straight to storing
     * and sending. For example, a stored type 1 on comment 5 followed by a type 2 tap removes the
     * old entry, stores type 2 and sends likeComment with Type 2.
     */
    public static void setCommentReaction(NewsFragment newsFragment, int reaction, int commentId) {
        for (CommentReaction commentReaction : newsFragment.app.commentLikes) {
            if (commentReaction.commentId != commentId) {
                continue;
            }
            if (commentReaction.type == reaction) {
                // The same reaction again takes it back
                newsFragment.app.removeReactions(commentId);
                newsFragment.app.saveCommentLikes();
                Single single;
                CommentLikeDislike commentLike = new CommentLikeDislike();
                commentLike.Type = reaction;
                commentLike.CommentId = commentId;
                User user = newsFragment.app.user;
                // Without a logged-in user the request still goes out, with an empty CookieId.
                commentLike.CookieId = user != null ? user.CookieId : "";
                HashMap<String, CommentLikeDislike> body = new HashMap<>();
                body.put("data", commentLike);
                // The request runs on the io scheduler and its result is delivered on the main
                // thread; the observer is added to disposables so that onDestroy cancels it.
                single = newsFragment.app.getRepository().revokeComment(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                NewsClickHandler resultCallback = new NewsClickHandler(newsFragment);
                ConsumerSingleObserver observable = new ConsumerSingleObserver<>(resultCallback, new MixedCallback(0));
                single.subscribe(observable);
                newsFragment.disposables.add(observable);
                return;
            }
            // break, not continue: a reaction of a different type is dropped here, and the code
            // below stores the new reaction in its place.
            newsFragment.app.removeReactions(commentId);
            break;
        }
        Single single2;
        CommentReaction commentReaction2 = new CommentReaction();
        commentReaction2.type = reaction;
        commentReaction2.commentId = commentId;
        // The new entry is timestamped with the current time and saved before the request is sent,
        // so the local list changes before the server answers.
        commentReaction2.date = new DateTime();
        newsFragment.app.commentLikes.add(commentReaction2);
        newsFragment.app.saveCommentLikes();
        CommentLikeDislike commentLike2 = new CommentLikeDislike();
        commentLike2.Type = reaction;
        commentLike2.CommentId = commentId;
        User user2 = newsFragment.app.user;
        commentLike2.CookieId = user2 != null ? user2.CookieId : "";
        HashMap<String, CommentLikeDislike> body2 = new HashMap<>();
        body2.put("data", commentLike2);
        single2 = newsFragment.app.getRepository().likeComment(body2).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        NewsClickHandler newsClickHandler = new NewsClickHandler(newsFragment);
        ConsumerSingleObserver observable2 = new ConsumerSingleObserver<>(newsClickHandler, new FactoryCallback(0));
        single2.subscribe(observable2);
        newsFragment.disposables.add(observable2);
    }

    /**
     * Reads the page index and the News from the arguments, sets up the list and decides autoplay:
     * setting 0 always autoplays, setting 1 autoplays only on Wi-Fi, and any other value never
     * does. A News that already has a body or images is built at once. Otherwise only its id is
     * used to request the full record, while the spinner stays visible.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws if the fragment was created without arguments; a missing "news"
        // entry fails at the body check below.
        Bundle bundle = requireArguments();
        newsIndex = bundle.getInt("index");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        cells = new ItemAdapter<>();
        adapter = FastAdapter.with(cells);
        adapter.withOnClickListener(new NewsClickHandler(this));
        int videoSetting = PreferenceHelper.getInt(requireActivity(), "selected_video_setting");
        if (videoSetting == 0) {
            autoPlayVideo = true;
        } else if (videoSetting == 1) {
            boolean isConnected;
            ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            boolean isWiFi = true;
            if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                isConnected = false;
            } else {
                isConnected = true;
            }
            // Wi-Fi counts only for an active network that is connected or connecting and has the
            // Wi-Fi type; isConnected is false whenever activeNetwork is null, so getType is never
            // called on null.
            if (!isConnected || activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
                isWiFi = false;
            }
            if (isWiFi) {
                autoPlayVideo = true;
            }
        }
        news = (News) bundle.getSerializable("news");
        if (news.body != null || news.images != null) {
            buildDetailItems();
            spinner.setVisibility(View.GONE);
        } else {
            // ResponseCallback maps the response before it reaches the success consumer; errors go
            // to CallbackDispatcher instead.
            Single observableSingle = app.getRepository().getNews(news.id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ResponseCallback newsListMapper = new ResponseCallback(1);
            Single newsListRequest = observableSingle.map(newsListMapper);
            ConsumerSingleObserver observable = new ConsumerSingleObserver<>(new ResultCallback(1, this), new CallbackDispatcher(0, this));
            newsListRequest.subscribe(observable);
            disposables.add(observable);
        }
        recyclerView.setAdapter(adapter);
        // Registers for LoginStateEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Disposing first stops pending request callbacks from touching the list after destruction.
     * The player is paused, stopped and released, and the cell's reference is cleared so that
     * nothing reuses a released player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        disposables = null;
        NewsVideoItem videoItem = findVideoItem();
        if (videoItem != null) {
            Player basePlayer = videoItem.player;
            if (basePlayer != null) {
                basePlayer.pause();
                basePlayer.stop();
                basePlayer.release();
                videoItem.player = null;
            }
        }
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Timber.d("TAGx remove ads");
        // Walks backwards so that removing a cell does not shift the positions still to be
        // checked. Clearing adsAdded lets onResume put fresh ad cells back.
        for (int i = cells.getAdapterItemCount() - 1; i >= 0; i--) {
            if (cells.getAdapterItem(i) instanceof NewsDetailAdMobItem) {
                cells.remove(i);
            }
        }
        adsAdded = false;
        // Only the first video cell is paused; buildDetailItems adds at most one.
        NewsVideoItem videoItem = findVideoItem();
        if (videoItem != null) {
            videoItem.pause();
        }
    }

    /**
     * Puts ads back when the full body is loaded and onPause has removed them. With autoplay on,
     * it scans the visible positions and resumes the video only if its cell is among them,
     * stopping at the first video position either way. For example, with positions 2 to 5 visible
     * and the video at 3, position 2 is checked, 3 matches and the video resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (news.body != null && !adsAdded) {
            addAdMobs();
        }
        if (autoPlayVideo) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = llm.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out yet, and then no
            // video is resumed.
            if (first > -1) {
                int last = llm.findLastVisibleItemPosition();
                while (first <= last) {
                    if (cells.getAdapterItem(first) instanceof NewsVideoItem) {
                        NewsVideoItem videoItem = findVideoItem();
                        if (videoItem != null) {
                            videoItem.autoPlay = true;
                            videoItem.resume();
                            return;
                        }
                        return;
                    }
                    first++;
                }
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Inserts one ad cell at index, which must be between 0 and the current cell count. The ad
     * unit id is carried in News.url, and the "x" in the size becomes a comma, so "320x50" is
     * stored as "320,50". An adaptive ad gets a width in dp: the screen width in pixels divided by
     * density, for example 1080 / 3.0 = 360.
     */
    public final void addAdItem(String adId, int index, String adSize, boolean isAdaptive) {
        News newsWithAd;
        NewsDetailAdMobItem item = new NewsDetailAdMobItem();
        if (isAdaptive) {
            DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
            int width = (int) (metrics.widthPixels / metrics.density);
            // On a tablet the width is the shorter screen side minus the newslist_width dimension,
            // converted to dp; for example min(2560, 1600) = 1600 px, minus 600 px, divided by 2.0
            // gives 500.
            if (isTablet) {
                int screenWidth = requireActivity().getResources().getDisplayMetrics().widthPixels;
                Activity activity = requireActivity();
                DisplayMetrics metrics2 = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics2);
                width = (int) ((Math.min(screenWidth, metrics2.heightPixels)
                        - (int) getResources().getDimension(R.dimen.newslist_width))
                        / getResources().getDisplayMetrics().density);
            }
            item.adWidth = width;
        }
        newsWithAd = new News();
        newsWithAd.url = adId;
        newsWithAd.image_size = adSize.replace("x", ",");
        item.news = newsWithAd;
        cells.add(index, Collections.singletonList(item));
    }

    /**
     * Ads are inserted one at a time, and each anchor is looked up again right before its insert,
     * so positions already account for ads added earlier in this pass. The flag is set first so
     * that a second call from buildDetailItems or onResume adds nothing until onPause clears it.
     */
    public final void addAdMobs() {
        adsAdded = true;
        Timber.d("TAGx addAdmobs");
        // Each ad slot reads the first entry of its config list, so a configured list must hold at
        // least one entry; an empty unit id skips that slot. Position 0 puts the masthead ad above
        // the title.
        List<AppConfig.AdConfig> mastheadAds = app.config.ads.detailAds.masthead;
        if (mastheadAds != null) {
            AppConfig.AdItem adItem = mastheadAds.get(DEFAULT_INDEX).adItem;
            if (!adItem.unitId.isEmpty()) {
                addAdItem(adItem.unitId, DEFAULT_INDEX, adItem.size, adItem.adaptive);
            }
        }
        // The content-top ad goes just after the first video cell, or after the first image cell
        // when there is no video; these positions are read after the masthead insert, so they
        // already include it.
        int insertIndex = indexOfItemType(NewsVideoItem.class);
        if (insertIndex == -1) {
            insertIndex = indexOfItemType(ImageViewItem.class);
        }
        List<AppConfig.AdConfig> contentTopAds = app.config.ads.detailAds.contentTop;
        if (contentTopAds != null && insertIndex > -1) {
            AppConfig.AdItem contentTopAd = contentTopAds.get(DEFAULT_INDEX).adItem;
            if (!contentTopAd.unitId.isEmpty()) {
                addAdItem(contentTopAd.unitId, insertIndex, contentTopAd.size, contentTopAd.adaptive);
            }
        }
        // The banner goes right after the header cell. newsHeaderIndex is read before the banner
        // is inserted, and it also anchors the in-page ads below.
        int newsHeaderIndex = indexOfItemType(NewsHeaderItem.class);
        List<AppConfig.AdConfig> underImageAds = app.config.ads.detailAds.underImage;
        String adId;
        if (underImageAds != null && newsHeaderIndex > -1) {
            AppConfig.AdItem bannerAd = underImageAds.get(DEFAULT_INDEX).adItem;
            if (!bannerAd.unitId.isEmpty()) {
                addAdItem(bannerAd.unitId, newsHeaderIndex, bannerAd.size, bannerAd.adaptive);
            }
            // In-page body ads are placed only inside this branch, so without an underImage config,
            // a header cell or a body none of them are added.
            int listCells = 0;
            for (int i = 0; news.body != null && i < news.body.size(); i++) {
                News.NewsBodyItem newsBodyItem = news.body.get(i);
                String str = newsBodyItem.inpageAd;
                if (str != null) {
                    adId = str;
                    // The position counts from the slot after the header plus the body index. For
                    // example, with the header at 1, indexOfItemType returns 2 and the banner goes
                    // to 2; the ad for body item 0 then goes to 3 and the one for item 1 to 4.
                    // A ul/ol item before it takes one cell per entry (listCells counts the extra ones).
                    int adIndex = newsHeaderIndex + i + 1 + listCells;
                    String adSize = newsBodyItem.inpageSize;
                    boolean isAdaptive2 = newsBodyItem.adaptive;
                    addAdItem(adId, adIndex, adSize, isAdaptive2);
                }
                // The image and embed checks match the branch order in buildDetailItems, where
                // those win over lists, and ul is taken before ol in the same way; keep the two in
                // step. An empty list adds no cells, so it lowers listCells by one.
                List<String> entries = newsBodyItem.ul != null ? newsBodyItem.ul : newsBodyItem.ol;
                if (newsBodyItem.image == null && newsBodyItem.embed == null && entries != null) listCells += entries.size() - 1;
            }
        }
        // The under-body ad goes just after BodyEndItem, which buildDetailItems adds only when the
        // news has a body.
        int bodyAdIndex = indexOfItemType(BodyEndItem.class);
        List<AppConfig.AdConfig> underBodyAds = app.config.ads.detailAds.underBody;
        if (underBodyAds != null && bodyAdIndex > -1) {
            AppConfig.AdItem bodyAd = underBodyAds.get(DEFAULT_INDEX).adItem;
            if (!bodyAd.unitId.isEmpty()) {
                addAdItem(bodyAd.unitId, bodyAdIndex, bodyAd.size, bodyAd.adaptive);
            }
        }
    }

    /**
     * Tablets are left alone.
     */
    public final void applyOrientation(boolean autoRotate) {
        // With no rotation mode set, autoRotate alone decides between sensor landscape and
        // portrait. A "portrait" mode, in any letter case, always gives portrait, and any other
        // mode follows autoRotate.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            String rotationMode = news.rotation_mode;
            if (rotationMode == null) {
                if (autoRotate) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (rotationMode.equalsIgnoreCase("portrait") || !autoRotate) {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    /**
     * Adds one text cell per entry, with the HTML reduced to plain text. Both list kinds use the
     * "ol" tag and differ only in the marker: "1.", "2." and so on for ordered lists, and a bullet
     * otherwise. An empty list adds nothing.
     */
    public final void addHtmlList(List<String> items, boolean isOrderedList) {
        for (int i = 0; i < items.size(); i++) {
            TextViewItem item = new TextViewItem();
            item.text = Html.fromHtml(items.get(i)).toString();
            item.tag = "ol";
            if (isOrderedList) {
                item.index = (i + 1) + ".";
            } else {
                item.index = "•";
            }

            cells.add(item);
        }
    }

    /**
     * Sends a comment only when an app user exists; otherwise the call does nothing. A progress
     * message is shown first. parentId goes to the repository along with the news id, the user's
     * id and name, the text and a fixed 1. Both the success and the error consumer receive the
     * activity.
     */
    public final void postComment(int parentId, String text) {
        User user = app.getAppUser();
        if (user != null) {
            BaseActivity activity = (BaseActivity) requireActivity();
            activity.showProgress("Yorumunuz gönderiliyor...");
            Single call = app.getRepository().postComment(news.id, user.UserId, user.UserName, text, parentId, 1).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ConsumerSingleObserver observable = new ConsumerSingleObserver<>(new ReactionCallback(this, 0, activity), new CommentSubmitCallback(this, 0, activity));
            call.subscribe(observable);
            disposables.add(observable);
        }
    }

    /**
     * Returns the position just after the first cell of the given type, or -1 if there is none.
     */
    public final int indexOfItemType(Class<?> itemClass) {
        int childCount = cells.getAdapterItemCount();
        int index = 0;
        while (index < childCount) {
            int index2 = index + 1;
            // Matches the exact class only, so subclasses are not found. Returning position + 1
            // lets addAdMobs use the result as the insert position after the cell, while
            // onMessageEvent subtracts 1 to get the cell itself. A match at position 0 returns 1.
            if (cells.getAdapterItem(index).getClass() == itemClass) {
                return index2;
            }
            index = index2;
        }
        return -1;
    }

    /**
     * Returns the first cell whose class is exactly NewsVideoItem, or null when there is none.
     */
    public final NewsVideoItem findVideoItem() {
        int childCount = cells.getAdapterItemCount();
        for (int index = 0; index < childCount; index++) {
            if (cells.getAdapterItem(index).getClass() == NewsVideoItem.class) {
                return (NewsVideoItem) cells.getAdapterItem(index);
            }
        }
        return null;
    }

    /**
     * Sets showReply false and clearAnswer true on every comment cell except the one with
     * commentId, which keeps its state. It also sets clearAnswer on each add-comment cell, then
     * refreshes the whole list.
     */
    public final void updateCommentStates(int commentId) {
        for (int i = 0; i < cells.getAdapterItemCount(); i++) {
            Object cellItem = cells.getAdapterItem(i);
            if (cellItem.getClass() == CommentCell.class) {
                CommentCell cell = (CommentCell) cellItem;
                if (cell.comment.id != commentId) {
                    cell.showReply = false;
                    cell.clearAnswer = true;
                }
            }
            if (cellItem.getClass() == CommentAddCell.class) {
                CommentAddCell cell = (CommentAddCell) cellItem;
                cell.clearAnswer = true;
            }
        }
        adapter.notifyAdapterDataSetChanged();
    }

    /**
     * Changes the list passed in: advertorials are removed and the rest shuffled. Then at most the
     * first ten are taken, leaving out the news on screen, and sorted with SortComparator. The
     * section header is added whenever the list starts non-empty, even if nothing is left after
     * filtering. For example, 25 entries with 3 advertorials leave 22; ten are taken, and if the
     * current news is among them, 9 cells follow the header.
     */
    public final void addRelatedNews(ArrayList<News> newsList) {
        if (newsList.size() > 0) {
            SectionHeaderItem sectionHeaderItem = new SectionHeaderItem();
            sectionHeaderItem.title = "Diğer haberler";
            cells.add(sectionHeaderItem);
            // Walks backwards so that removals do not shift the positions still to be checked.
            for (int i = newsList.size() - 1; i >= 0; i--) {
                if (newsList.get(i).isAdvertorial) {
                    newsList.remove(i);
                }
            }
            Collections.shuffle(newsList);
            int count = Math.min(10, newsList.size());
            ArrayList<News> selectedNews = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                News otherNews = newsList.get(i);
                if (news.id != otherNews.id) {
                    selectedNews.add(otherNews);
                }
            }
            Collections.sort(selectedNews, new SortComparator(0));
            for (News otherNews : selectedNews) {
                NewsItem newsItem = new NewsItem();
                newsItem.news = otherNews;
                cells.add(newsItem);
            }
        }
    }

    /**
     * Reuses the parent's list when it has at least ten entries, copying it first since
     * addRelatedNews changes its argument. Otherwise it requests news from the first configured
     * category with arguments 30 and 0. Without a parent, nothing happens.
     */
    public final void loadOtherNews() {
        NewsDetailFragment detailFragment = (NewsDetailFragment) getParentFragment();
        if (detailFragment != null) {
            // min(10, size) > 9 holds exactly when size is 10 or more.
            if (Math.min(10, detailFragment.newsList.size()) > 9) {
                ArrayList<News> newsList = new ArrayList<>();
                newsList.addAll(detailFragment.newsList);
                addRelatedNews(newsList);
            } else {
                Category category = app.config.categories.get(0);
                Single single = app.getRepository().getNewsByCategory(category.apiParam, 30, 0).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
                ConsumerSingleObserver observable = new ConsumerSingleObserver<>(new MultiCallback(2, this), new FactoryCallback(0));
                single.subscribe(observable);
                disposables.add(observable);
            }
        }
    }

    /**
     * Appends cells in display order without clearing the list: title, top media and header; then,
     * for a news with a body, the body cells, an empty paragraph and a BodyEndItem; then related
     * news and a login or add-comment cell. It then requests comments and adds ads last, so the
     * anchor cells that addAdMobs looks for already exist.
     */
    public final void buildDetailItems() {
        // Replaces "#<code point>" markers in the title with the matching character
        Pattern emojiUnicode = Pattern.compile("#([0-9]+)");
        ImageViewItem imageItem;
        TextViewItem textItem;

        TextViewItem titleItem = new TextViewItem();
        CharSequence inputStr = news.title;
        Matcher matcher = emojiUnicode.matcher(inputStr);
        StringBuffer transformed = new StringBuffer(inputStr.length());
        while (matcher.find()) {
            String codePoint = matcher.group(1);
            int unicode = 0;
            if (codePoint != null) {
                // More than seven digits becomes -1, an invalid code point, so Integer.parseInt
                // never sees a number too large for an int; for example "#12345678" stays as
                // written.
                unicode = codePoint.length() > 7 ? -1 : Integer.parseInt(codePoint);
            }
            // The number is a decimal code point; for example "#128512" becomes the two-char
            // surrogate pair for U+1F600. A number past the code point range stays as written.
            String character = Character.isValidCodePoint(unicode) ? new String(Character.toChars(unicode)) : matcher.group();
            matcher.appendReplacement(transformed, Matcher.quoteReplacement(character));
        }
        matcher.appendTail(transformed);

        titleItem.text = transformed.toString();
        titleItem.tag = "title";
        cells.add(titleItem);

        if (news.body != null) {

            // Null becomes empty so that the isEmpty check below needs no null test.
            if (news.embedHtml == null) {
                news.embedHtml = "";
            }

            // Top media takes one form only: a video when news.video is non-empty, otherwise the
            // image when there is no embed HTML, otherwise the embed. news.video must be non-null.
            // The & evaluates both sides, so the parent must be a NewsDetailFragment even when
            // autoplay is off.
            if (news.video.length() > 0) {
                NewsDetailFragment detailFragment = (NewsDetailFragment) getParentFragment();
                NewsVideoItem videoItem = new NewsVideoItem();
                videoItem.videoUrl = news.video;
                videoItem.fragment = this;
                videoItem.autoPlay = autoPlayVideo & newsIndex == detailFragment.currentPage;
                cells.add(videoItem);
            } else if (news.embedHtml.isEmpty()) {
                if (news.image.length() > 0) {
                    imageItem = new ImageViewItem();
                    imageItem.activity = requireActivity();
                    imageItem.isVideo = true;
                    imageItem.imageUrl = news.image;
                    imageItem.aspectRatio = news.imageSize();
                    cells.add(imageItem);
                }
            } else {
                WebViewItem webViewItem = new WebViewItem();
                webViewItem.html = news.embedHtml;
                webViewItem.aspectRatio = news.imageSize();
                cells.add(webViewItem);
            }
        }

        NewsHeaderItem headerItem = new NewsHeaderItem();
        headerItem.subtitle = news.subtitle;
        // Formatted as day, full month name, year and 24-hour time, in the default locale.
        headerItem.date = news.date.toString("dd MMMM yyyy HH:mm");
        cells.add(headerItem);


        if (news.body != null) {
            int i = 0;
            while (i < news.body.size()) {
                // Each body item gives at most one cell, or one per entry for lists, checked in
                // the order image, embed, ul, ol, p, h3; an item with none of these adds nothing.
                News.NewsBodyItem bodyItem = news.body.get(i);
                if (bodyItem.image != null) {
                    imageItem = new ImageViewItem();
                    imageItem.activity = requireActivity();
                    imageItem.imageUrl = bodyItem.image;
                    imageItem.aspectRatio = bodyItem.imageSize();
                    imageItem.title = bodyItem.caption;
                    cells.add(imageItem);
                } else if (bodyItem.embed != null) {
                    WebViewItem htmlItem = new WebViewItem();
                    News.Embed embed = bodyItem.embed;
                    htmlItem.html = embed.embedHtml;
                    // The embed size "W,H" becomes "W:H", so "16,9" gives "16:9".
                    htmlItem.aspectRatio = embed.size.replace(",", ":");
                    cells.add(htmlItem);
                } else if (bodyItem.ul != null) {
                    addHtmlList(bodyItem.ul, false);
                } else if (bodyItem.ol != null) {
                    addHtmlList(bodyItem.ol, true);
                } else if (bodyItem.p != null) {
                    textItem = new TextViewItem();
                    textItem.text = Html.fromHtml(bodyItem.p).toString();
                    textItem.tag = "p";
                    // showIndex is true only when the next body item is also a paragraph; the last
                    // item keeps the cell's default.
                    if (i < news.body.size() - 1) {
                        textItem.showIndex = news.body.get(i + 1).p != null;
                    }
                    cells.add(textItem);
                } else if (bodyItem.h3 != null) {
                    textItem = new TextViewItem();
                    textItem.text = Html.fromHtml(bodyItem.h3).toString();
                    textItem.tag = "h3";
                    cells.add(textItem);
                }
                i++;
            }
            // An empty paragraph cell follows the body, and BodyEndItem marks the end of the body
            // for the under-body ad.
            TextViewItem spaceItem = new TextViewItem();
            spaceItem.text = "";
            spaceItem.tag = "p";
            cells.add(spaceItem);
            BodyEndItem bodyEndItem = new BodyEndItem();
            cells.add(bodyEndItem);
        }

        List<News> relatedList = news.related;
        if (relatedList != null && relatedList.size() > 0) {
            SectionHeaderItem sectionHeaderItem = new SectionHeaderItem();
            sectionHeaderItem.title = "İlgili haberler";
            cells.add(sectionHeaderItem);
            for (News relatedNews : news.related) {
                NewsItem newsItem = new NewsItem();
                newsItem.news = relatedNews;
                cells.add(newsItem);
            }
        }
        // A guest gets a login cell; onMessageEvent swaps it for an add-comment cell after login.
        if (app.user == null) {
            CommentLoginCell commentLoginCell = new CommentLoginCell();
            commentLoginCell.consumer = new NewsListConsumer(this);
            cells.add(commentLoginCell);
        } else {
            CommentAddCell commentAddCell = new CommentAddCell();
            commentAddCell.listener = new LoginCallback(1, this);
            commentAddCell.avatarUrl = app.user.ImageUrl;
            commentAddCell.userName = app.user.UserName;
            cells.add(commentAddCell);
        }

        // Comments for this news are requested with arguments 1 and 10; the observer is kept in
        // disposables so that onDestroy cancels it.
        ConsumerSingleObserver commentsObserver = new ConsumerSingleObserver<>(new CommentsCallback(1, this), new TaggedCallback(2, this));
        app.getRepository().getComments(news.id, 1, 10).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(commentsObserver);
        disposables.add(commentsObserver);
        if (!adsAdded) {
            addAdMobs();
        }
    }


    /**
     * Shows a popup with a title and a check or info icon. A success always hides the subtitle; a
     * failure shows it unless it is empty. The builder's theme is 0 unless set, which selects the
     * constructor without a theme. The close button gets its listener after the dialog is shown.
     */
    public final void showResultPopup(String title, String subtitle, boolean success) {
        View popupView = ((LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_result_view, null);
        ImageView resultImage = popupView.findViewById(R.id.image);
        ImageView close = popupView.findViewById(R.id.close);
        TextView titleView = popupView.findViewById(R.id.title);
        TextView subtitleView = popupView.findViewById(R.id.subtitle);

        titleView.setText(title);
        subtitleView.setText(subtitle);

        if (success) {
            resultImage.setImageResource(R.drawable.ic_check);
            subtitleView.setVisibility(View.GONE);
        } else {
            resultImage.setImageResource(R.drawable.ic_info);
        }

        if (subtitle.isEmpty()) {
            subtitleView.setVisibility(View.GONE);
        }

        PopupDialog.Builder dialogBuilder = new PopupDialog.Builder();
        dialogBuilder.context = requireActivity();
        dialogBuilder.gravity = Gravity.LEFT;
        dialogBuilder.contentView = popupView;
        dialogBuilder.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogBuilder.margin = UiUtils.dpToPx(12, requireActivity());
        dialogBuilder.cancelable = true;
        int theme = dialogBuilder.theme;
        PopupDialog dialog;
        if (theme == 0) {
            dialog = new PopupDialog(dialogBuilder.context);
        } else {
            dialog = new PopupDialog(dialogBuilder.context, theme);
        }
        dialog.setOnDismissListener(null);
        dialog.builder = dialogBuilder;
        dialog.show();
        close.setOnClickListener(new CommentActionListener(2, dialog));
    }

    /**
     * Runs on the main thread. On a login event with a login cell present, it removes that cell
     * and inserts an add-comment cell at the same position, so app.user must be set by then. index
     * - 1 turns the after-position from indexOfItemType back into the cell's own position: a login
     * cell at 12 gives 13 and is replaced at 12. Other events change nothing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        int index = indexOfItemType(CommentLoginCell.class);
        if (index > -1 && event.loggedIn) {
            cells.remove(index - 1);
            CommentAddCell addCommentCell = new CommentAddCell();
            addCommentCell.listener = new DispatchingCallback(2, this);
            addCommentCell.avatarUrl = app.user.ImageUrl;
            addCommentCell.userName = app.user.UserName;
            cells.add(index - 1, Collections.singletonList(addCommentCell));
        }
        Timber.d("TAGx pos: %s", index);
    }
}
