/*
 * Serves as several callback types at once, with kind and target choosing what each does. invoke
 * forwards a listener event. thenOnSuccess queues a topic request for the topic held in target.
 * then copies a finished task's outcome into the ResultSource held in target. onFailure passes the
 * target and the exception to RemoteConfigManager.b.
 */
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import concurrency.SharedExecutors;

import java.util.concurrent.ExecutorService;

import listeners.ListenerRegistry;

import playback.PlaybackListener;

import player.PlayerEvents;
import player.PlayerImpl;
import tasks.FailureListener;
import tasks.PendingResult;
import tasks.PendingResultImpl;
import tasks.ResultContinuation;
import tasks.ResultSource;
import tasks.ValueContinuation;

import topics.TopicClient;
import topics.TopicRequest;
import topics.TopicStore;
  @Override // ListenerRegistry.Event
  public final void invoke(Object obj) {
    switch (this.kind) {
      // Kind 3 passes the state of the PlayerImpl target to the listener. Every other kind ignores
      // target.
      case 3:
        PlayerImpl player = (PlayerImpl) this.target;
        ((PlayerEvents.Listener) obj).onStateChanged(player.state);
        break;
      // Every kind other than 3 ends here, and this branch never reads target.
      default:
        ((PlaybackListener) obj).onPlaybackEvent();
        break;
    }
  }

  @Override // ValueContinuation
  public final PendingResult thenOnSuccess(Object obj) {
    // Here target is the topic name and the value is the TopicClient.
    String topic = (String) this.target;
    TopicClient client = (TopicClient) obj;
    com.google.firebase.messaging.a_2 sharedStore = FirebaseMessaging.o;
    client.getClass();
    // The request pairs the code "U" with the topic; its key is what the store queues.
    TopicRequest request = new TopicRequest("U", topic);
    TopicStore topicStore = client.store;
    // The request key is added under the store's lock before it is enqueued and synced.
    synchronized (topicStore) {
      topicStore.queue.add(request.key);
    }
    ResultSource source = new ResultSource<>();
    client.enqueue(request, source);
    // The result is read before the sync starts, so the caller always gets this request's own
    // pending result.
    PendingResultImpl result = source.result;
    client.sync();
    return result;
  }

  @Override // ResultContinuation
  public final Object then(PendingResult task) {
    ResultSource source = (ResultSource) this.target;
    ExecutorService executorService = SharedExecutors.executor;
    // Copies the task's outcome into the target source. A failed task with no exception leaves the
    // source unset.
    if (task.isSuccessful()) {
      source.setResult(task.getResult());
    } else if (task.getException() != null) {
      source.setException(task.getException());
    }
    return null;
  }

  @Override // FailureListener
  public final void onFailure(Exception exc) {
    RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
  }
