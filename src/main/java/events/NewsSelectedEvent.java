package events;

/**
 * Immutable event that carries the numeric id of one news item.
 */
public class NewsSelectedEvent {
    public final int newsId;

    public NewsSelectedEvent(int newsId) {
        this.newsId = newsId;
    }
}
