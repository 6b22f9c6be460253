/*
 * Shows the comments of one news item and pages them in from the repository as the list is
 * scrolled to its end; the user can add comments, reply, and like or dislike. Network calls run on
 * the io scheduler, deliver results on the main thread and are collected in disposables, which
 * onDestroy disposes. New top-level comments arrive as a CommentAddedEvent over EventBus and are
 * sent by postComment with parent id 0. Reactions are kept in the app's commentLikes list and
 * mirrored to the server by toggleReaction.
 */
package app.ym.sondakika.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ym.sondakika.App;
import app.ym.sondakika.R;
import app.ym.sondakika.ui.cell.comment.CommentCell;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kodadimobil.network.model.comment.CommentLikeDislike;
import com.kodadimobil.network.model.comment.CommentReaction;
import com.kodadimobil.network.model.user.User;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import app.ui.ActionCallback;
import app.ui.BaseActivity;
import app.ui.ClickHandler;
import app.ui.ConfigCallback;
import app.ui.DataCallback;
import app.ui.ResponseCallback;
import app.ui.ResultCallback;
import app.ui.SwitchCallback;
import app.ui.TaggedCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

import events.CommentAddedEvent;

import l3.AddCommentFragment;

import util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import popup.PopupDialog;

/**
 * Display the comments of a news.
 */
public class CommentsActivity extends BaseActivity {

    /**
     * The first list index in resetOtherCells.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.spinner) ProgressBar spinner;

    public FastAdapter commentAdapter;
    public ItemAdapter commentItems;

    /**
     * loadComments sets loading to true; while loading or finished is true, reaching the list end
     * requests no further page.
     */
    public boolean loading;
    public boolean finished;

    /**
     * Taken from the "newsId" intent extra, defaulting to 0 when it is absent, and used for every
     * comment request from this screen.
     */
    public int newsId;
    public String newsTitle;
    public String newsImage;
    /**
     * One-based page number for getComments; the scroll listener raises it by one before each
     * further load.
     */
    public int page = 1;

    /**
     * Holds every in-flight request of this screen; it is set to null in onDestroy, so no request
     * may be started afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @OnClick(R.id.add) public void addTapped() {
        hideKeyboard();
        final User user = app.user;
        // Without a signed-in user the login screen opens instead of the comment form.
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        AddCommentFragment newFragment = new AddCommentFragment();
        Bundle args = new Bundle();
        args.putInt("newsId", newsId);
        newFragment.setArguments(args);

        // AddCommentFragment receives the news id through its arguments.
        newFragment.show(getSupportFragmentManager(), "AddCommentFragment");
    }

    @OnClick(R.id.back) public void backTapped() {
        finish();
    }

    @Override public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_comments);

        ButterKnife.bind(this);
        // Registration for CommentAddedEvent, paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        Intent i = getIntent();
        newsId = i.getIntExtra("newsId", 0);
        newsTitle = i.getStringExtra("newsTitle");
        newsImage = i.getStringExtra("newsImage");

        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);

        swipeRefreshLayout.setOnRefreshListener(new TaggedCallback(0, this));

        commentItems = new ItemAdapter<>();
        commentAdapter = FastAdapter.with(commentItems);
        commentAdapter.withOnClickListener(new app.ui.MultiCallback(0, this));
        recyclerView.setAdapter(commentAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public final void onScrollStateChanged(RecyclerView rv, int newState) {
                // canScrollVertically(1) is false only at the bottom edge, so the next page loads
                // once scrolling stops there.
                if (!rv.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!loading && !finished) {
                        // The page is advanced before the request, so the first scroll to the
                        // bottom asks for page 2.
                        page += 1;
                        loadComments();
                    }
                }
            }
        });

        loadComments();
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks are not delivered to a destroyed
        // activity.
        this.disposables.dispose();
        this.disposables = null;
        EventBus.getDefault().unregister(this);
    }

    public final void loadComments()  {
        loading = true;
        spinner.setVisibility(View.VISIBLE);
        // Asks for 50 comments per page; page 3, for example, follows the first two pages of 50.
        Single request =
                app.getRepository().getComments(newsId, page, 50)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
        // The first callback handles success and the second handles errors; the observer is also
        // added to disposables so onDestroy can cancel it.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new MultiCallback(0, this),
                new DispatchingCallback(0, this));
        request.subscribe(observer);
        disposables.add(observer);
    }

    //helpers

    public static void toggleReaction(final CommentsActivity activity, final int type, final int commentId) {
        final App app = activity.app;
        // Example: with a like (1) stored for comment 7, onLike again revokes it and sends
        // revokeComment; onDislike instead removes the like, stores a dislike (0) and sends
        // likeComment with Type 0.
        for (CommentReaction r : app.commentLikes) {
            if (r.commentId == commentId) {
                // The same type again means undo: the local record is dropped and saved, the
                // server is told to revoke it, and the method returns without adding anything.
                if (r.type == type) { //already done
                    app.removeReactions(commentId);
                    app.saveCommentLikes();
                    final CommentLikeDislike likeDislike = new CommentLikeDislike();
                    likeDislike.Type = type;
                    likeDislike.CommentId = commentId;
                    // Without a signed-in user the cookie id is sent as an empty string.
                    likeDislike.CookieId = app.user != null ? app.user.CookieId : "";
                    final HashMap<String, CommentLikeDislike> map = new HashMap<>();
                    map.put("data", likeDislike);

                    final Single request =
                            app.getRepository().revokeComment(map)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io());
                    final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResultCallback(0, activity), new SwitchCallback(0));
                    request.subscribe(observer);
                    activity.disposables.add(observer);
                    return;
                } else { //remove already existing
                    // A reaction of the other type is replaced: the loop stops here and the code
                    // below records and sends the new type.
                    app.removeReactions(commentId);
                    break;
                }
            }
        }
        // Reached for a first reaction or a switched one; the new record gets the current time and
        // is saved before the request is sent.
        final CommentReaction r = new CommentReaction();
        r.type = type;
        r.commentId = commentId;
        r.date = new DateTime();
        app.commentLikes.add(r);
        app.saveCommentLikes();
        final CommentLikeDislike likeDislike = new CommentLikeDislike();
        likeDislike.Type = type;
        likeDislike.CommentId = commentId;
        likeDislike.CookieId = app.user != null ? app.user.CookieId : "";
        final HashMap<String, CommentLikeDislike> map = new HashMap<>();
        map.put("data", likeDislike);

        final Single request =
                app.getRepository().likeComment(map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
        // The success and error callbacks differ from those on the revoke path; the observer joins
        // disposables so onDestroy cancels it.
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ActionCallback(0, activity), new ResponseCallback(0));
        request.subscribe(observer);
        activity.disposables.add(observer);
    }

    /**
     * Closes the reply box and clears the typed answer on every comment cell except commentId,
     * skipping non-comment rows. A single notifyAdapterDataSetChanged covers the whole pass.
     */
    public final void resetOtherCells(final int commentId) {
        int i = DEFAULT_INDEX;
        for (; i < commentItems.getAdapterItemCount(); i++) {
            final IItem item = commentItems.getAdapterItem(i);
            // This is an exact class match, so rows of any other item type, including subclasses
            // of CommentCell, are left untouched.
            if (item.getClass() == CommentCell.class) {
                final CommentCell c = (CommentCell) item;
                if (c.comment.id != commentId) {
                    c.showReply = false;
                    c.clearAnswer = true;
                }
            }
        }
        commentAdapter.notifyAdapterDataSetChanged();
    }

