package l3;

import app.ym.sondakika.ui.fragments.NewsFragment;

import app.ui.LoadingHost;
import m6.EventDropInfo;
import p6.EventStore;
import r6.LockGuard;
import t8.ListenerNotifier;
import v6.SessionEventListener;
import vg.ValueConsumer;

import java.util.Map;

/**
 * Shared callback. accept reports a failed comment post, dispatch forwards session events, and
 * execute records dropped entries as a LockGuard section.
 */
public final class CommentSubmitCallback implements ValueConsumer, LockGuard.Section, ListenerNotifier.Event {
    public final int kind;
    public final Object fragment;
    public final Object argument;

    public CommentSubmitCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment newsFragment = (NewsFragment) this.fragment;
        LoadingHost host = (LoadingHost) this.argument;
        Throwable e = (Throwable) obj;
        int i = NewsFragment.DEFAULT_INDEX;
        newsFragment.getClass();
        host.hideLoading();
        newsFragment.showResultMessage("Yorumunuz g\u00f6nderilemedi", "L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz.",
                false);
    }

    @Override
    public final void dispatch(Object obj) {
        // Kind 2 reports release. Any other kind sends starting and then started, in that order.
        switch (this.kind) {
            case 2:
                ((SessionEventListener) obj).onSessionReleased();
                return;
            default:
                SessionEventListener listener = (SessionEventListener) obj;
                listener.onSessionStarting();
                listener.onSessionStarted();
                return;
        }
    }

    @Override
    public final Object execute() {
        // Here fragment must be an EventStore and argument a map of keys to Integer values,
        // widened to long.
        EventStore store = (EventStore) this.fragment;
        Map<String, Integer> map = (Map) this.argument;
        store.getClass();
        // Record every dropped entry as an invalid payload
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            long intValue = entry.getValue().intValue();
            EventDropInfo.Reason reason = EventDropInfo.Reason.INVALID_PAYLOD;
            String key = entry.getKey();
            store.dropRecorder.recordDrop(intValue, reason, key);
        }
        return null;
    }
}
