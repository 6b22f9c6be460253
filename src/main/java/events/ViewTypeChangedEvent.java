package events;

/**
 * Immutable event that carries one int view type, chosen by its sender.
 */
public class ViewTypeChangedEvent {
    public final int viewType;

    public ViewTypeChangedEvent(int viewType) {
        this.viewType = viewType;
    }
}
