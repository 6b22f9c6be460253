package events;

/**
 * Immutable event that carries one query string, fixed when the event is built.
 */
public class SearchEvent {
    public final String query;

    public SearchEvent(String query) {
        this.query = query;
    }
}
