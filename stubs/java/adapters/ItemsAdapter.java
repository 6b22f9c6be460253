// Stands for com.mikepenz.fastadapter.FastAdapter (renamed: with, onClickListener = the click listener, itemCount = getItemCount()).
package adapters;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.OnClickListener;

public class ItemsAdapter extends FastAdapter<IItem> {
    public OnClickListener onClickListener;
    public int itemCount;

    public ItemsAdapter() {
        withOnClickListener((v, adapter, item, position) -> onClickListener != null && onClickListener.onClick(v, adapter, item, position));
    }

    public static ItemsAdapter with(IAdapter adapter) {
        ItemsAdapter itemsAdapter = new ItemsAdapter();
        itemsAdapter.addAdapter(0, adapter);
        return itemsAdapter;
    }

    @Override
    protected void cacheSizes() {
        super.cacheSizes();
        itemCount = getItemCount();
    }
}
