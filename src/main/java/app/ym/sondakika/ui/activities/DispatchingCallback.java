package app.ym.sondakika.ui.activities;

import analytics.PlaybackListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.b_2;
import androidx.fragment.app.k0_2;

import app.ym.sondakika.R;
import app.ym.sondakika.ui.cell.SettingItem;
import app.ym.sondakika.ui.cell.comment.CommentAddCell;
import app.ym.sondakika.ui.fragments.NewsFragment;
import app.ym.sondakika.ui.fragments.SettingsFragment;

import app.ui.BaseActivity;

import bus.EventDispatcher;

import clicks.ItemClickListener;

import collections.ArrayQueue;

import com.google.android.gms.internal.ads.e1_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kodadimobil.network.model.Category;
import com.kodadimobil.network.model.ResolvedUrl;
import com.kodadimobil.network.model.Settings;

import l3.FeedbackFragment;
import l3.RateAppListener;
import dialogs.UpdateFragment;
import dialogs.VideoSettingClickListener;
import l3.ViewTypeFragment;

import events.CategorySelectedEvent;
import events.LoginStateEvent;

import functions.ValueConsumer;

import items.ListItem;

import java.util.Date;

import listeners.ListenerGroup;

import logging.Logger;

import navigation.BackStackEntry;
import navigation.Destination;
import navigation.NavigationAction;
import navigation.NavigationController;
import navigation.NavigationOptions;

import navui.NavigationLookup;

import playcore.ConnectTask;
import playcore.PendingSourceRemover;
import playcore.PlayCoreLogger;
import playcore.ServiceBinder;

import review.InAppReviewManager;
import review.RequestReviewTask;
import review.ReviewClient;
import review.ReviewException;

import tasks.ContinuationFunction;
import tasks.Operation;
import tasks.OperationImpl;
import tasks.OperationSource;
import tasks.TaskFactory;

import topics.TopicOperation;
import topics.TopicsStore;
import topics.TopicsSubscriber;

import util.UrlOpener;

/**
 * One class serves several callback interfaces. Each method casts target to the type it expects,
 * so target must match the method the caller invokes, or a ClassCastException follows.
 */
