// Stands for com.mikepenz.fastadapter.listeners.OnClickListener (renamed: onItemClick(view, item, position) = onClick).
package clicks;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import items.ListItem;

public interface ItemClickListener extends OnClickListener<ListItem> {
    void onItemClick(View view, ListItem item, int position);

    @Override
    default boolean onClick(View view, IAdapter<ListItem> adapter, ListItem item, int position) {
        onItemClick(view, item, position);
        return true;
    }
}
