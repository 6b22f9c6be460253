/*
 * Holds two callbacks chosen by kind and target: invoke passes a reason or a state to a
 * PlayerApi.Listener, and apply drains a Cursor into EventStore's dropped-event records.
 */
import android.database.Cursor;
import encoding.Encoding;
import listeners.ListenerGroup;

import metrics.DroppedEvent;

import player.PlaybackSnapshot;
import player.PlayerApi;
import player.PlayerImpl;

import storage.EventStore;
    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        Object owner = this.target;
        switch (i) {
            // Kind 2 reads the reason from a PlaybackSnapshot target. Every other kind expects a
            // ComponentListener and reads the state of its outer player.
            case 2: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) owner;
                int flags = PlayerImpl.flags;
                ((PlayerApi.Listener) obj).onReasonChanged(snapshot.reason);
                return;
            }
            default:
                ((PlayerApi.Listener) obj).onStateChanged(((PlayerImpl.ComponentListener) owner).outer.state);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.ENCODING;
        // Each row is read as an int in column 0 and a string in column 1, and recorded as dropped
        // with reason MESSAGE_TOO_OLD. The result is always null.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);

            // The call is made once per row, so duplicate rows are recorded twice.
            eventStore.recordDroppedEvents(i, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
        }

        return null;
    }
