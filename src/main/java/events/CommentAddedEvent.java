package events;

/**
 * Immutable event that carries one comment text, fixed when the event is built.
 */
public class CommentAddedEvent {
    public final String text;

    public CommentAddedEvent(String text) {
        this.text = text;
    }
}
