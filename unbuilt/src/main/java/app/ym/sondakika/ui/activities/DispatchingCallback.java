/*
 * Dispatches several callbacks from one class. invoke forwards a player event to a
 * PlaybackListener. then() subscribes a TopicsSubscriber to the topic held in target: it records
 * the operation in the store under its lock, enqueues it with a fresh OperationSource, asks for a
 * sync and returns that source's operation. The remaining code resolves the current destination,
 * then an action or a fallback id, and either pops the back stack or navigates there. It then
 * starts an in-app review, which either fails at once or registers a pending source and posts a
 * connect task on the binder's handler.
 */
import analytics.PlaybackListener;
import android.os.Bundle;
import android.util.Log;
import collections.ArrayQueue;
import com.google.android.gms.internal.ads.e1_2;
import com.google.firebase.messaging.FirebaseMessaging;
import listeners.ListenerGroup;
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
    /**
     * The argument is cast to PlaybackListener, so any other object throws ClassCastException
     * before a callback runs.
     */
    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlayerEvent();
    }


    /**
     * The target is the topic name and the argument is the subscriber. The returned operation
     * completes when the enqueued source does.
     */
    @Override
    public final Operation then(Object obj) {
        // target must hold a String topic and the argument a TopicsSubscriber; either wrong type
        // throws ClassCastException.
        String topic = (String) this.target;
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.o;
        // The operation pairs the code "S" with the topic, and its serialized form is the value
        // the store records.
        TopicOperation operation = new TopicOperation("S", topic);
        TopicsStore topicsStore = subscriber.topicsStore;
        // The serialized operation is appended under the store's lock before it is enqueued, so
        // the store already holds it when the sync below runs.
        synchronized (topicsStore) {
            topicsStore.operations.add(operation.serialized);
        }
        // Each call makes its own source, so every subscription returns a separate operation.
        OperationSource source = new OperationSource<>();
        subscriber.enqueue(operation, source);
        // The operation is taken before the sync is requested, so the caller gets this request's
        // operation and not anything the sync produces.
        OperationImpl result = source.operation;
        // The sync is requested only after enqueue, so the queued operation is already in place
        // for it.
        subscriber.syncTopicsIfNeeded();
        return result;
    }

                    // Navigates to the notification settings screen from the current destination
                    NavigationController controller = NavigationLookup.findController(view);
                    /**
                     * The last entry of the queue is treated as the top of the stack.
                     */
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
                    /**
                     * findAction is asked of the current destination, so the action found depends
                     * on where navigation stands now.
                     */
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
                        // A popUpToId of -1 means no target, so the zero id falls through to the
                        // exception below.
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
                    /**
                     * A null result means the controller knows no destination with this id.
                     */
                    Destination destination = controller.findDestination(destinationId);
                    // An unknown destination fails loudly. The message names the action only when
                    // one was found.
                    if (destination == null) {
                        int idCounter = Destination.counter;
                        Context navContext = controller.context;
                        String name = Destination.Companion.getDisplayName(destinationId, navContext);
                        if (action != null) {
                            // This message names the resolved destination, then the notification
                            // settings id as the action, then the current destination's string
                            // form.
                            String message = e1_2.d("Navigation destination ", name, " referenced from action ")
                                    .append(Destination.Companion.getDisplayName(R.id.open_fragment_notifications_settings, navContext))
                                    .append(" cannot be found from the current destination ").append(current).toString();
                            throw new IllegalArgumentException(message);
                        }
                        throw new IllegalArgumentException("Navigation action/destination " + name
                                + " cannot be found from the current destination " + current);
                    }
                    /**
                     * arguments stays null when the action had no defaults, and options stays null
                     * when there was no action.
                     */
                    controller.navigate(destination, arguments, options);
                    /**
                     * The review request starts only after navigate returns, with its context
                     * taken from settingsFragment.
                     */
                    Context context = settingsFragment.Q();
                    Context applicationContext = context.getApplicationContext();
                    // The application context is preferred so the review client does not keep the
                    // fragment's activity; the given context is used only when it is null.
                    Context reviewContext = applicationContext != null ? applicationContext : context;
                    InAppReviewManager reviewManager = new InAppReviewManager(new ReviewClient(reviewContext));
                    ReviewClient reviewClient = reviewManager.client;
                    PlayCoreLogger logger = ReviewClient.LOGGER;
                    /**
                     * The package name logged is the review client's, which was built from
                     * reviewContext.
                     */
                    logger.info("requestInAppReview (%s)", reviewClient.packageName);
                    OperationImpl request;
                    // Without a service connection the request fails at once with ReviewException.
                    // RateAppListener is still attached and sees that failure.
                    if (reviewClient.connection == null) {
                        Object[] args = new Object[0];
                        // Level 6 is Log.ERROR, so the message is formatted only when error
                        // logging is enabled for the PlayCore tag.
                        if (Log.isLoggable("PlayCore", 6)) {
                            PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args);
                        }
                        request = TaskFactory.failed(new ReviewException());
                    } else {
                        OperationSource source = new OperationSource<>();
                        ServiceBinder binder = reviewClient.connection;
                        // The same source fills both constructor arguments.
                        RequestReviewTask requestTask = new RequestReviewTask(reviewClient, source, source);
                        // The source is registered as pending and given a remover before the
                        // connect task is posted, so it is tracked during the whole request and
                        // dropped once it completes.
                        synchronized (binder.lock) {
                            binder.pendingSources.add(source);
                            source.operation.addCompletionListener(new PendingSourceRemover(binder, source));
                        }
                        // The count is raised only after the source and its remover are registered
                        // above.
                        synchronized (binder.lock) {
                            // A previous count above 0 only triggers a debug log. The connect task
                            // is posted either way.
                            if (binder.connectionCount.getAndIncrement() > 0) {
                                PlayCoreLogger binderLogger = binder.logger;
                                Object[] args = new Object[0];
                                // Level 3 is Log.DEBUG.
                                if (Log.isLoggable("PlayCore", 3)) {
                                    PlayCoreLogger.format(binderLogger.tag, "Already connected to the service.", args);
                                }
                            }
                        }
                        ConnectTask connectTask = new ConnectTask(binder, source, requestTask);
                        // The connect task runs later on the binder's handler, so request can
                        // still be pending when this line returns.
                        binder.handler().post(connectTask);
                        // request is the same operation that the PendingSourceRemover listens on.
                        request = source.operation;
                    }