    public final void postComment(final int parentId, final String answer) {
        final User user = app.getAppUser();
        // Does nothing when no user is available, and this method shows no message in that case.
        if (user == null) return;
        showProgress("Yorumunuz gönderiliyor...");
        // parentId is 0 for a top-level comment (from onMessageEvent) and the parent comment's id
        // for a reply (from CommentListener.onReply).
        Single request =
                app.getRepository().postComment(newsId, user.UserId, user.UserName, answer, parentId, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new DataCallback(this),
                new ConfigCallback(0, this));
        request.subscribe(observer);
        disposables.add(observer);
    }

    public final void showResultPopup(String title, String subTitle, boolean success) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View resultView =inflater.inflate(R.layout.popup_result_view, null);

        ImageView image = (ImageView) resultView.findViewById(R.id.image);
        ImageView close = (ImageView) resultView.findViewById(R.id.close);
        TextView titleText = (TextView) resultView.findViewById(R.id.title);
        TextView subTitleText = (TextView) resultView.findViewById(R.id.subtitle);

        titleText.setText(title);
        subTitleText.setText(subTitle);

        // A success popup never shows the subtitle; a failure popup shows it unless subTitle is
        // empty. Example: (false, "x") shows the info icon and "x", while (true, "x") shows the
        // check icon and only the title.
        if (success) {
            image.setImageResource(R.drawable.ic_check);
            subTitleText.setVisibility(View.GONE);

        } else {
            image.setImageResource(R.drawable.ic_info);
        }

        // subTitle must not be null here, since isEmpty is called on it.
        if (subTitle.isEmpty()) {
            subTitleText.setVisibility(View.GONE);
        }

        PopupDialog.Builder dialogBuilder = new PopupDialog.Builder();
        dialogBuilder.context = this;
        dialogBuilder.gravity = Gravity.LEFT;
        dialogBuilder.contentView = resultView;
        dialogBuilder.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogBuilder.margin = UiUtils.dpToPx(12, this);
        dialogBuilder.cancelable = true;

        // The builder is new, so theme still holds its initial value; 0 selects the constructor
        // without a theme.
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

        close.setOnClickListener(new ClickHandler(0, dialog));

    }


    // Bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentAddedEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, and only between register in
        // onCreate and unregister in onDestroy; the event's text is posted with parent id 0.
        postComment(0, event.text);
    }
}
