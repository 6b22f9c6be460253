/*
 * Immutable event that carries one Category, fixed when the event is built.
 */
package events;

import com.kodadimobil.network.model.Category;

public class CategorySelectedEvent {
    public final Category category;

    public CategorySelectedEvent(Category category) {
        this.category = category;
    }
}