public final class DispatchingCallback implements ValueConsumer,
        CommentAddCell.ReplySubmitListener, ItemClickListener, ListenerGroup.Event, ContinuationFunction {
    public final int kind;
    public final Object target;

    public DispatchingCallback(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlayerEvent();
    }

    /**
     * Kind 0 expects a CommentsActivity target and ignores obj. Any other kind expects a
     * RouterActivity target and a ResolvedUrl argument.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CommentsActivity commentsActivity = (CommentsActivity) this.target;
                // Setting finished together with clearing loading marks the list as fully loaded.
                // 8 is View.GONE, and refreshing is stopped so the swipe indicator does not stay
                // on.
                commentsActivity.loading = false;
                commentsActivity.finished = true;
                commentsActivity.spinner.setVisibility(8);
                commentsActivity.swipeRefreshLayout.setRefreshing(false);
                return;
            default:
                final RouterActivity routerActivity = (RouterActivity) this.target;
                final ResolvedUrl resolvedUrl = (ResolvedUrl) obj;
                routerActivity.spinner.setVisibility(8);
                String categoryTitle;
                // The type is matched case-insensitively. Only "newslist" and "newsdetail" are
                // special; every other type opens resolvedUrl.url in the web view.
                if (resolvedUrl.type.equalsIgnoreCase("newslist")) {
                    categoryTitle = resolvedUrl.category;
                    Logger.tree.debug("TAGx %s", new Object[]{categoryTitle});
                    // Only the first category whose title matches is used. If none match, nothing
                    // is opened, but the activity still finishes below.
                    for (final Category category : routerActivity.app.config.categories) {
                        if (category.title.equalsIgnoreCase(categoryTitle)) {
                            // As task root there is no screen underneath to receive an event, so
                            // MainActivity is started with the category. Otherwise the existing
                            // screen is told through the event bus.
                            if (routerActivity.isTaskRoot()) {
                                final Intent intent = new Intent(routerActivity, MainActivity.class);
                                intent.putExtra("category", category);
                                routerActivity.startActivity(intent);
                                break;
                            } else {
                                EventDispatcher.getDefault().post(new CategorySelectedEvent(category));
                                break;
                            }
                        }
                    }
                    routerActivity.finish();
                    return;
                }
                if (resolvedUrl.type.equalsIgnoreCase("newsdetail")) {
                    routerActivity.openNewsDetail(resolvedUrl.id);
                } else {
                    final String url = resolvedUrl.url;
                    Intent intent2 = new Intent(routerActivity, WebviewActivity.class);
                    intent2.putExtra("url", url);
                    routerActivity.startActivity(intent2);
                }
                // Every branch ends by finishing the router, so it never stays on the back stack.
                routerActivity.finish();
                return;
        }
    }

    /**
     * The target is the topic name and the argument is the subscriber. The returned operation
     * completes when the enqueued source does.
     */
    @Override
    public final Operation then(Object obj) {
        String topic = (String) this.target;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.o;
        TopicOperation operation = new TopicOperation("S", topic);
        TopicsStore topicsStore = subscriber.topicsStore;
        // The serialized operation is appended under the store's lock before it is enqueued, so
        // the store already holds it when the sync below runs.
        synchronized (topicsStore) {
            topicsStore.operations.add(operation.serialized);
        }
        OperationSource source = new OperationSource<>();
        subscriber.enqueue(operation, source);
        OperationImpl result = source.operation;
        subscriber.syncTopicsIfNeeded();
        return result;
    }

    /**
     * Clicks on items that are not SettingItem are ignored.
     */
    @Override
    public final void onItemClick(View view, ListItem listItem, int i) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        String[] videoOptions = SettingsFragment.videoSettingOptions;
        if ((listItem instanceof SettingItem)) {
            SettingItem item = (SettingItem) listItem;
            k0_2 fragmentManager;
            b_2 transaction;
            switch (item.setting.key) {
                case VIDEO_SETTINGS:
                    AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.Q());
                    builder.setTitle("Videolar\u0131 oynat");
                    // The dialog preselects the stored option index. The listener receives the
                    // item and its list position.
                    builder.setSingleChoiceItems(SettingsFragment.videoSettingOptions, settingsFragment.videoOptionIndex,
                            new VideoSettingClickListener(settingsFragment, item, i));
                    builder.create().show();
                    return;
                case PHONE:
                    Settings.Setting setting = item.setting;
                    Intent intent = new Intent("android.intent.action.DIAL");
                    // Parentheses and spaces are stripped, so "(012) 345 67" dials "01234567".
                    // ACTION_DIAL only opens the dialer and does not place the call.
                    intent.setData(Uri.parse("tel:" + setting.title.replace("(", "").replace(")", "").replace(" ", "")));
                    settingsFragment.W(intent);
                    return;
                case NOTIFICATIONS_SETTINGS: {
                    // Navigates to the notification settings screen from the current destination
                    NavigationController controller = NavigationLookup.findController(view);
                    ArrayQueue<BackStackEntry> backStack = controller.backStack;
                    Destination current;
                    // With an empty back stack the root destination counts as current.
                    if (backStack.isEmpty()) {
                        current = controller.rootDestination;
                    } else {
                        current = backStack.last().destination;
                    }
                    if (current == null) {
                        throw new IllegalStateException("no current navigation node");
                    }
                    NavigationAction action = current.findAction();
                    NavigationOptions options = null;
                    Bundle arguments = null;
                    int destinationId;
                    // Without an action on the current destination, the notification settings id
                    // is used directly, with no options and no arguments.
                    if (action != null) {
                        options = action.options;
                        Bundle defaultArguments = action.defaultArguments;
                        destinationId = action.destinationId;
                        if (defaultArguments != null) {
                            // Default arguments are copied into a fresh Bundle, so the navigation
                            // never works on the action's own bundle.
                            arguments = new Bundle();
                            arguments.putAll(defaultArguments);
                        }
                    } else {
                        destinationId = R.id.open_fragment_notifications_settings;
                    }
                    // Id 0 is allowed only with a popUpTo target. In that case the stack is popped
                    // and nothing is navigated to. Listeners hear of it only when the pop changed
                    // the stack.
                    if (destinationId == 0 && options != null) {
                        int popUpToId = options.popUpToId;
                        if (popUpToId != -1) {
                            if (controller.popTo(popUpToId, options.popUpToInclusive, false)) {
                                controller.dispatchDestinationChanged();
                            }
                            return;
                        }
                    }
                    if (destinationId == 0) {
                        throw new IllegalArgumentException(
                                "Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
                    }
                    Destination destination = controller.findDestination(destinationId);
                    // An unknown destination fails loudly. The message names the action only when
                    // one was found.
                    if (destination == null) {
                        int idCounter = Destination.counter;
                        Context navContext = controller.context;
                        String name = Destination.Companion.getDisplayName(destinationId, navContext);
                        if (action != null) {
                            String message = e1_2.d("Navigation destination ", name, " referenced from action ")
                                    .append(Destination.Companion.getDisplayName(R.id.open_fragment_notifications_settings, navContext))
                                    .append(" cannot be found from the current destination ").append(current).toString();
                            throw new IllegalArgumentException(message);
                        }
                        throw new IllegalArgumentException("Navigation action/destination " + name
                                + " cannot be found from the current destination " + current);
                    }
                    controller.navigate(destination, arguments, options);
                    return;
                }
                case PRIVACY:
                case TERMSOFUSE:
                case DOMAIN: {
                    // Privacy, terms of use and domain entries all open the setting's url in the
                    // in-app web view.
                    Context context = (BaseActivity) settingsFragment.Q();
                    String url = item.setting.url;
                    Intent webIntent = new Intent(context, WebviewActivity.class);
                    webIntent.putExtra("url", url);
                    context.startActivity(webIntent);
                    return;
                }
                case MAIL:
                case FEEDBACK:
                    // Mail and feedback share one entry point. UPDATES and VIEW_SETTINGS repeat
                    // these steps with a different fragment and tag.
                    fragmentManager = settingsFragment.Q().A();
                    transaction = new b_2(fragmentManager);
                    transaction.c(0, new FeedbackFragment(), "FeedbackFragment", 1);
                    transaction.f();
                    return;
                case LOGOUT:
                    // The in-memory user and the persisted "user" entry are both cleared before
                    // the logged-out event is posted, so listeners already see no user. apply()
                    // writes to disk asynchronously.
                    settingsFragment.app.user = null;
                    settingsFragment.Q().getApplicationContext().getSharedPreferences("SecurePreferences", 0).edit().remove("user").apply();
                    EventDispatcher.getDefault().post(new LoginStateEvent(false));
                    ((com.google.android.material.bottomsheet.c_2) settingsFragment.v.v).X();
                    return;
                case VOTE: {
                    // Within 30 days of the last rating prompt the store page is opened instead
                    if (new Date().getTime() / 1000 - settingsFragment.Q().getSharedPreferences("Sondakika.com", 0).getLong("last_rate_shown", 0) < 2592000) {
                        settingsFragment.W(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + settingsFragment.app.getApplicationContext().getPackageName())));
                        return;
                    }
                    Context context = settingsFragment.Q();
                    Context applicationContext = context.getApplicationContext();
                    // The application context is preferred so the review client does not keep the
                    // fragment's activity; the given context is used only when it is null.
                    Context reviewContext = applicationContext != null ? applicationContext : context;
                    InAppReviewManager reviewManager = new InAppReviewManager(new ReviewClient(reviewContext));
                    ReviewClient reviewClient = reviewManager.client;
                    PlayCoreLogger logger = ReviewClient.LOGGER;
                    logger.info("requestInAppReview (%s)", reviewClient.packageName);
                    OperationImpl request;
                    // Without a service connection the request fails at once with ReviewException.
                    // RateAppListener is still attached and sees that failure.
                    if (reviewClient.connection == null) {
                        Object[] args = new Object[0];
                        if (Log.isLoggable("PlayCore", 6)) {
                            PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args);
                        }
                        request = TaskFactory.failed(new ReviewException());
                    } else {
                        OperationSource source = new OperationSource<>();
                        ServiceBinder binder = reviewClient.connection;
                        RequestReviewTask requestTask = new RequestReviewTask(reviewClient, source, source);
                        // The source is registered as pending and given a remover before the
                        // connect task is posted, so it is tracked during the whole request and
                        // dropped once it completes.
                        synchronized (binder.lock) {
                            binder.pendingSources.add(source);
                            source.operation.addCompletionListener(new PendingSourceRemover(binder, source));
                        }
                        synchronized (binder.lock) {
                            // A previous count above 0 only triggers a debug log. The connect task
                            // is posted either way.
                            if (binder.connectionCount.getAndIncrement() > 0) {
                                PlayCoreLogger binderLogger = binder.logger;
                                Object[] args = new Object[0];
                                if (Log.isLoggable("PlayCore", 3)) {
                                    PlayCoreLogger.format(binderLogger.tag, "Already connected to the service.", args);
                                }
                            }
                        }
                        ConnectTask connectTask = new ConnectTask(binder, source, requestTask);
                        binder.handler().post(connectTask);
                        request = source.operation;
                    }
                    request.addCompletionListener(new RateAppListener(settingsFragment, reviewManager));
                    return;
                }
                case UPDATES:
                    fragmentManager = settingsFragment.Q().A();
                    transaction = new b_2(fragmentManager);
                    transaction.c(0, new UpdateFragment(), "UpdateFragment", 1);
                    transaction.f();
                    return;
                case VIEW_SETTINGS:
                    fragmentManager = settingsFragment.Q().A();
                    transaction = new b_2(fragmentManager);
                    transaction.c(0, new ViewTypeFragment(), "ViewTypeFragment", 1);
                    transaction.f();
                    return;
                // The version row does nothing on click.
                case VERSION:
                    return;
                default:
                    // Any other key opens its url through UrlOpener.
                    UrlOpener.open(settingsFragment.Q(), item.setting.url);
                    return;
            }
        }
    }

    @Override
    public final void onSubmit(String str) {
        NewsFragment newsFragment = (NewsFragment) this.target;
        int i = NewsFragment.DEFAULT_INDEX;
        ((BaseActivity) newsFragment.Q()).hideKeyboard();
        newsFragment.postComment(0, str);
    }

}
