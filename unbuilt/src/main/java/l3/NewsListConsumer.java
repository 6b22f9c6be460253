/*
 * Passes the stored target, cast to PlaybackData, to each listener's onDataChanged callback.
 */
import g8.PlaybackData;
import t8.ListenerNotifier;
import u6.PlaybackHost;

    @Override
    public final void dispatch(Object obj) {
        PlaybackData data = (PlaybackData) this.target;
        ((PlaybackHost.Listener) obj).onDataChanged(data);
    }
