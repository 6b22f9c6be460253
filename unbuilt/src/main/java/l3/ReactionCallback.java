/*
 * Delivers one session event to a SessionEventListener, choosing the callback from the stored
 * kind. The listener arrives as an untyped Object and is cast inside each case before the call.
 */
import t8.ListenerNotifier;
import u6.PlaybackSettings;
import v6.SessionEventListener;

    @Override
    public final void dispatch(Object obj) {
        // Kinds 1, 2 and 3 map to loaded, configured and restored. Any other kind, including 0,
        // reports removal.
        switch (this.kind) {
            case 1:
                ((SessionEventListener) obj).onSessionLoaded();
                // Each case returns at once, so no case falls through into the next.
                return;
            case 2:
                // Only kind 2 reads argument, which must then be a PlaybackSettings.
                PlaybackSettings settings = (PlaybackSettings) this.argument;
                ((SessionEventListener) obj).onSessionConfigured(settings);
                return;
            case 3:
                ((SessionEventListener) obj).onSessionRestored();
                return;
            default:
                ((SessionEventListener) obj).onSessionRemoved();
                return;
        }
    }
