package events;

/**
 * Immutable event that carries one int mode, whose meaning is set by the code that reads it.
 */
public class ShareModeEvent {
    public final int mode;

    public ShareModeEvent(int mode) {
        this.mode = mode;
    }
}
