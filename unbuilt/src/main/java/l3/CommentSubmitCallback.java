/*
 * Provides two callbacks. dispatch forwards session lifecycle events to a SessionEventListener,
 * choosing them by kind. execute records every map entry as a dropped event on an EventStore. Both
 * need kind, fragment and argument set to matching types beforehand, or the casts throw
 * ClassCastException.
 */
import m6.EventDropInfo;
import p6.EventStore;
import r6.LockGuard;
import t8.ListenerNotifier;
import v6.SessionEventListener;
import java.util.Map;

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
        // getClass() throws NullPointerException here if fragment is null, before any drop is
        // recorded.
        store.getClass();
        // Record every dropped entry as an invalid payload
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // A null Integer value throws on unboxing, and earlier entries stay recorded.
            long intValue = entry.getValue().intValue();
            EventDropInfo.Reason reason = EventDropInfo.Reason.INVALID_PAYLOD;
            String key = entry.getKey();
            store.dropRecorder.recordDrop(intValue, reason, key);
        }
        return null;
    }
